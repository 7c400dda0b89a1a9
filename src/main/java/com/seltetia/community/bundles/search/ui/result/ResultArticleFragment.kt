/*
 * Fetches article search results for the inherited keyword one page at a time and keeps its own
 * page counter.
 */
package com.seltetia.community.bundles.search.ui.result

import com.seltetia.community.adapter.BaseRecyclerAdapter
import com.seltetia.community.bundles.search.interactor.SearchAPI
import com.seltetia.community.bundles.search.interactor.shared
import com.seltetia.community.model.Article

class ResultArticleFragment : ResultListFragment<Article>() {

    override val title = "文章"

    override val adapter: BaseRecyclerAdapter<Article> by lazy {
        ResultArticleListAdapter(requireContext())
    }

    /**
     * This is the next page to request; it starts at 1.
     */
    private var nextPage = 1

    override suspend fun onSearch(): List<Article> {
        nextPage = 1
        return loadMore()
    }

    /**
     * nextPage advances only after await returns, so if await throws the same page is requested
     * again. For example, onSearch fetches page 1, then two loadMore calls fetch pages 2 and 3.
     */
    override suspend fun loadMore(): List<Article> {
        val page = SearchAPI.shared().searchArticle(keyword, page = nextPage).await()
        nextPage += 1
        return page.data
    }

}
