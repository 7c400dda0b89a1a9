package com.seltetia.community.bundles.search.ui.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.orhanobut.logger.Logger
import com.seltetia.community.R
import com.seltetia.community.adapter.BaseRecyclerAdapter
import com.seltetia.community.databinding.FragmentTweetBinding
import com.seltetia.community.fragment.BaseFragment
import com.seltetia.community.utils.onLoadMore
import com.seltetia.community.utils.onRefresh

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * One tab of search results: a paged list in a refresh layout. Subclasses fetch pages for keyword;
 * their adapters open a tapped row themselves.
 */
abstract class ResultListFragment<T> : BaseFragment() {

    // fragment_tweet is a plain refresh layout around a list.
    override val layout: Int = R.layout.fragment_tweet

    override lateinit var binding: FragmentTweetBinding

    abstract override val title: String

    abstract val adapter: BaseRecyclerAdapter<T>

    var keyword: String = ""

    /**
     * Fetches the first page for keyword.
     */
    abstract suspend fun onSearch(): List<T>

    /**
     * Fetches the page after the last one fetched.
     */
    abstract suspend fun loadMore(): List<T>

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = FragmentTweetBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        binding.refreshContainer.setTargetScrollWithLayout(false)
        binding.refreshContainer.onRefresh { searchFirstPage() }
        binding.refreshContainer.onLoadMore { appendNextPage() }

        // A search that came before the view existed is run now.
        if (keyword.isNotEmpty()) {
            searchFirstPage()
        }
    }

    /**
     * Without a view the keyword is only kept, for onViewCreated.
     */
    fun search(keyword: String) {
        this.keyword = keyword
        if (view != null) {
            searchFirstPage()
        }
    }

    private fun searchFirstPage() {
        GlobalScope.launch(Dispatchers.Main) {
            runCatching {
                onSearch()
            }.onSuccess {
                adapter.reloadList(it)
            }.onFailure {
                Logger.e(it.localizedMessage)
            }
            binding.refreshContainer.isRefreshing = false
        }
    }

    private fun appendNextPage() {
        GlobalScope.launch(Dispatchers.Main) {
            runCatching {
                loadMore()
            }.onSuccess {
                adapter.addList(it)
            }.onFailure {
                Logger.e(it.localizedMessage)
            }
            binding.refreshContainer.setLoadMore(false)
        }
    }
}
