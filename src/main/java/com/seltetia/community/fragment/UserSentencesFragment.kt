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
import com.seltetia.community.model.Sentence
import com.seltetia.community.service.api.response.ResponsePage
import com.seltetia.community.user.UserSentenceListAdapter
import com.seltetia.community.utils.onLoadMore
import com.seltetia.community.utils.onRefresh
import com.seltetia.community.utils.toastError


class UserSentencesFragment : Fragment() {

    val adapter by lazy {
        UserSentenceListAdapter(requireActivity())
    }

    /**
     * The page loadMore asks for; refresh asks for page 1 and sets it to 2.
     */
    private var nextPage = 1

    private var refreshLayout: SuperSwipeRefreshLayout? = null

    /**
     * Must be assigned before onCreateView runs, since refresh is triggered there with this id.
     */
    var userID : Long = 0

    /**
     * Fetches the next page, adds it to the list, and advances nextPage.
     */
    private fun loadMore() {
        co {
            runCatching { loadUserSentences(nextPage) }
                .onSuccess {
                    adapter.addList(it.data)
                    nextPage++
                    // Cleared here on success and in onFailure on error.
                    refreshLayout?.setLoadMore(false)
                }
                .onFailure {
                    toastError("加载失败", context)
                    refreshLayout?.setLoadMore(false)
                }
        }
    }

    private suspend fun loadUserSentences(page: Int): ResponsePage<Sentence> {
        // Called from co, so the callbacks run on the main thread before touching the adapter or
        // refreshLayout.
        return UserAPI.shared().userSentences(userID.toString(), page).await()
    }

    /**
     * Resets paging: requests page 1 and swaps in a new list through reloadList.
     */
    private fun refresh() {
        co {
            runCatching { loadUserSentences(1) }
                .onSuccess {
                    adapter.reloadList(it.data)
                    nextPage = 2
                    refreshLayout?.isRefreshing = false
                }
                .onFailure {
                    toastError("加载失败", context)
                    refreshLayout?.isRefreshing = false
                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_user_sentences, container, false)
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
