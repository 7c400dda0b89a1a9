package com.seltetia.community.bundles.search.ui.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.seltetia.community.R
import com.seltetia.community.adapter.BaseFragmentPagerAdapter
import com.seltetia.community.bundles.search.ui.SearchActivity
import com.seltetia.community.bundles.search.ui.Searchable
import com.seltetia.community.databinding.SearchResultFragmentBinding
import com.seltetia.community.fragment.BaseFragment

/**
 * Pages through the four result lists. The tabs are the activity's tab_layout, which SearchActivity
 * shows only while results are shown.
 */
class ResultFragment : BaseFragment(), Searchable {

    override val layout: Int = R.layout.search_result_fragment

    override lateinit var binding: SearchResultFragmentBinding

    /**
     * List order sets tab order.
     */
    private val fragments = listOf<ResultListFragment<*>>(
        ResultArticleFragment(),
        ResultCollectionFragment(),
        ResultSentenceFragment(),
        ResultUserFragment()
    )

    var keyword: String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = SearchResultFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = object : BaseFragmentPagerAdapter(childFragmentManager) {}
        adapter.fragments = fragments
        adapter.titles = fragments.map { it.title }

        // Every page is kept alive, so each holds its results and paging while another tab is
        // shown.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = adapter
        (requireActivity() as SearchActivity).binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * May run before this fragment is attached: each list keeps the keyword and loads once its view
     * exists.
     */
    override fun search(keyword: String) {
        this.keyword = keyword
        fragments.forEach { it.search(keyword) }
    }
}
