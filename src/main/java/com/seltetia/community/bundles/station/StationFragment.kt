/*
 * Shows the news feed screen: a toolbar installed as the activity's action bar, and a
 * pull-to-refresh list of News. onViewCreated wires the refresh and load-more gestures to
 * StationPresenter and starts the first load. The presenter holds this fragment as its
 * viewInterface and answers through reloadNews, appendNews, endRefresh and endLoadMore. Tapping an
 * item navigates to the news detail route with its hashId.
 */
package com.seltetia.community.bundles.station

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout
import com.seltetia.community.R
import com.seltetia.community.adapter.ListItemClickListener
import com.seltetia.community.bundles.main.asNavigationIn
import com.seltetia.community.databinding.FragmentStationBinding
import com.seltetia.community.fragment.AnimateFragment
import com.seltetia.community.model.News
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.onLoadMore
import com.seltetia.community.utils.onRefresh

class StationFragment : AnimateFragment(), StationViewInterface {

    override val layout: Int = R.layout.fragment_station

    override val title: String = "驿站"

    override lateinit var binding: FragmentStationBinding

    private lateinit var toolbar: Toolbar

    private lateinit var refreshContainer: SuperSwipeRefreshLayout

    private lateinit var recyclerView: RecyclerView

    private val adapter by lazy { NewsListAdapter(requireContext()) }

    private val presenter = StationPresenter().apply { viewInterface = this@StationFragment }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binding = FragmentStationBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit views are assigned only here, so scrollTop, endRefresh or endLoadMore
        // called before onViewCreated throw.
        toolbar = binding.toolbar
        refreshContainer = binding.refreshContainer
        recyclerView = binding.recyclerView
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        toolbar.asNavigationIn(activity as AppCompatActivity)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        refreshContainer.setTargetScrollWithLayout(false)//阻止上滑隐藏header
        refreshContainer.onRefresh { presenter.refreshNews() }
        refreshContainer.onLoadMore { presenter.loadMoreNews() }
        adapter.listItemClickListener = object : ListItemClickListener {
            override fun onListItemClick(data: Any) {
                // A hard cast, relying on every item coming from NewsListAdapter and so being a
                // News.
                val news = data as News
                Navigation.to("/news/show", "hashId", news.hashId)
            }
        }
        // Started last, once the adapter, gestures and click listener are all wired.
        presenter.loadNews()
    }

    override fun scrollTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    override fun reloadNews(newsList: List<News>) {
        // Replaces the whole list with the given page, while appendNews adds items to the end for
        // load-more pages.
        adapter.reloadList(newsList)
    }

    override fun appendNews(newsList: List<News>) {
        adapter.addList(newsList)
    }

    override fun endRefresh() {
        // Stops the pull-to-refresh indicator; until this is called it keeps showing.
        refreshContainer.setRefreshing(false)
    }

    override fun endLoadMore() {
        refreshContainer.setLoadMore(false)
    }

    override fun showError(message: String) {
    }
}
