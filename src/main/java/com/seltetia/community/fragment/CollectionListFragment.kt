/*
 * Shows a paged list of collections in a RecyclerView inside a swipe layout with pull-to-refresh
 * and load-more. Both gestures and the public reload fetch pages of 20 through loadCollectionList
 * inside co blocks. Refresh and reload start again at page 1 and replace the adapter's list, while
 * load-more appends to it. The shared nextPage counter moves forward only after a successful
 * fetch.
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
import com.seltetia.community.adapter.CollectionListAdapter
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.extension.co
import com.seltetia.community.model.Collection
import com.seltetia.community.service.api.response.ResponsePage
import com.seltetia.community.utils.onLoadMore
import com.seltetia.community.utils.onRefresh

class CollectionListFragment : Fragment() {
    private var refreshLayout: SuperSwipeRefreshLayout? = null
    private var listView: RecyclerView? = null
    /**
     * Page to request next; a refresh loads page 1 and leaves 2 here for the following load-more.
     */
    private var nextPage = 1
    /**
     * Built on first use, which happens in onCreateView and needs the fragment attached to an
     * activity.
     */
    private val adapter by lazy {
        CollectionListAdapter(activity!!)
    }

    // Only registers the listener on the list; the backing value is not updated
    var onScrollListener: RecyclerView.OnScrollListener? = null
        set(value) {
            // Before onCreateView the list is null, so a listener set at that point is dropped.
            if (value != null) listView?.addOnScrollListener(value)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.collection_list, container, false)
        refreshLayout = view.findViewById(R.id.collection_list_refresh)
        listView = view.findViewById(R.id.collection_list_view)
        listView!!.layoutManager = LinearLayoutManager(context)
        listView!!.adapter = adapter
        refreshLayout?.setTargetScrollWithLayout(false)

        // Goes back to page 1 and replaces the list; the spinner is cleared whether the fetch
        // succeeds or fails.
        refreshLayout?.onRefresh {
            nextPage = 1
            co {
                runCatching { loadCollectionList(nextPage) }.onSuccess {
                    adapter.reloadList(it.data)
                    nextPage += 1
                }.onFailure {
                    Log.d("error", it.localizedMessage)
                }
                refreshLayout?.setRefreshing(false)
            }
        }

        // Appends the next page; a failure leaves nextPage unchanged, so the same page is asked
        // for again.
        refreshLayout?.onLoadMore {
            co {
                runCatching { loadCollectionList(nextPage) }.onSuccess {
                    adapter.addList(it.data)
                    nextPage += 1
                }.onFailure {
                    Log.d("error", it.localizedMessage)
                    refreshLayout?.setLoadMore(false)
                }
                refreshLayout?.setLoadMore(false)
            }
        }
        return view
    }

    /**
     * Same page-1 reload as pull-to-refresh, but it never touches the refresh indicator.
     */
    fun reload(){
        nextPage = 1
        co {
            runCatching { loadCollectionList(nextPage) }.onSuccess {
                adapter.reloadList(it.data)
                nextPage += 1
            }.onFailure {
                Log.d("error", it.localizedMessage)
            }
        }
    }

    private suspend fun loadCollectionList(page: Int): ResponsePage<Collection> {
        // Asks for one page of 20 items and suspends until the response arrives.
        return WenxueAPI.shared().collections(page, 20).await()
    }
}
