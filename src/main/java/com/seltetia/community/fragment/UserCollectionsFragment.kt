package com.seltetia.community.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout
import com.seltetia.community.R
import com.seltetia.community.access.saveToDB
import com.seltetia.community.extension.minID
import com.seltetia.community.model.Collection
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.response.ResponseList
import com.seltetia.community.service.api.share
import com.seltetia.community.user.UserCollectionListAdapter
import com.seltetia.community.utils.onLoadMore
import com.seltetia.community.utils.onRefresh

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserCollectionsFragment : Fragment() {

    val adapter by lazy {
        UserCollectionListAdapter(activity)
    }

    /**
     * Paging cursor passed to the next loadMore call. It starts at 999999, the same value refresh
     * always requests with.
     */
    private var minID = 999999L

    private var refreshLayout: SuperSwipeRefreshLayout? = null

    /**
     * Set this before the view is created, because onCreateView sends the first request with it.
     */
    var userID : Long = 0

    /**
     * Appends the page that comes after minID, then moves the cursor to the new page's minID.
     */
    private fun loadMore() {
        loadUserCollections(minID)
                .subscribe({
                    it.list.saveToDB()
                    adapter.addList(it.list)
                    minID = it.list.minID()
                }, {
                }, {
                    refreshLayout?.setLoadMore(false)
                })
    }

    private fun loadUserCollections(minId: Long): Observable<ResponseList<Collection>> {
        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // adapter and refreshLayout are only touched there.
        return APIStore.UserAPI.share().userCollections(userID, minId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Starts again from the initial cursor and replaces the list rather than appending to it.
     */
    private fun refresh() {
        loadUserCollections(999999L)
                .subscribe({
                    it.list.saveToDB()
                    adapter.reloadList(it.list)
                    minID = it.list.minID()
                }, {
                }, {
                    // Runs only on completion, which clears the refresh indicator.
                    refreshLayout?.isRefreshing = false
                })
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_user_collections, container, false)!!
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
