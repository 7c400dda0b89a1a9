/*
 * Shows a paged list of sentences from WenxueAPI in a RecyclerView, with pull-to-refresh and
 * load-more on the surrounding SuperSwipeRefreshLayout. Refresh, load-more and reload() all call
 * loadSentenceList with nextPage and advance it only on success, so a failed request is retried at
 * the same page. Refresh and reload replace the adapter's list, while load-more appends to it.
 * Errors are only logged.
 */
package com.seltetia.community.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout
import com.seltetia.community.R
import com.seltetia.community.adapter.SentenceListAdapter
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.extension.co
import com.seltetia.community.model.Sentence
import com.seltetia.community.service.api.response.ResponsePage
import com.seltetia.community.utils.onLoadMore
import com.seltetia.community.utils.onRefresh

class SentenceListFragment : Fragment() {
    /**
     * Setting a listener adds it to the list view that exists at that moment; while listView is
     * still null, nothing is attached.
     */
    var onScrollListener: RecyclerView.OnScrollListener? = null
        set(value) {
            value?.let {
                listView?.addOnScrollListener(it)
            }
        }

    private var listView: RecyclerView? = null
    internal var refreshLayout: SuperSwipeRefreshLayout? = null
    /**
     * The page number the next request asks for. Example: a refresh resets it to 1, loads page 1
     * and leaves it at 2, so the following load-more requests page 2 and then leaves 3.
     */
    internal var nextPage: Int = 1
    /**
     * Created on first use in onCreateView; activity!! throws if the fragment is not attached
     * then.
     */
    internal val adapter by lazy {
        SentenceListAdapter(activity!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.sentence_list, container, false)
        this.refreshLayout = view.findViewById(R.id.sentence_list_refresh)
        this.listView = view.findViewById<RecyclerView>(R.id.sentence_list_view).apply {
            layoutManager = LinearLayoutManager(this@SentenceListFragment.context)
            adapter = this@SentenceListFragment.adapter
        }
        this.refreshLayout?.apply {
            setTargetScrollWithLayout(false)
            onRefresh {
                // Resetting before the request makes a refresh start from the first page, whatever
                // page load-more had reached.
                nextPage = 1
                co {
                    runCatching {
                        loadSentenceList(nextPage)
                    }.onSuccess { page ->
                        adapter.reloadList(page.data)
                        nextPage += 1
                    }.onFailure { e ->
                        Log.d("error", e.localizedMessage)
                    }
                    // Runs after both the success and failure branches, so the refresh indicator
                    // is cleared either way.
                    refreshLayout?.isRefreshing = false
                }
            }
            onLoadMore {
                co {
                    runCatching {
                        loadSentenceList(nextPage)
                    }.onSuccess { page ->
                        adapter.addList(page.data)
                        nextPage += 1
                    }.onFailure { e ->
                        Log.d("error", e.localizedMessage)
                    }
                    // Ends the load-more state whether or not the page arrived.
                    refreshLayout?.setLoadMore(false)
                }
            }
        }

        return view;
    }

    /**
     * Requests 20 sentences per page and suspends on await. A failed request shows up as an
     * exception, which each caller catches with runCatching.
     */
    internal suspend fun loadSentenceList(page: Int): ResponsePage<Sentence> {
        return WenxueAPI.shared().sentences(page, 20).await()
    }

    /**
     * Does the same steps as pull-to-refresh but leaves the refresh indicator untouched.
     */
    fun reload() {
        this.nextPage = 1
        co {
            runCatching {
                loadSentenceList(nextPage)
            }.onSuccess { page ->
                adapter.reloadList(page.data)
                nextPage += 1
            }.onFailure { e ->
                Log.d("error", e.localizedMessage)
            }
        }
    }
}
