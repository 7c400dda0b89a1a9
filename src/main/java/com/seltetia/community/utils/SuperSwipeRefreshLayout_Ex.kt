/*
 * Adapts SuperSwipeRefreshLayout's pull-refresh and push-load-more listeners to plain lambdas.
 * Each lambda runs when the layout fires its refresh or load-more event. The distance and enable
 * callbacks are left empty.
 */
package com.seltetia.community.utils

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout

fun SuperSwipeRefreshLayout.onRefresh(refreshBlock: () -> Unit) {
    setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {
        override fun onRefresh() {
            refreshBlock()
        }

        override fun onPullDistance(distance: Int) { }
        override fun onPullEnable(enable: Boolean) { }
    })
}

fun SuperSwipeRefreshLayout.onLoadMore(loadMoreBlock: () -> Unit) {
    setOnPushLoadMoreListener(object : SuperSwipeRefreshLayout.OnPushLoadMoreListener{
        override fun onLoadMore() {
            loadMoreBlock()
        }
        override fun onPushDistance(distance: Int) { }
        override fun onPushEnable(enable: Boolean) { }
    })
}
