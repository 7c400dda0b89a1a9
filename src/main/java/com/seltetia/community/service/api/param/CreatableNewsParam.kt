/*
 * Carries a news item's url, title and introduction under Gson's JSON field names.
 */
package com.seltetia.community.service.api.param

import com.google.gson.annotations.SerializedName

data class CreatableNewsParam (
        @SerializedName("url") var url: String,
        @SerializedName("title")  var title: String,
        @SerializedName("introduction") var introduction: String)
