/*
 * Loads pages of tweets for one FeedSource and hands them to a view. onRefresh restarts at page 1
 * and replaces the list, while onLoadMore fetches the following page and appends it. Both launch
 * coroutines on the main dispatcher and share the nextPage counter. Each run tells the view it has
 * ended, whether it succeeded or failed.
 */
package com.seltetia.community.bundles.quanzi.presenter

import com.seltetia.community.bundles.quanzi.interactor.QuanziAPI
import com.seltetia.community.bundles.quanzi.interactor.shared
import com.seltetia.community.bundles.quanzi.model.Tweet
import com.seltetia.community.bundles.quanzi.view.TweetListViewInterface
import com.seltetia.community.service.api.response.ResponsePage
import com.seltetia.community.utils.toastError

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FeedListPresenter(val source: FeedSource) {
    /**
     * This is the page the next fetch will request. After a refresh it is 2, and a following load
     * more requests page 2 and leaves it at 3.
     */
    private var nextPage = 1L
    var viewInterface: TweetListViewInterface? = null

    fun onRefresh() {
        GlobalScope.launch(Dispatchers.Main) {
            runCatching { refreshTweets() }.apply {
                onSuccess { viewInterface?.reloadFeeds(it.data) }
                if (this.isFailure) { toastError("刷新失败") }
            }
            viewInterface?.endRefresh()
        }
    }

    fun onLoadMore() {
        GlobalScope.launch(Dispatchers.Main) {
            runCatching { nextTweets() }.apply {
                onSuccess { viewInterface?.appendFeeds(it.data) }
                if (this.isFailure) { toastError("加载失败") }
            }
            viewInterface?.endLoadMore()
        }
    }

    private suspend fun refreshTweets(): ResponsePage<Tweet> {
        nextPage = 1L
        return nextTweets()
    }

    private suspend fun nextTweets(): ResponsePage<Tweet> {
        val page = when(source) {
            FeedSource.FOLLOWED -> QuanziAPI.shared().followedFeeds(nextPage).await()
            FeedSource.PLAZA -> QuanziAPI.shared().feeds(nextPage).await()
        }
        // This line is reached only after await succeeds, so a failed request leaves nextPage
        // unchanged and the next load more retries that same page.
        nextPage += 1
        return page
    }
}
