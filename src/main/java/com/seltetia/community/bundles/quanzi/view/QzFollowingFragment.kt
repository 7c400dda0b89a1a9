package com.seltetia.community.bundles.quanzi.view

import android.os.Bundle
import android.view.View
import com.seltetia.community.R
import com.seltetia.community.bundles.quanzi.model.Tweet
import com.seltetia.community.bundles.quanzi.presenter.FeedListPresenter
import com.seltetia.community.bundles.quanzi.presenter.FeedSource
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager

class QzFollowingFragment : QzBaseFeedFragment() {
    override val title: String? = "关注"

    /**
     * The presenter is bound to this fragment at construction, before any view exists.
     */
    override val presenter: FeedListPresenter = FeedListPresenter(FeedSource.FOLLOWED).apply {
        viewInterface = this@QzFollowingFragment
    }

    /**
     * Built in onViewCreated, as recyclerView is only assigned in the base onViewCreated, and
     * again for each new view, so it always switches the list that is shown.
     */
    private lateinit var statusManager: StatusLayoutManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusManager = StatusLayoutManager.Builder(recyclerView).build()
        statusManager.showLoadingLayout()
    }

    override fun reloadFeeds(feeds: List<Tweet>) {
        super.reloadFeeds(feeds)
        // Only a full reload switches the status layout. Appended pages leave it unchanged.
        if (feeds.isEmpty()) {
            statusManager.showCustomLayout(R.layout.layout_status_layout_manager_no_following_content)
        } else {
            statusManager.showSuccessLayout()
        }
    }
}
