/*
 * Base for feed lists: a swipe refresh layout wraps a recycler view, and its pull-to-refresh and
 * load-more gestures call the presenter. The presenter reports back through the view interface.
 * reloadFeeds replaces the list, appendFeeds adds a page, and endRefresh and endLoadMore stop the
 * matching spinner. Subclasses supply the presenter, and with it the feed source.
 */
package com.seltetia.community.bundles.quanzi.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout
import com.seltetia.community.R
import com.seltetia.community.bundles.quanzi.FeedTweetListAdapter
import com.seltetia.community.bundles.quanzi.model.Tweet
import com.seltetia.community.bundles.quanzi.presenter.FeedListPresenter
import com.seltetia.community.databinding.FragmentTweetBinding
import com.seltetia.community.fragment.AnimateFragment
import com.seltetia.community.utils.onLoadMore
import com.seltetia.community.utils.onRefresh

abstract class QzBaseFeedFragment : AnimateFragment(), TweetListViewInterface {
    override val layout: Int = R.layout.fragment_tweet

    protected abstract val presenter: FeedListPresenter

    override lateinit var binding: FragmentTweetBinding

    private lateinit var refreshLayout: SuperSwipeRefreshLayout

    lateinit var recyclerView: RecyclerView

    /**
     * Lazy, because requireContext works only once the fragment is attached. Its first use is in
     * onViewCreated.
     */
    private val adapter by lazy { FeedTweetListAdapter(requireContext()) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = FragmentTweetBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshLayout = binding.refreshContainer
        recyclerView = binding.recyclerView

        refreshLayout.setTargetScrollWithLayout(false)
        refreshLayout.onRefresh {
            presenter.onRefresh()
        }
        refreshLayout.onLoadMore {
            presenter.onLoadMore()
        }

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        // Starts the first load as soon as the view exists, so the list fills without a pull.
        presenter.onRefresh()
    }

    override fun scrollTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Clears before adding, so a refresh replaces earlier items rather than duplicating them.
     */
    override fun reloadFeeds(feeds: List<Tweet>) {
        adapter.dataList.clear()
        adapter.dataList.addAll(feeds)
        adapter.notifyDataSetChanged()
    }

    /**
     * Adds the next page from load-more after the items already shown.
     */
    override fun appendFeeds(feeds: List<Tweet>) {
        adapter.dataList.addAll(feeds)
        adapter.notifyDataSetChanged()
    }

    override fun endRefresh() {
        refreshLayout.isRefreshing = false
    }

    override fun endLoadMore() {
        refreshLayout.setLoadMore(false)
    }
}
