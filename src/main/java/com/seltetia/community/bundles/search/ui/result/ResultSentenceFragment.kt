/*
 * Pages through sentence search results: onSearch restarts at page 1, and each loadMore fetches
 * the page in nextPage, then advances it.
 */
package com.seltetia.community.bundles.search.ui.result

import com.seltetia.community.adapter.BaseRecyclerAdapter
import com.seltetia.community.bundles.search.interactor.SearchAPI
import com.seltetia.community.bundles.search.interactor.shared
import com.seltetia.community.model.Sentence

class ResultSentenceFragment : ResultListFragment<Sentence>() {
    override val title = "句子"
    override val adapter: BaseRecyclerAdapter<Sentence> by lazy {
        ResultSentenceListAdapter(context!!)
    }
    private var nextPage = 1

    override suspend fun onSearch(): List<Sentence> {
        nextPage = 1
        return loadMore()
    }

    override suspend fun loadMore(): List<Sentence> {
        val result = SearchAPI.shared().searchSentence(keyword, page = nextPage).await()
        // This runs only after await returns, so a failed request keeps nextPage and the same page
        // is requested again; a new search that fetches page 1 leaves it at 2.
        nextPage += 1
        return result.data
    }
}
