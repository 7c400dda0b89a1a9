/*
 * Shows a paged list of the users that the user given by hashId follows. Pull-to-refresh starts
 * again from page 1 and replaces the list, while load-more appends the page at nextPage. Both
 * paths share nextPage, which moves forward only after a successful fetch. Each path clears its
 * own spinner whether or not the request failed.
 */
package com.seltetia.community.bundles.user

import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seltetia.community.R
import com.seltetia.community.activity.RoutedActivity
import com.seltetia.community.adapter.UserListAdapter
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.databinding.ActivityFollowBinding
import com.seltetia.community.extension.co
import com.seltetia.community.utils.onLoadMore
import com.seltetia.community.utils.onRefresh
import com.seltetia.community.utils.toastError

class FollowingActivity : RoutedActivity() {

    override val binding: ActivityFollowBinding by viewBinding(CreateMethod.INFLATE)

    override var layoutActivity = R.layout.activity_follow

    @JvmField
    var hashId = ""

    private val adapter by lazy { UserListAdapter(this) }

    /**
     * This is the page to request next. After one successful refresh it is 2.
     */
    private var nextPage = 1

    override fun loadSubviews() {
        super.loadSubviews()

        binding.userListView.layoutManager = LinearLayoutManager(this)
        binding.userListView.adapter = adapter

        binding.userListRefresh.setTargetScrollWithLayout(false)
        binding.userListRefresh.onRefresh { refresh() }
        binding.userListRefresh.onLoadMore { loadMore() }

        // The first load runs only after the adapter and listeners are attached.
        refresh()
    }

    private fun refresh() {
        nextPage = 1
        co {
            kotlin.runCatching {
                UserAPI.shared().userFollowing(hashId, nextPage).await()
            }.onSuccess {
                // Entries whose following is null are dropped, so a page can show fewer rows than
                // the response holds.
                adapter.reloadList(it.data.mapNotNull { it.following })
                nextPage++
            }.onFailure {
                toastError("加载失败")
            }
            binding.userListRefresh.setRefreshing(false)
        }
    }

    private fun loadMore() = co {
        kotlin.runCatching {
            UserAPI.shared().userFollowing(hashId, nextPage).await()
        }.onSuccess {
            adapter.addList(it.data.mapNotNull { it.following })
            // On failure nextPage stays the same, so the next load-more asks for the same page
            // again.
            nextPage++
        }.onFailure {
            toastError("加载失败")
        }
        binding.userListRefresh.setLoadMore(false)
    }
}
