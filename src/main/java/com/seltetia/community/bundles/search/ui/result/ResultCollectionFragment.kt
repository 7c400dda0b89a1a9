/*
 * Fetches collection search results for the inherited keyword one page at a time and keeps its own
 * page counter.
 */
package com.seltetia.community.bundles.search.ui.result

import com.seltetia.community.adapter.BaseRecyclerAdapter
import com.seltetia.community.bundles.search.interactor.SearchAPI
import com.seltetia.community.bundles.search.interactor.shared
import com.seltetia.community.model.Collection

class ResultCollectionFragment : ResultListFragment<Collection>() {

    override val title = "文集"

    override val adapter: BaseRecyclerAdapter<Collection> by lazy {
        // context!! throws if the adapter is first read while the fragment has no context; lazy
        // then keeps that first adapter.
        ResultCollectionListAdapter(context!!)
    }

    private var nextPage = 1

    override suspend fun onSearch(): List<Collection> {
        nextPage = 1
        return loadMore()
    }

    /**
     * This requests nextPage and advances it only after await returns. onSearch resets it to 1, so
     * a new search starts again at page 1.
     */
    override suspend fun loadMore(): List<Collection> {
        val page = SearchAPI.shared().searchCollection(keyword, page = nextPage).await()
        nextPage += 1
        return page.data
    }

}
