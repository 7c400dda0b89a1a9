package com.seltetia.community.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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

    val adapter by lazy {
        UserCollectionListAdapter(requireActivity())
    }

    /**
     * The page loadMore asks for; refresh asks for page 1 and sets it to 2.
     */
    private var nextPage = 1

    private var refreshLayout: SuperSwipeRefreshLayout? = null

    /**
     * Set this before the view is created, because onCreateView sends the first request with it.
     */
    var userID : Long = 0

    /**
     * Appends the next page, then moves nextPage on.
     */
    private fun loadMore() {
        co {
            runCatching { loadUserCollections(nextPage) }
                .onSuccess {
                    adapter.addList(it.data)
                    nextPage++
                    refreshLayout?.setLoadMore(false)
                }
                .onFailure {
                    toastError("加载失败", context)
                    refreshLayout?.setLoadMore(false)
                }
        }
    }

    private suspend fun loadUserCollections(page: Int): ResponsePage<Collection> {
        // Called from co, so results arrive on the main thread and the adapter and refreshLayout
        // are only touched there.
        return UserAPI.shared().userCollections(userID.toString(), page).await()
    }

    /**
     * Starts again from page 1 and replaces the list rather than appending to it.
     */
    private fun refresh() {
        co {
            runCatching { loadUserCollections(1) }
                .onSuccess {
                    adapter.reloadList(it.data)
                    nextPage = 2
                    // Runs only on success; onFailure clears the refresh indicator on error.
                    refreshLayout?.isRefreshing = false
                }
                .onFailure {
                    toastError("加载失败", context)
                    refreshLayout?.isRefreshing = false
                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_user_collections, container, false)
        val listView = view.findViewById<RecyclerView>(R.id.collection_list_view)
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = adapter

        refreshLayout = view.findViewById(R.id.collection_list_refresh)
        refreshLayout?.setTargetScrollWithLayout(false)
        refreshLayout?.onRefresh { refresh() }
        refreshLayout?.onLoadMore { loadMore() }

        // The first page loads every time the view is created.
        refresh()
        return view
    }
}
