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
import com.seltetia.community.model.Article
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.share
import com.seltetia.community.service.api.response.ResponseList
import com.seltetia.community.user.UserArticleListAdapter
import com.seltetia.community.utils.onLoadMore
import com.seltetia.community.utils.onRefresh
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserArticlesFragment : Fragment() {

    private var refreshLayout: SuperSwipeRefreshLayout? = null

    /**
     * Lazy, so the adapter is built on first use, when the fragment has an activity.
     */
    val adapter: UserArticleListAdapter by lazy { UserArticleListAdapter(activity) }

    /**
     * 999999 is the starting cursor, meaning "from the newest". Each page lowers it to the
     * smallest ID received.
     */
    private var minID: Long = 999999L

    /**
     * Must be set before the view is created, since onCreateView starts the first load.
     */
    var userID: Long = 0

    private fun loadMore() {
        // Fetches the page after the current cursor and appends it. The empty error handler lets a
        // failure end quietly instead of raising OnErrorNotImplementedException.
        loadUserArticles(minID)
                .subscribe(
                        { list ->
                                list.list.saveToDB()
                                this.adapter.addList(list.list)
                                minID = list.list.minID()
                            },
                        {
                        },
                        {
                            // Runs only on completion, not on error.
                            refreshLayout?.setLoadMore(false)
                        }
                )
    }

    private fun refresh() {
        // Resets to the starting cursor, so the list shows the first page again.
        loadUserArticles(999999)
                .subscribe(
                        { list ->
                                list.list.saveToDB()
                                // reloadList replaces the contents, while loadMore's addList
                                // appends.
                                this.adapter.reloadList(list.list)
                                minID = list.list.minID()
                            },
                        {
                        },
                        {
                            refreshLayout?.isRefreshing = false
                        }
                )
    }

    /**
     * Network work runs on the io scheduler, and results come back on the main thread, where the
     * adapter and refresh layout are updated.
     */
    private fun loadUserArticles(after_id: Long): Observable<ResponseList<Article>> {
        return APIStore.UserAPI
                .share()
                .userArticles(userID, after_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // `!!` throws if no inflater is given.
        val view = inflater?.inflate(R.layout.fragment_user_articles, container, false)!!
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
