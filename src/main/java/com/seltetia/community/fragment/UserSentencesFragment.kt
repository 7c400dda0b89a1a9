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
import com.seltetia.community.model.Sentence
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.response.ResponseList
import com.seltetia.community.service.api.share
import com.seltetia.community.user.UserSentenceListAdapter
import com.seltetia.community.utils.onLoadMore
import com.seltetia.community.utils.onRefresh

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserSentencesFragment : Fragment() {

    val adapter by lazy {
        UserSentenceListAdapter(activity)
    }

    /**
     * Paging cursor read by loadMore. It starts at 999999, the value refresh always sends.
     */
    private var minID = 999999L

    private var refreshLayout: SuperSwipeRefreshLayout? = null

    /**
     * Must be assigned before onCreateView runs, since refresh is triggered there with this id.
     */
    var userID : Long = 0

    /**
     * Fetches the page after minID, adds it to the list, and advances the cursor.
     */
    private fun loadMore() {
        loadUserSentences(minID)
                .subscribe({
                    it.list.saveToDB()
                    adapter.addList(it.list)
                    minID = it.list.minID()
                }, {
                }, {
                    // The load-more indicator is cleared only in the completion callback.
                    refreshLayout?.setLoadMore(false)
                })
    }

    private fun loadUserSentences(minId: Long): Observable<ResponseList<Sentence>> {
        // Network work runs on IO. Callbacks switch back to the main thread before touching the
        // adapter or refreshLayout.
        return APIStore.UserAPI.share().userSentences(userID, minId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Resets paging: requests from 999999 and swaps in a new list through reloadList.
     */
    private fun refresh() {
        loadUserSentences(999999L)
                .subscribe({
                    it.list.saveToDB()
                    adapter.reloadList(it.list)
                    minID = it.list.minID()
                }, {
                }, {
                    refreshLayout?.isRefreshing = false
                })
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_user_sentences, container, false)!!
        val listView = view.findViewById<RecyclerView>(R.id.sentence_list_view)
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = adapter

        refreshLayout = view.findViewById(R.id.sentence_list_refresh)
        refreshLayout?.setTargetScrollWithLayout(false)
        refreshLayout?.onRefresh { refresh() }
        refreshLayout?.onLoadMore { loadMore() }

        // Each view creation triggers a fresh first-page load.
        refresh()
        return view
    }
}
