/*
 * Shows the plaza feed: a presenter built for the PLAZA source reports back to this fragment, and
 * a posted tweet triggers a refresh.
 */
package com.seltetia.community.bundles.quanzi.view

import com.seltetia.community.bundles.quanzi.presenter.FeedListPresenter
import com.seltetia.community.bundles.quanzi.presenter.FeedSource
import com.seltetia.community.service.event.TweetCreatedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QzPlazaFragment : QzBaseFeedFragment() {

    override val title: String = "广场"
    override val shouldListenEvent: Boolean = true

    override val presenter = FeedListPresenter(FeedSource.PLAZA).apply {
        viewInterface = this@QzPlazaFragment
    }

    /**
     * Sticky, so an event posted before this subscriber registers is still delivered; it is
     * handled on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onTweetCreated(event: TweetCreatedEvent) {
        presenter.onRefresh()
    }
}
