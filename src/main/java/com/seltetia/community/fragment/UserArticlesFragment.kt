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
import com.seltetia.community.model.Article
import com.seltetia.community.service.api.response.ResponsePage
import com.seltetia.community.user.UserArticleListAdapter
import com.seltetia.community.utils.onLoadMore
import com.seltetia.community.utils.onRefresh
import com.seltetia.community.utils.toastError

class UserArticlesFragment : Fragment() {

    private var refreshLayout: SuperSwipeRefreshLayout? = null

    /**
     * Lazy, so the adapter is built on first use, when the fragment has an activity.
     */
    val adapter: UserArticleListAdapter by lazy { UserArticleListAdapter(requireActivity()) }

    /**
     * The page loadMore asks for; refresh asks for page 1 and sets it to 2.
     */
    private var nextPage = 1

    /**
     * Must be set before the view is created, since onCreateView starts the first load.
     */
    var userID: Long = 0

    private fun loadMore() {
        // Fetches the next page and appends it. A failure shows a toast.
        co {
            runCatching { loadUserArticles(nextPage) }
                .onSuccess { list ->
                    this@UserArticlesFragment.adapter.addList(list.data)
                    nextPage++
                    // Runs only on success; onFailure clears it on error.
                    refreshLayout?.setLoadMore(false)
                }
                .onFailure {
                    toastError("加载失败", context)
                    refreshLayout?.setLoadMore(false)
                }
        }
    }

    private fun refresh() {
        // Loads page 1 again, so the list shows the first page again.
        co {
            runCatching { loadUserArticles(1) }
                .onSuccess { list ->
                    // reloadList replaces the contents, while loadMore's addList appends.
                    this@UserArticlesFragment.adapter.reloadList(list.data)
                    nextPage = 2
                    refreshLayout?.isRefreshing = false
                }
                .onFailure {
                    toastError("加载失败", context)
                    refreshLayout?.isRefreshing = false
                }
        }
    }

    /**
     * Called from co, so results come back on the main thread, where the adapter and refresh
     * layout are updated.
     */
    private suspend fun loadUserArticles(page: Int): ResponsePage<Article> {
        return UserAPI.shared().userArticles(userID.toString(), page).await()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_user_articles, container, false)
        val list = view.findViewById<RecyclerView>(R.id.article_list_view)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = this.adapter
        this.refreshLayout = view.findViewById(R.id.article_list_refresh)
        this.refreshLayout?.setTargetScrollWithLayout(false)
        this.refreshLayout?.onRefresh { refresh() }
        this.refreshLayout?.onLoadMore { loadMore() }
        // Loads the first page each time the view is created.
        refresh()
        return view
    }
}
