package com.seltetia.community.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.seltetia.community.R
import com.seltetia.community.access.find
import com.seltetia.community.access.saveToDB
import com.seltetia.community.adapter.UserListAdapter
import com.seltetia.community.extension.minID
import com.seltetia.community.extension.toastError
import com.seltetia.community.model.User
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.share
import com.seltetia.community.utils.onLoadMore
import com.seltetia.community.utils.onRefresh
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_follow.*

class FollowingActivity : RoutedActivity() {
    @Autowired @JvmField
    var id: Long = 0

    override val layoutActivity: Int = R.layout.activity_follow

    private var user: User? = null

    private var minID = 999999L

    private val adapter: UserListAdapter by lazy { UserListAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = User.find(id)
        user_list_view.layoutManager = LinearLayoutManager(this)
        user_list_view.adapter = adapter
        user_list_refresh.setTargetScrollWithLayout(false)
        user_list_refresh.onRefresh { refresh() }
        user_list_refresh.onLoadMore { loadMore() }
        refresh()
    }

    private fun loadMore() {
        share(APIStore.UserAPI)
                .userFollowing(id, minID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.list
                            .map { it.following }
                            .filterNotNull()
                            .also { it.saveToDB() }
                            .let { adapter.addList(it) }
                    minID = it.list.minID()
                }, { toastError("加载失败") }) {
                    user_list_refresh.setLoadMore(false)
                }
    }

    private fun refresh() {
        share(APIStore.UserAPI)
                .userFollowing(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.list
                            .map { it.following }
                            .filterNotNull()
                            .also { it.saveToDB() }
                            .let { adapter.reloadList(it) }
                    minID = it.list.minID()
                }, { toastError("加载失败") }) {
                    user_list_refresh.isRefreshing = false
                }
    }
}
