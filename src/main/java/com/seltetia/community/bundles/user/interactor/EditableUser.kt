/*
 * Holds the profile fields sent as the PATCH body for the current user, each written by Gson under
 * its serialized key.
 */
package com.seltetia.community.bundles.user.interactor

import com.google.gson.annotations.SerializedName

data class EditableUser (
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("gender")
        var gender: Int? = null,
        @SerializedName("signature")
        var signature: String? = null,
        @SerializedName("introduction")
        var introduction: String? = null
)
