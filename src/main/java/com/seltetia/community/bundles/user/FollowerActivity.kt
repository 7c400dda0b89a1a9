/*
 * Shows a paged list of followers for the user given by hashId, which is filled from the intent
 * through ARouter injection. loadSubviews sets up the list and its refresh control, then starts
 * the first refresh. refresh and loadMore share nextPage: refresh restarts at page 1 and replaces
 * the adapter contents, while loadMore requests the current page and appends. Both advance the
 * page only on success and clear their loading indicator whatever the outcome.
 */
package com.seltetia.community.bundles.user

import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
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

class FollowerActivity : RoutedActivity() {
    override val binding: ActivityFollowBinding by viewBinding(CreateMethod.INFLATE)
    override var layoutActivity: Int = R.layout.activity_follow

    /**
     * JvmField makes hashId a plain public field instead of a getter and setter pair.
     */
    @JvmField
    @Autowired
    var hashId = ""

    /**
     * Page to request next: 1 after a reset, then one higher after each page that loads.
     */
    private var nextPage = 1
    private val adapter by lazy { UserListAdapter(this) }

    override fun loadSubviews() {
        super.loadSubviews()

        binding.userListView.layoutManager = LinearLayoutManager(this)
        binding.userListView.adapter = adapter

        binding.userListRefresh.setTargetScrollWithLayout(false)
        binding.userListRefresh.onRefresh { refresh() }
        binding.userListRefresh.onLoadMore { loadMore() }
        refresh()
    }

    private fun refresh() {
        nextPage = 1
        co {
            runCatching {
                UserAPI.shared().userFollowers(hashId, nextPage).await()
            }.onSuccess {
                // mapNotNull drops entries whose follower is null, so the list can show fewer
                // users than the page returned.
                adapter.reloadList(it.data.mapNotNull { data -> data.follower })
                nextPage += 1
            }.onFailure {
                toastError("加载失败", this@FollowerActivity)
            }
            binding.userListRefresh.isRefreshing = false
        }
    }

    private fun loadMore() {
        co {
            runCatching {
                UserAPI.shared().userFollowers(hashId, nextPage).await()
            }.onSuccess {
                adapter.addList(it.data.mapNotNull { data -> data.follower })
                // On failure this is skipped, so a later loadMore asks for the same page again.
                nextPage += 1
            }.onFailure {
                toastError("加载失败", this@FollowerActivity)
            }
            binding.userListRefresh.setLoadMore(false)
        }
    }
}
