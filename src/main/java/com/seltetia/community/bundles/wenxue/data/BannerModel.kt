/*
 * Banner item parsed by Gson, holding a display title, a target url and a picture.
 */
package com.seltetia.community.bundles.wenxue.data

import com.google.gson.annotations.SerializedName

data class BannerModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("pic")
    val pic: String
)
