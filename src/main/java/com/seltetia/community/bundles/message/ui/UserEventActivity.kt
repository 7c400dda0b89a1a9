/*
 * Shows the current user's received events in a refreshable, paginated list, passing user actions
 * to UserEventPresenter and getting results back through UserEventViewInterface. The presenter is
 * linked in the initializer, so it can call back before any load starts. loadSubviews then builds
 * the adapter and list, wires pull-to-refresh and load-more to the presenter, and starts the first
 * load. A status layout over the list switches between an empty-message placeholder and the list
 * itself.
 */
package com.seltetia.community.bundles.message.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.seltetia.community.R
import com.seltetia.community.activity.base.CommonListActivity
import com.seltetia.community.bundles.message.model.UserEvent
import com.seltetia.community.bundles.message.ui.adapter.UserEventListAdapter
import com.seltetia.community.bundles.message.ui.presenter.UserEventPresenter
import com.seltetia.community.utils.onLoadMore
import com.seltetia.community.utils.onRefresh
import com.seltetia.community.utils.toastError
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager

class UserEventActivity : CommonListActivity(), UserEventViewInterface {

    // MARK: - Fields
    private lateinit var adapter: UserEventListAdapter

    /**
     * Set from the intent extra id when ARouter injection runs and kept across recreation by the
     * state saver; it stays 0 if neither supplies it.
     */
    @Autowired
    @JvmField
    var id: Long = 0
    override var canRestore: Boolean = true
    private val presenter = UserEventPresenter()
    /**
     * Lazy so that the status layout is built only after binding exists, on first use in
     * reloadList.
     */
    private val statusManager by lazy {
        StatusLayoutManager.Builder(binding.recyclerView).build()
    }

    // MARK: - Life Cycle
    init {
        presenter.viewInterface = this
    }

    override fun loadSubviews() {
        super.loadSubviews()
        adapter = UserEventListAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.refreshContainer.setTargetScrollWithLayout(false)
        binding.refreshContainer.onRefresh {
            presenter.onRefresh()
            binding.refreshContainer.setRefreshing(false)
        }
        binding.refreshContainer.onLoadMore {
            presenter.onLoadMore()
            binding.refreshContainer.setLoadMore(false)
        }
        presenter.loadEvents()
    }

    override fun reloadList(list: List<UserEvent>) {
        adapter.reloadList(list)
        if (list.isEmpty()) {
            statusManager.showCustomLayout(R.layout.layout_status_layout_manager_no_message_content)
        } else {
            statusManager.showSuccessLayout()
        }
    }

    override fun appendList(list: List<UserEvent>) {
        adapter.addList(list)
    }

    override fun endRefresh() {
        binding.refreshContainer.setRefreshing(false)
    }

    override fun endLoadMore() {
        binding.refreshContainer.setLoadMore(false)
    }

    override fun showError(message: String) {
        toastError(message)
    }
}
