/*
 * Receives news pages from StationPresenter to replace or append, plus refresh, load-more and
 * error signals.
 */
package com.seltetia.community.bundles.station

import com.seltetia.community.model.News

interface StationViewInterface {
    fun reloadNews(newsList: List<News>)
    fun appendNews(newsList: List<News>)
    fun endRefresh()
    fun endLoadMore()

    fun showError(message: String)
}
