/*
 * Holds a collection that Gson reads from JSON: its hash id, author, title, description, cover and
 * article count.
 */
package com.seltetia.community.model

import com.google.gson.annotations.SerializedName
import com.seltetia.community.extension.HashIDPrimary

open class Collection : HashIDPrimary {
    companion object

    @SerializedName("hash_id")
    override var hashId: String = ""

    /**
     * Filled from the JSON key "user".
     */
    @SerializedName("user")
    var author: User? = null

    @SerializedName("title")
    var title = ""

    @SerializedName("description")
    var description = ""

    @SerializedName("cover")
    var cover = ""

    @SerializedName("article_count")
    var articleCount = 0
}
