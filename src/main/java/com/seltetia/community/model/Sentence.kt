/*
 * Holds a sentence post that Gson reads from JSON, with its content, author, optional cover, like
 * and comment counts, and a has-liked flag.
 */
package com.seltetia.community.model

import com.google.gson.annotations.SerializedName
import com.seltetia.community.extension.HashIDPrimary

open class Sentence : HashIDPrimary {

    @SerializedName("hash_id")
    override var hashId = ""

    @SerializedName("content")
    var content = ""

    /**
     * Filled from the JSON key "user".
     */
    @SerializedName("user")
    var author: User? = null

    @SerializedName("cover")
    var cover: String? = null

    @SerializedName("like_count")
    var likeCount = 0

    @SerializedName("comment_count")
    var commentCount = 0

    @SerializedName("has_liked")
    var hasLiked = false

    companion object
}
