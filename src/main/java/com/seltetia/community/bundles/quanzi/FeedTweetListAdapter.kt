/*
 * Creates the tweet rows of a feed list and receives their like, comment and share actions. A row
 * tap and the comment button both open the tweet's detail page by hashId. Share builds the tweet's
 * page address from a format string and the hashId. A like is sent on a coroutine on the main
 * thread. Success marks the tweet liked and redraws its row. Any failure, network or server, ends
 * in an error toast and a log line.
 */
package com.seltetia.community.bundles.quanzi

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.orhanobut.logger.Logger
import com.seltetia.community.R
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.bundles.quanzi.interactor.QuanziAPI
import com.seltetia.community.bundles.quanzi.interactor.shared
import com.seltetia.community.bundles.quanzi.model.Tweet
import com.seltetia.community.service.AppConst
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.ShareHelper
import com.seltetia.community.utils.toastError
import com.seltetia.community.utils.toastSuccess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FeedTweetListAdapter(val context: Context) : BaseFeedAdapter(context), BaseFeedItemViewHolder.FeedItemActionListener {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Tweet> {
        val itemView = inflater.inflate(R.layout.quanzi_feed_tweet_item, parent, false)
        val itemVH = FeedTweetItemViewHolder(itemView)
        // The holder sends its button taps back through this adapter.
        itemVH.actionListener = this
        return itemVH
    }

    override fun onItemClicked(itemView: View, position: Int) {
        super.onItemClicked(itemView, position)
        val feed = dataList[position]
        gotoFeedDetail(feed)
    }

    override fun onClickLikeButton(data: Tweet) {
        // A fresh interactor per tap holds no state, so several likes can be in flight at once.
        val interactor = Interactor()

        GlobalScope.launch(Dispatchers.Main) {
            // runCatching turns both a thrown network error and a failed check in likeFeed into a
            // failure result, so one branch handles them all.
            val result = kotlin.runCatching { interactor.likeFeed(data) }

            if (result.isSuccess) {
                // The shared Tweet object is changed in place; the redraw below rebinds it and
                // shows the filled heart.
                data.hasLiked = true
                // The row is looked up by hashId once the answer is in: the list may have changed
                // meanwhile, and a reload may have dropped the tweet.
                val feedPosition = dataList.indexOfFirst { it.hashId == data.hashId }
                if (feedPosition != -1) notifyItemChanged(feedPosition)
                toastSuccess("喜欢就好")
            }

            // Null on success, so only one of the two toasts is shown.
            result.exceptionOrNull()?.let {
                toastError("没喜欢上，请稍后重试")
                Logger.e(it.localizedMessage)
            }
        }
    }

    override fun onClickCommentButton(data: Tweet) {
        gotoFeedDetail(data)
    }

    override fun onClickShareButton(data: Tweet) {
        ShareHelper(context).shareText(
            String.format(
                AppConst.URL.tweetShow,
                data.hashId
            )
        )
    }

    private fun gotoFeedDetail(feed: Tweet) {
        Navigation.to("/quanzi/tweet", "hashId", feed.hashId)
    }

    class Interactor {
        suspend fun likeFeed(feed: Tweet) {
            // A response that is not successful makes check throw IllegalStateException, which
            // reaches the caller's failure branch like any network error.
            check(QuanziAPI.shared()
                .likeTweet(feed.hashId)
                .await().isSuccessful)
        }

    }
}
