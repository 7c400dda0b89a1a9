/*
 * Shows the collection list in the fragment container that EmptyActivity provides, and adds a
 * create action to the toolbar menu. Because shouldListenEvent is true, BaseActivity registers
 * this activity with EventBus in onCreate and unregisters it in onDestroy, so a
 * CollectionCreatedEvent reloads the list.
 */
package com.seltetia.community.activity

import android.view.Menu
import android.view.MenuItem
import com.seltetia.community.R
import com.seltetia.community.fragment.CollectionListFragment
import com.seltetia.community.service.Creation
import com.seltetia.community.service.event.CollectionCreatedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionListActivity : EmptyActivity() {
    override val fragment = CollectionListFragment()

    override val shouldListenEvent: Boolean = true

    override fun loadSubviews() {
        super.loadSubviews()

        fragment.reload()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.create, menu)
        return true
    }

    // menu selected actions
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item goes to BaseActivity, where the home button finishes the activity.
        return if (item.itemId == R.id.action_create) {
            gotoCreate(Creation.Collection)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The subscription is sticky, so a CollectionCreatedEvent posted before this activity
     * registered is still delivered when it registers. MAIN runs the reload on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCollectionCreated(event: CollectionCreatedEvent) {
        fragment.reload()
    }
}
