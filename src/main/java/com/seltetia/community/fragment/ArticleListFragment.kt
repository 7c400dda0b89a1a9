/*
 * Shows a paged list of articles in a RecyclerView inside a swipe layout that supports
 * pull-to-refresh and load-more. Pull-to-refresh and reload() reset nextPage to 1, fetch that page
 * through loadArticleList and replace the adapter's contents, while load-more fetches nextPage and
 * appends to it. Each fetch runs inside a co block. A successful fetch increments nextPage, so it
 * points at the page after the last one loaded. A failed fetch leaves nextPage unchanged and logs
 * the error.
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
import com.seltetia.community.adapter.ArticleListAdapter
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.extension.co
import com.seltetia.community.model.Article
import com.seltetia.community.service.api.response.ResponsePage
import com.seltetia.community.utils.onLoadMore
import com.seltetia.community.utils.onRefresh

class ArticleListFragment: Fragment() {
    /**
     * Created on first access, which happens in onCreateView when the adapter is set; activity!!
     * throws if the fragment has no activity at that point.
     */
    internal val adapter: ArticleListAdapter by lazy { ArticleListAdapter(activity!!) }
    private var listView: RecyclerView? = null
    // Only registers the listener on the list; the value itself is not kept.
    var onScrollListener: RecyclerView.OnScrollListener? = null
        set(value) {
            // An assignment made before onCreateView has no effect, because listView is still null
            // then.
            value?.let { value ->
                listView?.addOnScrollListener(value)
            }
        }
    /**
     * Page number the next request will ask for; for example, after a refresh loads page 1 it
     * becomes 2, so the next load-more requests page 2.
     */
    internal var nextPage = 1
    internal var refreshLayout: SuperSwipeRefreshLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.article_list, container, false)

        refreshLayout = view.findViewById(R.id.article_list_refresh)

        listView = view.findViewById(R.id.article_list_view)
        listView!!.layoutManager = LinearLayoutManager(context)

        listView!!.adapter = adapter

        refreshLayout?.setTargetScrollWithLayout(false)
        refreshLayout?.onRefresh {
            // Reset before fetching so a refresh always starts from the first page, however many
            // pages were appended.
            nextPage = 1
            co {
                runCatching {
                    loadArticleList(nextPage)
                }.onSuccess { page ->
                    adapter.reloadList(page.data)
                    ++nextPage
                }.onFailure { ex ->
                    Log.d("error", ex.localizedMessage)
                }
                // Runs after both success and failure, so the refresh indicator always stops.
                refreshLayout?.isRefreshing = false
            }
        }

        refreshLayout?.onLoadMore {
            co {
                runCatching {
                    loadArticleList(nextPage)
                }.onSuccess { page ->
                    adapter.addList(page.data)
                    ++nextPage
                }.onFailure { ex ->
                    Log.d("error", ex.localizedMessage)
                }
                // As with refresh, the load-more indicator is cleared whatever the outcome, so a
                // failed page can be retried by loading more again.
                refreshLayout?.setLoadMore(false)
            }
        }

        return view
    }

    fun reload() {
        // Same flow as pull-to-refresh, but it does not touch any refresh indicator, so it suits
        // reloads started from code.
        nextPage = 1
        co {
            runCatching {
                loadArticleList(nextPage)
            }.onSuccess { page ->
                adapter.reloadList(page.data)
                ++nextPage
            }.onFailure { ex ->
                Log.d("error", ex.localizedMessage)
            }
        }
    }

    internal suspend fun loadArticleList(page: Int = 1): ResponsePage<out Article> {
        // Asks for 20 articles per page and suspends until the response arrives; a failure
        // surfaces as an exception that the callers' runCatching blocks catch.
        return WenxueAPI.shared().articles(page, 20).await()
    }
}
