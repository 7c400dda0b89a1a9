/*
 * Shows a paged list of the followers of the user whose id arrives through routing. onCreate wires
 * the swipe layout's refresh and load-more callbacks, then calls refresh once. refresh fetches the
 * first page and resets nextPage to 2, while loadMore requests nextPage and advances it only on
 * success. Every fetched follower is saved to the database before it reaches the adapter. Both
 * paths stop the layout's spinner whether the request succeeds or fails.
 */
package com.seltetia.community.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.seltetia.community.R
import com.seltetia.community.access.saveToDB
import com.seltetia.community.adapter.UserListAdapter
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.database.DB
import com.seltetia.community.databinding.ActivityFollowBinding
import com.seltetia.community.extension.co
import com.seltetia.community.utils.toastError
import com.seltetia.community.model.User
import com.seltetia.community.utils.onLoadMore
import com.seltetia.community.utils.onRefresh

class FollowerActivity : RoutedActivity() {
    @Autowired @JvmField
    var id: Long = 0

    override var layoutActivity: Int = R.layout.activity_follow
    override val binding: ActivityFollowBinding by viewBinding(CreateMethod.INFLATE)

    private var user: User? = null

    /**
     * Page number the next loadMore asks for. It stays 1 until a refresh succeeds; after that,
     * refresh sets it to 2 and each successful loadMore adds one, so a failed request is retried
     * with the same page.
     */
    private var nextPage = 1

    private val adapter: UserListAdapter by lazy { UserListAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = DB.boxStore.boxFor(User::class.java).get(id)
        binding.userListView.layoutManager = LinearLayoutManager(this)
        binding.userListView.adapter = adapter
        binding.userListRefresh.setTargetScrollWithLayout(false)
        binding.userListRefresh.onRefresh { refresh() }
        binding.userListRefresh.onLoadMore { loadMore() }
        refresh()
    }

    private fun loadMore() {
        co {
            runCatching { UserAPI.shared().userFollowers(id.toString(), nextPage).await() }
                .onSuccess {
                    // Entries whose follower is null are dropped, so only non-null users are saved
                    // and passed to addList.
                    it.data
                            .map { it.follower }
                            .filterNotNull()
                            .also { it.forEach { user -> user.saveToDB() } }
                            .let { adapter.addList(it) }
                    nextPage += 1
                    binding.userListRefresh.setLoadMore(false)
                }.onFailure { toastError("加载失败"); binding.userListRefresh.setLoadMore(false) }
        }
    }

    private fun refresh() {
        co {
            runCatching { UserAPI.shared().userFollowers(id.toString()).await() }
                .onSuccess {
                    it.data
                            .map { it.follower }
                            .filterNotNull()
                            .also { it.forEach { user -> user.saveToDB() } }
                            .let { adapter.reloadList(it) }
                    nextPage = 2
                    binding.userListRefresh.isRefreshing = false
                }.onFailure { toastError("加载失败"); binding.userListRefresh.isRefreshing = false }
        }
    }
}
