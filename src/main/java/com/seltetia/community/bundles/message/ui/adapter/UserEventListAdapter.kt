/*
 * Builds the rows of a user-event list from an inflated item layout and, when a row is tapped,
 * opens the screen that matches the event's type. Tweet and post events open the tweet route,
 * article events open the article route, sentence events open the sentence route, follows open the
 * user page, and an event with no type shows a toast instead. Each route receives the target's
 * hashId under the key "hashId".
 */
package com.seltetia.community.bundles.message.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.seltetia.community.R
import com.seltetia.community.adapter.BaseRecyclerAdapter
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.bundles.message.model.UserEvent
import com.seltetia.community.bundles.message.ui.viewholder.UserEventViewHolder
import com.seltetia.community.databinding.MessageUserEventItemBinding
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.toast

class UserEventListAdapter(private val context: Context) : BaseRecyclerAdapter<UserEvent>(context) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<UserEvent> {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        val binding = MessageUserEventItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return UserEventViewHolder(binding)
    }

    override fun onItemClicked(itemView: View, position: Int) {
        // The base class handling runs before any navigation starts.
        super.onItemClicked(itemView, position)
        // The position indexes the base adapter's dataList, so it must be a current adapter
        // position.
        val event = dataList[position]
        when (event.type) {
            UserEvent.EventType.TWEET_AT,
            UserEvent.EventType.TWEET_REPLY,
            UserEvent.EventType.TWEET_REPLY_AT,
            UserEvent.EventType.POST_REPLY,
            UserEvent.EventType.POST_REPLY_REPLY,
            UserEvent.EventType.POST_REPLY_AT,
            UserEvent.EventType.TWEET_LIKE,
            UserEvent.EventType.POST_LIKE -> {
                // Navigation starts only when both the tweet and its hashId are non-null, so a tap
                // on an event missing them does nothing beyond the base handling.
                event.tweet?.hashId?.let { Navigation.to("/quanzi/tweet", "hashId", event.tweet?.hashId) }
            }
            UserEvent.EventType.ARTICLE_REPLY_AT,
            UserEvent.EventType.ARTICLE_REPLY,
            UserEvent.EventType.ARTICLE_LIKE,
            UserEvent.EventType.ARTICLE_AWARD -> {
                event.article?.hashId?.let { Navigation.to("/wenxue/article", "hashId", event.article?.hashId) }
            }
            UserEvent.EventType.SENTENCE_COMMENT,
            UserEvent.EventType.SENTENCE_LIKE -> {
                event.sentence?.hashId?.let { Navigation.to("/wenxue/sentence", "hashId", event.sentence?.hashId) }
            }
            UserEvent.EventType.FOLLOW -> {
                // Unlike the other branches, this one navigates even when the user or its hashId
                // is null, and passes that null along.
                Navigation.to("/user/show", "hashId", event.user?.hashId)
            }
            null -> {
                // An event whose type is null shows a toast rather than navigating.
                context.toast(context.getString(R.string.不支持的消息))
            }
        }
    }
}
