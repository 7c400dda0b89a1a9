/*
 * Describes a webpage attached to a tweet: url and title are required, while icon and description
 * default to null.
 */
package com.seltetia.community.service.api.param

import com.google.gson.annotations.SerializedName

data class CreatableTweetWebpage (
        @SerializedName("url") var url: String,
        @SerializedName("title") var title: String,
        @SerializedName("icon") var icon: String? = null,
        @SerializedName("description") var description: String? = null
)
