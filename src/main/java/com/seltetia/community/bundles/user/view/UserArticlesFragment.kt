/*
 * Shows one user's articles in a vertical list with pull-to-refresh and load-more. Creating the
 * view, and each of those two gestures, starts a coroutine that fetches a page through UserAPI and
 * passes it to the adapter. Refresh replaces the list starting from page 1, while load-more
 * appends the next page. nextPage is the cursor both paths share, and userHashId must be assigned
 * before the view is created.
 */
package com.seltetia.community.bundles.user.view

import android.content.Context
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
import com.seltetia.community.model.Article
import com.seltetia.community.service.api.response.ResponsePage
import com.seltetia.community.user.UserArticleListAdapter
import com.seltetia.community.utils.onLoadMore
import com.seltetia.community.utils.onRefresh
import com.seltetia.community.utils.toastError

class UserArticlesFragment : Fragment() {
    lateinit var userHashId: String
    private var refreshLayout: SuperSwipeRefreshLayout? = null
    /**
     * Built on first use in onCreateView, when the fragment is attached and activity can serve as
     * its Context.
     */
    private val adapter: UserArticleListAdapter by lazy { UserArticleListAdapter(activity as Context) }
    /**
     * One-based page to request next. For example, a refresh loads page 1 and leaves 2, then each
     * load-more requests 2, 3 and so on. A failed load leaves it unchanged, so the next attempt
     * asks for the same page.
     */
    var nextPage: Int = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_user_articles, container, false)
        view.findViewById<RecyclerView>(R.id.article_list_view).apply {
            layoutManager = LinearLayoutManager(this@UserArticlesFragment.context)
            adapter = this@UserArticlesFragment.adapter
        }

        refreshLayout = view.findViewById(R.id.article_list_refresh)
        refreshLayout?.setTargetScrollWithLayout(false)
        refreshLayout?.onRefresh { refresh() }
        refreshLayout?.onLoadMore { loadMore() }

        // Loads the first page right away, so userHashId has to be set by this point.
        refresh()


        return view
    }

    private fun refresh() {
        // Reset before the request, so a refresh after several load-mores starts again from page
        // 1.
        nextPage = 1
        co {
            runCatching {
                loadUserArticles(nextPage)
            }. onSuccess {
                adapter.reloadList(it.data)
                nextPage++
            }.onFailure {
                toastError("加载失败", context)
            }

            // Sits after the success and failure branches, so the spinner stops either way.
            refreshLayout?.setRefreshing(false)
        }
    }

    private fun loadMore() {
        co {
            runCatching {
                loadUserArticles(nextPage)
            }. onSuccess {
                adapter.addList(it.data)
                nextPage++
            }.onFailure {
                toastError("加载失败", context)
            }

            // Ends the load-more indicator whether the page arrived or not.
            refreshLayout?.setLoadMore(false)
        }
    }

    /**
     * Passes only the page, so the count and paginate defaults of 20 and true apply.
     */
    private suspend fun loadUserArticles(page: Int): ResponsePage<Article> {
        return UserAPI.shared().userArticles(userHashId, page = page).await()
    }
}
