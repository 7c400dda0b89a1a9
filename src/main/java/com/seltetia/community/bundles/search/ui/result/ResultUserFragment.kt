/*
 * Pages through user search results: onSearch resets nextPage to 1, and loadMore fetches that
 * page, then advances it only once the request returns.
 */
package com.seltetia.community.bundles.search.ui.result

import com.seltetia.community.adapter.BaseRecyclerAdapter
import com.seltetia.community.bundles.search.interactor.SearchAPI
import com.seltetia.community.bundles.search.interactor.shared
import com.seltetia.community.model.User

class ResultUserFragment : ResultListFragment<User>() {
    override val title = "用户"
    override val adapter: BaseRecyclerAdapter<User> by lazy {
        // context!! throws if this lazy value is first read while the fragment has no context.
        ResultUserListAdapter(context!!)
    }
    private var nextPage = 1

    override suspend fun onSearch(): List<User> {
        nextPage = 1
        return loadMore()
    }

    override suspend fun loadMore(): List<User> {
        val result = SearchAPI.shared().searchUser(keyword, page = nextPage).await()
        nextPage += 1
        return result.data
    }
}
