/*
 * Callbacks for a feed view: replace or extend the shown tweets, then end the refresh or load-more
 * indicator.
 */
package com.seltetia.community.bundles.quanzi.view

import com.seltetia.community.bundles.quanzi.model.Tweet

interface TweetListViewInterface {
    /**
     * 刷新结束后刷新列表数据
     */
    fun reloadFeeds(feeds: List<Tweet>)

    /**
     * 加载更多后重载刷新列表数据
     */
    fun appendFeeds(feeds: List<Tweet>)

    /**
     * 刷新结束
     */
    fun endRefresh()

    /**
     * 加载更多结束
     */
    fun endLoadMore()
}
