/*
 * Carries tweet content with optional image_ids and webpage strings, both null unless given.
 */
package com.seltetia.community.service.api.param

import com.google.gson.annotations.SerializedName

data class CreatableTweetParam (
        @SerializedName("content") var content: String,
        @SerializedName("image_ids") var imageIds: String? = null,
        @SerializedName("webpage") var webpage: String? = null
)
