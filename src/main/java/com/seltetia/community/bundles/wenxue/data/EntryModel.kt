/*
 * One entry parsed from the bundled entries JSON, with a title, a target url and an icon url.
 */
package com.seltetia.community.bundles.wenxue.data

import com.google.gson.annotations.SerializedName

data class EntryModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("iconUrl")
    val iconUrl: String
)
