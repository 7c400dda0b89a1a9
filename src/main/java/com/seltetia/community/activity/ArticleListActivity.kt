/*
 * Hosts an ArticleListFragment, adds a menu action that opens article creation, and reloads the
 * fragment both at setup and whenever an ArticleCreatedEvent arrives.
 */
package com.seltetia.community.activity

import android.view.Menu
import android.view.MenuItem
import com.seltetia.community.R
import com.seltetia.community.fragment.ArticleListFragment
import com.seltetia.community.service.Creation
import com.seltetia.community.service.event.ArticleCreatedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArticleListActivity : EmptyActivity() {

    override val fragment = ArticleListFragment()

    /**
     * Set true because onArticleCreated relies on this activity receiving events.
     */
    override val shouldListenEvent: Boolean = true

    override fun loadSubviews() {
        super.loadSubviews()
        fragment.reload()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.create, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_create -> {
                gotoCreate(Creation.Article)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Sticky, so an ArticleCreatedEvent posted before this activity subscribed is still delivered;
     * MAIN runs the reload on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onArticleCreated(event: ArticleCreatedEvent) {
        fragment.reload()
    }
}
