/*
 * Body for creating a sentence: one required content string, sent as content.
 */
package com.seltetia.community.service.api.param

import com.google.gson.annotations.SerializedName

data class CreatableSentenceParam (
        @SerializedName("content") var content: String
)
