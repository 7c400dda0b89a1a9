/*
 * Pages through received messages for a view. loadEvents and onRefresh start again at page 1 and
 * replace the list, while onLoadMore appends the next page. nextPage is shared by all three and
 * rises only after a success, so a failed page is requested again next time. viewInterface must be
 * assigned before any call.
 */
package com.seltetia.community.bundles.message.ui.presenter

import com.seltetia.community.bundles.message.interactor.MessageAPI
import com.seltetia.community.bundles.message.interactor.shared
import com.seltetia.community.bundles.message.model.UserEvent
import com.seltetia.community.bundles.message.ui.UserEventViewInterface

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserEventPresenter {

    lateinit var viewInterface: UserEventViewInterface

    /**
     * The 1-based page that the next request fetches. After page 1 loads, it holds 2.
     */
    private var nextPage = 1

    fun loadEvents() {
        // This reset happens before the launch because loadNextData reads nextPage when the
        // coroutine runs.
        nextPage = 1
        GlobalScope.launch(Dispatchers.Main) {
            runCatching { loadNextData() }
                .onSuccess {
                    viewInterface.reloadList(it)
                    nextPage++
                }
                .onFailure {
                    viewInterface.showError("加载失败")
                }
        }
    }

    fun onRefresh() {
        nextPage = 1
        GlobalScope.launch(Dispatchers.Main) {
            runCatching { loadNextData() }
                .onSuccess {
                    viewInterface.reloadList(it)
                    nextPage++
                }
                .onFailure {
                    viewInterface.showError("加载失败")
                }

            // runCatching absorbs the failure, so endRefresh runs whether the load succeeded or
            // not.
            viewInterface.endRefresh()
        }
    }

    /**
     * This does not reset the counter. After a refresh, it fetches page 2, then page 3.
     */
    fun onLoadMore() {
        GlobalScope.launch(Dispatchers.Main) {
            runCatching { loadNextData() }
                .onSuccess {
                    viewInterface.appendList(it)
                    nextPage++
                }
                .onFailure {
                    viewInterface.showError("加载失败")
                }

            viewInterface.endLoadMore()
        }
    }

    private suspend fun loadNextData(): List<UserEvent> {
        // Any failure from the request or from await propagates to the caller's runCatching.
        return MessageAPI.shared().receivedMessages(nextPage).await().data
    }
}
