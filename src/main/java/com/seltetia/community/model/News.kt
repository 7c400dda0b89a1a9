/*
 * A news-tab link read by Gson from the keys hash_id, title, introduction and url; each field
 * stays empty when its key is absent.
 */
package com.seltetia.community.model

import com.google.gson.annotations.SerializedName
import com.seltetia.community.extension.HashIDPrimary

/**
 * A recommended link of the news tab.
 */
class News : HashIDPrimary {

    @SerializedName("hash_id")
    override var hashId = ""

    @SerializedName("title")
    var title = ""

    @SerializedName("introduction")
    var introduction = ""

    @SerializedName("url")
    var url = ""
}
