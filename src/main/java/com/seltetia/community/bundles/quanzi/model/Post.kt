/*
 * Gson model of a post summary with its author, picture URLs, and like and reply counters. Gson
 * builds it through the no-arg constructor, so keys absent from the JSON keep the defaults shown
 * here.
 */
package com.seltetia.community.bundles.quanzi.model

import com.google.gson.annotations.SerializedName
import com.seltetia.community.extension.IDPrimary
import com.seltetia.community.model.User

@Deprecated(message = "后续移除不再支持")
open class Post : IDPrimary {
    @SerializedName("id")
    override var id = 0L

    @SerializedName("title")
    var title: String = ""

    @SerializedName("summary")
    var summary: String = ""

    @SerializedName("user")
    var user: User? = null

    @SerializedName("pictures")
    var pictures: List<String> = emptyList()

    @SerializedName("like_count")
    var likeCount = 0

    @SerializedName("reply_count")
    var replyCount = 0

    @SerializedName("has_liked")
    var hasLiked = false

    companion object
}
