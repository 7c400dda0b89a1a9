/*
 * Hosts a sentence list fragment and reloads it once the subviews are loaded and again on each
 * SentenceCreatedEvent. Its action bar offers a create item that opens sentence creation.
 */
package com.seltetia.community.activity

import android.view.Menu
import android.view.MenuItem
import com.seltetia.community.R
import com.seltetia.community.fragment.SentenceListFragment
import com.seltetia.community.service.Creation
import com.seltetia.community.service.event.SentenceCreatedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SentenceListActivity : EmptyActivity() {

    override val fragment: SentenceListFragment = SentenceListFragment()

    override val shouldListenEvent: Boolean = true

    //---------------------------------------------------------------------------//
    //     Lifecycle

    override fun loadSubviews() {
        super.loadSubviews()

        // The reload runs only after the base class has finished loading the subviews.
        fragment.reload()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.create, menu)
        // Returning true is what makes Android show the inflated menu.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only action_create is consumed here. Every other item id falls through to the base
        // class.
        return when (item.itemId) {
            R.id.action_create -> {
                gotoCreate(Creation.Sentence)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    //---------------------------------------------------------------------------//
    //     Event Bus

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSentenceCreated(event: SentenceCreatedEvent) {
        // Because the subscription is sticky, an event posted before this activity registered is
        // still delivered on registration. MAIN mode runs the reload on the UI thread.
        fragment.reload()
    }
}
