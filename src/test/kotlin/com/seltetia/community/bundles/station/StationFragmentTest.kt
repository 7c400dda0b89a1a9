/*
 * Checks the news tab of MainActivity, the fourth bottom navigation item, against the server's
 * news API. stationTab selects item 2, waits for the fragment tagged "station" to have a view and
 * then for rows. The tests compare the list with what the API returns directly: row text and the
 * opened NewsShowActivity, and paging in steps of 20 when the list is scrolled to its end.
 */
package com.seltetia.community.bundles.station

import android.content.Intent
import com.seltetia.community.AppTest
import com.seltetia.community.activity.NewsShowActivity
import com.seltetia.community.bundles.main.view.MainActivity
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.param.CreatableNewsParam
import com.seltetia.community.service.api.share
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StationFragmentTest : AppTest() {

    private fun stationTab(): StationFragment {
        val main = start(MainActivity::class.java)
        main.binding.mainContainer.bottomNavigation.currentItem = 2
        var tab: StationFragment? = null
        // The fragment is added after the item is selected, so it is looked up again on every
        // check until it exists with a view.
        waitUntil("news tab") { tab = main.supportFragmentManager.findFragmentByTag("station") as? StationFragment; tab?.view != null }
        waitUntil("rows") { tab!!.binding.recyclerView.childCount > 0 }
        return tab!!
    }

    @Test
    fun newsLoadAndARowOpensTheNews() {
        val list = stationTab().binding.recyclerView
        val news = runBlocking { APIStore.NewsAPI.share().news().await().data }
        assertEquals(news.size, list.adapter!!.itemCount)
        assertEquals(listOf(news[0].title, news[0].introduction), texts(list.getChildAt(0)))
        list.getChildAt(0).performClick()
        var next: Intent? = null
        waitUntil("news screen") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(NewsShowActivity::class.java.name, next!!.component!!.className)
        assertEquals(news[0].hashId, next!!.getStringExtra("hashId"))
    }

    @Test
    fun reachingTheEndLoadsTheNextPage() {
        login()
        // Creating 21 more items ensures there are more than 20, so a second page exists.
        repeat(21) { APIStore.NewsAPI.share().createNews(CreatableNewsParam("https://example.com/$it", "Paging news $it", "Only here to fill pages.")).blockingFirst() }
        // A single request with a page size of 1000 counts all news items to bound the expected
        // total.
        val total = runBlocking { APIStore.NewsAPI.share().news(1, 1000).await().data.size }
        val list = stationTab().binding.recyclerView
        assertEquals(20, list.adapter!!.itemCount)
        list.scrollBy(0, 1_000_000)
        // The second page adds up to 20 more rows: 25 items in total give 25, 60 give 40.
        waitUntil("second page") { list.adapter!!.itemCount == minOf(total, 40) }
    }
}
