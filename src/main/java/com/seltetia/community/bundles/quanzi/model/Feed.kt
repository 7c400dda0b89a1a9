/*
 * Gson model of a feed entry that holds either a tweet or a post. The entry is tagged by a
 * resource_type string, which resourceType turns into an enum.
 */
package com.seltetia.community.bundles.quanzi.model

import com.google.gson.annotations.SerializedName
import com.seltetia.community.extension.UUIDPrimary
import com.seltetia.community.model.User

/**
 * 动态实体
 */
@Deprecated(message = "后续移除不再支持")
open class Feed: UUIDPrimary {
    @SerializedName("uuid")
    override var uuid: String = ""

    @SerializedName("user")
    var user: User? = null

    @SerializedName("resource_id")
    var resourceID: Long = 0

    @SerializedName("resource_type")
    var internalResourceType = "tweet"

    // 无法识别的类型返回null
    val resourceType: FeedResourceType?
        get() {
            var type: FeedResourceType? = null
            try {
                // The raw tag is uppercased and matched against enum names: "tweet" gives TWEET
                // and "post" gives POST. Any other value makes valueOf throw, which is swallowed,
                // so the result is null.
                type = FeedResourceType.valueOf(internalResourceType.toUpperCase())
            } catch (e: Exception) {
            }
            return type
        }

    @SerializedName("tweet")
    var tweet: Tweet? = null

    @SerializedName("post")
    var post: Post? = null

    companion object
}
