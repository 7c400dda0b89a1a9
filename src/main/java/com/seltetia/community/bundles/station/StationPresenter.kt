/*
 * Loads pages of news from the news API on the main dispatcher and passes them to a
 * StationViewInterface. loadNews and refreshNews reset the page counter to 1 and replace the list,
 * while loadMoreNews keeps the counter and appends. All three fetch through nextNews, which alone
 * advances the shared nextPage. viewInterface is lateinit and must be assigned before any load
 * call.
 */
package com.seltetia.community.bundles.station

import com.seltetia.community.model.News
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.response.ResponsePage
import com.seltetia.community.service.api.share
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StationPresenter {

    private var nextPage = 1L
    lateinit var viewInterface: StationViewInterface

    fun loadNews() {
        nextPage = 1L
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = nextNews()
                viewInterface.reloadNews(response.data)
            } catch (e: Throwable) {
                viewInterface.showError("")
            }
        }
    }

    fun refreshNews() {
        nextPage = 1L
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = nextNews()
                viewInterface.reloadNews(response.data)
            } catch (e: Throwable) {
                viewInterface.showError("")
            }
            // Runs after either branch, so the refresh indicator also stops when the request
            // fails.
            viewInterface.endRefresh()
        }
    }

    fun loadMoreNews() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = nextNews()
                viewInterface.appendNews(response.data)
            } catch (e: Throwable) {
                viewInterface.showError("")
            }
            viewInterface.endLoadMore()
        }
    }

    // Fetches the current page, then advances the page counter.
    private suspend fun nextNews(): ResponsePage<News> {
        val response = APIStore.NewsAPI.share().news(nextPage).await()
        // Reached only if await returns; a failed request throws first, so the page stays put and
        // the next loadMoreNews retries it. Example: after a reset, page 1 loads and nextPage
        // becomes 2.
        nextPage += 1
        return response
    }
}
