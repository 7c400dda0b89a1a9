/*
 * Models one received notification as Gson parses it from JSON: the type tag says what happened,
 * and the nullable content fields carry whichever related sentence, article, tweet, post, reply or
 * user the server sent. When a key is absent, ids stay 0 and objects stay null, because the no-arg
 * constructor and the initializers set these values before Gson fills the fields. Post and Reply
 * hold only the text shown for forum and reply events.
 */
package com.seltetia.community.bundles.message.model

import com.google.gson.annotations.SerializedName
import com.seltetia.community.bundles.quanzi.model.Tweet
import com.seltetia.community.extension.IDPrimary
import com.seltetia.community.model.Article
import com.seltetia.community.model.Sentence
import com.seltetia.community.model.User
import java.util.Date

class UserEvent() : IDPrimary {

    /**
     * Each constant maps to the string in its SerializedName, and Gson's enum handling leaves type
     * null when the server sends a type string it does not know.
     */
    enum class EventType {
        @SerializedName("wenxue_article_reply")
        ARTICLE_REPLY,
        @SerializedName("wenxue_article_reply_at")
        ARTICLE_REPLY_AT,
        @SerializedName("wenxue_article_like")
        ARTICLE_LIKE,
        @SerializedName("wenxue_article_award")
        ARTICLE_AWARD,
        @SerializedName("wenxue_sentence_like")
        SENTENCE_LIKE,
        @SerializedName("wenxue_sentence_comment")
        SENTENCE_COMMENT,
        @SerializedName("forum_reply")
        POST_REPLY,
        @SerializedName("forum_post_like")
        POST_LIKE,
        @SerializedName("forum_reply_reply")
        POST_REPLY_REPLY,
        @SerializedName("post_reply_at")
        POST_REPLY_AT,

        @SerializedName("tweet_at")
        TWEET_AT,
        @SerializedName("tweet_reply")
        TWEET_REPLY,
        @SerializedName("tweet_reply_at")
        TWEET_REPLY_AT,
        @SerializedName("tweet_like")
        TWEET_LIKE,

        @SerializedName("follow")
        FOLLOW
    }

    @SerializedName("id")
    override var id: Long = 0

    @SerializedName("object_id")
    var objectId: Long = 0

    @SerializedName("user_id")
    var userId: Long = 0

    @SerializedName("user_hash_id")
    var userHashId: Long = 0

    @SerializedName("be_user_id")
    var beUserId: Long = 0

    @SerializedName("type")
    var type: EventType? = null

    @SerializedName("sentence")
    var sentence: Sentence? = null

    @SerializedName("article")
    var article: Article? = null

    @SerializedName("tweet")
    var tweet: Tweet? = null

    @SerializedName("post")
    var post: Post? = null

    @SerializedName("reply")
    var reply: Reply? = null

    @SerializedName("user")
    var user: User? = null

    @SerializedName("created_at")
    var createdAt: Date? = null

    /**
     * The JSON key body is read into content, so Post and Reply both expose their text under the
     * same property name.
     */
    class Post {
        @SerializedName("body")
        var content: String = ""
    }

    class Reply {
        @SerializedName("content")
        var content: String = ""
    }
}
