/*
 * Shows one user's collections as a paged list with pull-to-refresh and load-more. onCreateView
 * sets up the list and refresh layout, then starts a first refresh. refresh and loadMore each
 * launch a coroutine through co that fetches page nextPage, then replace or append the adapter's
 * items.
 */
package com.seltetia.community.bundles.user.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout
import com.seltetia.community.R
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.extension.co
import com.seltetia.community.model.Collection
import com.seltetia.community.service.api.response.ResponsePage
import com.seltetia.community.user.UserCollectionListAdapter
import com.seltetia.community.utils.onLoadMore
import com.seltetia.community.utils.onRefresh
import com.seltetia.community.utils.toastError

class UserCollectionsFragment : Fragment() {

    /**
     * Must be set before onCreateView, because every page request sends it.
     */
    lateinit var userHashId: String

    /**
     * The next page to request, starting at 1. Refresh loads page 1 and leaves 2, and loadMore
     * then loads 2 and leaves 3. A failed load leaves the value unchanged, so the next try asks
     * for the same page.
     */
    var nextPage: Int = 1

    /**
     * Built on first use in onCreateView. activity!! throws if the fragment is detached at that
     * point.
     */
    val adapter by lazy { UserCollectionListAdapter(activity!!) }

    private var refreshLayout: SuperSwipeRefreshLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_user_collections, container, false)
        val listView = v.findViewById<RecyclerView>(R.id.collection_list_view)
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = adapter

        refreshLayout = v.findViewById(R.id.collection_list_refresh)
        refreshLayout?.setTargetScrollWithLayout(false)
        refreshLayout?.onRefresh { refresh() }
        refreshLayout?.onLoadMore { loadMore() }

        refresh()

        return v
    }

    // region Data Load
    private fun refresh() {
        // Reset before launching so that reloadList replaces the list with page 1.
        nextPage = 1
        co {
            runCatching {
                loadUserCollections(nextPage)
            }.onSuccess {
                adapter.reloadList(it.data)
                nextPage++
            }.onFailure {
                toastError("加载失败", context)
            }

            // Runs after success or failure, so the refresh spinner always stops.
            refreshLayout?.setRefreshing(false)
        }
    }

    private fun loadMore() {
        co {
            runCatching {
                loadUserCollections(nextPage)
            }.onSuccess {
                adapter.addList(it.data)
                nextPage++
            }.onFailure {
                toastError("加载失败", context)
            }

            // Like the refresh spinner, the load-more indicator stops whether or not the page
            // arrived.
            refreshLayout?.setLoadMore(false)
        }
    }

    private suspend fun loadUserCollections(page: Int): ResponsePage<Collection> {
        return UserAPI.shared().userCollections(userHashId, page).await()
    }
    // endregion
}
