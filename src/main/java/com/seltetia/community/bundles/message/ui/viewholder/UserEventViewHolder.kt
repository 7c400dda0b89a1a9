/*
 * Binds one UserEvent notification into a list row. It loads the sender's avatar with Glide, then
 * chooses a title template and body text by event type. The body comes from whichever related
 * object that type uses: article, reply, sentence, post or tweet. Last, it shows the creation time
 * in a friendly format.
 */
package com.seltetia.community.bundles.message.ui.viewholder

import com.bumptech.glide.Glide
import com.seltetia.community.R
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.bundles.message.model.UserEvent
import com.seltetia.community.databinding.MessageUserEventItemBinding
import com.seltetia.community.utils.DateTimeTool

class UserEventViewHolder(itemBinding: MessageUserEventItemBinding) : BaseViewHolder<UserEvent>(itemBinding.root) {

    private val avatarView = itemBinding.imageAvatar
    private val titleView = itemBinding.textTitle
    private val contentView = itemBinding.textContent
    private val dateView = itemBinding.textDate

    override fun bindData(data: UserEvent) {
        Glide.with(context).load(data.user?.avatar).into(avatarView)
        val name = data.user?.name
        // The subject is a nullable enum, so null gets its own branch. Any enum value not listed
        // falls to the empty else branch, which leaves both title and content text unchanged.
        when (data.type) {
            UserEvent.EventType.ARTICLE_AWARD -> {
                titleView.text = "$name 打赏了你的文章："
                contentView.text = data.article?.title
            }
            UserEvent.EventType.ARTICLE_LIKE -> {
                titleView.text = "$name 喜欢了你的文章："
                contentView.text = data.article?.title
            }
            // Reply-type events put the article title inside the heading and show the reply's
            // content as the body, not the article.
            UserEvent.EventType.ARTICLE_REPLY -> {
                titleView.text = "$name 在文章 ${data.article?.title} 中回复了你："
                contentView.text = data.reply?.content
            }
            UserEvent.EventType.ARTICLE_REPLY_AT -> {
                titleView.text = "$name 在文章 ${data.article?.title} 回复中提到了你："
                contentView.text = data.reply?.content
            }
            UserEvent.EventType.SENTENCE_LIKE -> {
                titleView.text = "$name 喜欢了你的句子："
                contentView.text = data.sentence?.content
            }
            UserEvent.EventType.SENTENCE_COMMENT -> {
                titleView.text = "$name 评论了你的句子："
                contentView.text = data.reply?.content
            }
            UserEvent.EventType.POST_LIKE -> {
                titleView.text = "$name 喜欢了你分享的圈子内容："
                contentView.text = data.post?.content
            }
            UserEvent.EventType.POST_REPLY_REPLY -> {
                titleView.text = "$name 在圈子里回复了你："
                contentView.text = data.reply?.content
            }
            // POST_REPLY and TWEET_REPLY share one branch and produce the same heading and body as
            // POST_REPLY_REPLY.
            UserEvent.EventType.POST_REPLY, UserEvent.EventType.TWEET_REPLY -> {
                titleView.text = "$name 在圈子里回复了你："
                contentView.text = data.reply?.content
            }
            UserEvent.EventType.POST_REPLY_AT -> {
                titleView.text = "$name 在圈子里提到了你："
                contentView.text = data.reply?.content
            }
            UserEvent.EventType.FOLLOW -> {
                titleView.text = "$name 关注了你"
                // A follow event has no related content, so the body is set to an empty string
                // rather than left as it was.
                contentView.text = ""
            }
            UserEvent.EventType.TWEET_LIKE -> {
                titleView.text = "$name 喜欢了你分享的圈子内容："
                contentView.text = data.tweet?.content
            }
            UserEvent.EventType.TWEET_AT -> {
                titleView.text = "$name 在圈子里提到了你："
                contentView.text = data.tweet?.content
            }
            UserEvent.EventType.TWEET_REPLY_AT -> {
                titleView.text = "$name 回复了你的圈子提到了你："
                contentView.text = data.reply?.content
            }
            // An event with no type gets an empty title and a generic unsupported-message string
            // resource as its body.
            null -> {
                titleView.text = ""
                contentView.text = context.getString(R.string.不支持的消息)
            }
            else -> {}
        }
        // This runs after the when, so every branch, including null and else, still sets the date.
        dateView.text = DateTimeTool.formatFriendly(data.createdAt)
    }
}
