/*
 * Gson model of a tweet, keyed by its hash_id, with author, text, images, an optional link
 * preview, and like and reply state. The feed, detail and create endpoints return it, and keys
 * absent from the JSON keep the defaults shown here.
 */
package com.seltetia.community.bundles.quanzi.model

import com.google.gson.annotations.SerializedName
import com.seltetia.community.extension.HashIDPrimary
import com.seltetia.community.model.User

open class Tweet : HashIDPrimary {
    @SerializedName("hash_id")
    override var hashId: String = ""

    @SerializedName("user")
    var user: User? = null

    @SerializedName("content")
    var content: String = ""

    @SerializedName("images")
    var images: List<Image> = emptyList()

    @SerializedName("webpage")
    var webpage: Webpage? = null

    @SerializedName("like_count")
    var likeCount = 0

    @SerializedName("reply_count")
    var replyCount = 0

    @SerializedName("has_liked")
    var hasLiked = false

    companion object
}
