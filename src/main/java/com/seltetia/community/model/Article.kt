/*
 * Holds an article as Gson reads it from JSON: its text in several forms, an optional cover,
 * images, category, author, a has-liked flag and like, view and reply counters. Each property
 * takes the JSON key named in its SerializedName annotation.
 */
package com.seltetia.community.model

import com.google.gson.annotations.SerializedName
import com.seltetia.community.bundles.quanzi.model.Image
import com.seltetia.community.extension.HashIDPrimary

open class Article : HashIDPrimary {

    @SerializedName("hash_id")
    override var hashId = ""

    @SerializedName("title")
    var title = ""

    @SerializedName("summary")
    var summary = ""

    @SerializedName("body")
    var body = ""

    @SerializedName("body_show")
    var bodyShow = ""

    @SerializedName("cover")
    var cover: String? = null

    @SerializedName("images")
    var images: List<Image>? = null

    @SerializedName("category")
    var category: Category? = null

    /**
     * Filled from the JSON key "user", not "author".
     */
    @SerializedName("user")
    var author: User? = null

    @SerializedName("has_liked")
    var hasLiked = false

    @SerializedName("like_count")
    var likeCount = 0

    @SerializedName("view_count")
    var viewCount = 0

    /**
     * Filled from "reply_count", so this count is the reply count the JSON sends.
     */
    @SerializedName("reply_count")
    var commentCount = 0

    companion object
}
