package com.seltetia.community.bundles.quanzi.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.clans.fab.FloatingActionButton
import com.seltetia.community.AppTest
import com.seltetia.community.R
import com.seltetia.community.activity.PhotoViewerActivity
import com.seltetia.community.bundles.main.view.MainActivity
import com.seltetia.community.bundles.quanzi.FeedTweetListAdapter
import com.seltetia.community.bundles.quanzi.interactor.QuanziAPI
import com.seltetia.community.bundles.quanzi.interactor.shared
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.service.AppConst
import com.seltetia.community.service.Current
import com.seltetia.community.service.api.param.CreatableTweetParam
import com.seltetia.community.service.event.TweetCreatedEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.seltetia.community.row
import java.time.Duration
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class QuanziFragmentTest : AppTest() {

    private fun quanziTab(): QuanziFragment {
        val main = start(MainActivity::class.java)
        main.binding.mainContainer.bottomNavigation.currentItem = 1
        var tab: QuanziFragment? = null
        waitUntil("quanzi tab") { tab = main.supportFragmentManager.findFragmentByTag("tweet") as? QuanziFragment; tab?.view != null }
        return tab!!
    }

    private inline fun <reified T : QzBaseFeedFragment> QuanziFragment.page(): T =
        childFragmentManager.fragments.filterIsInstance<T>().first()

    private fun rows(page: QzBaseFeedFragment): FeedTweetListAdapter {
        val adapter = page.recyclerView.adapter as FeedTweetListAdapter
        waitUntil("rows") { page.recyclerView.childCount > 0 }
        return adapter
    }

    private fun row(page: QzBaseFeedFragment, position: Int): View {
        rows(page)
        var holder: RecyclerView.ViewHolder? = null
        waitUntil("row $position") { holder = page.recyclerView.findViewHolderForAdapterPosition(position); holder != null }
        return holder!!.itemView
    }

    @Test
    fun feedsLoadAndARowOpensItsTweet() {
        login("bob@example.com", "bob123")
        val tab = quanziTab()
        val following = rows(tab.page<QzFollowingFragment>()).dataList.map { it.hashId }
        assertEquals(runBlocking { QuanziAPI.shared().followedFeeds().await().data.map { it.hashId } }, following)
        val plaza = tab.page<QzPlazaFragment>()
        val shown = rows(plaza).dataList.map { it.hashId }
        assertEquals(runBlocking { QuanziAPI.shared().feeds().await().data.map { it.hashId } }, shown)
        row(plaza, 0).performClick()
        val next = nextIntent()
        assertEquals(TweetShowActivity::class.java.name, next.component!!.className)
        assertEquals(shown[0], next.getStringExtra("hashId"))
    }

    @Test
    fun rowButtonsLikeCommentShareAndShowImages() {
        login("carol@example.com", "carol123")
        val tweet = QuanziAPI.shared().createTweet(CreatableTweetParam("Two photos", imageIds = "1,3")).blockingFirst()
        val plaza = quanziTab().page<QzPlazaFragment>()
        assertEquals(tweet.hashId, rows(plaza).dataList[0].hashId)
        val token = Current.token
        Current.token = "expired"
        row(plaza, 0).findViewById<View>(R.id.btn_like).performClick()
        waitUntil("refused like told") { ShadowToast.showedToast("没喜欢上，请稍后重试") }
        assertFalse(rows(plaza).dataList[0].hasLiked)
        Current.token = token
        row(plaza, 0).findViewById<View>(R.id.btn_like).performClick()
        waitUntil("like on server") { runBlocking { QuanziAPI.shared().showTweet(tweet.hashId).await().hasLiked } }
        row(plaza, 0).findViewById<View>(R.id.btn_comment).performClick()
        assertEquals(tweet.hashId, nextIntent().getStringExtra("hashId"))
        row(plaza, 0).findViewById<View>(R.id.btn_share).performClick()
        val shared = nextIntent().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(AppConst.URL.tweetShow.format(tweet.hashId), shared.getStringExtra(Intent.EXTRA_TEXT))
        row(plaza, 0).findViewById<ViewGroup>(R.id.grid_view).getChildAt(1).performClick()
        val viewer = startNext() as PhotoViewerActivity
        assertEquals("${server.url()}/files/3", viewer.intent.getStringExtra("url"))
        val pager = viewer.findViewById<ViewPager>(R.id.view_pager)
        waitUntil("picture drawn") { (pager.getChildAt(pager.currentItem) as ImageView).drawable != null }
    }

    @Test
    fun levelLabelsKeepTheirOwnColours() {
        login("bob@example.com", "bob123")
        QuanziAPI.shared().createTweet(CreatableTweetParam("From level 3")).blockingFirst()
        login("carol@example.com", "carol123")
        QuanziAPI.shared().createTweet(CreatableTweetParam("From level 1")).blockingFirst()
        val plaza = quanziTab().page<QzPlazaFragment>()
        val colour = { i: Int -> (row(plaza, i).findViewById<View>(R.id.text_level).background as GradientDrawable).color!!.defaultColor }
        assertEquals(listOf(Color.parseColor("#60A9BA"), Color.parseColor("#95CF58")), listOf(colour(0), colour(1)))
    }

    @Test
    fun emptyFollowingFeedShowsItsStatusLayoutAndFabOpensCreate() {
        val email = "dora${System.nanoTime()}@example.com"
        runBlocking { UserAPI.shared().createUser("Dora", email, "dora123").await() }
        login(email, "dora123")
        val tab = quanziTab()
        val following = tab.page<QzFollowingFragment>()
        waitUntil("status layout") { texts(following.requireView()).contains("还没有关注任何人") }
        val fab = tab.requireView().findViewById<FloatingActionButton>(R.id.fab_tweet)
        val layers = fab.background as LayerDrawable
        assertTrue("发圈子 shows a mark", layers.getDrawable(layers.numberOfLayers - 1) !is ColorDrawable)
        fab.performClick()
        assertEquals(CreateTweetActivity::class.java.name, nextIntent().component!!.className)
    }

    @Test
    fun createdTweetShowsAtTheTopOfThePlaza() {
        login()
        val plaza = quanziTab().page<QzPlazaFragment>()
        rows(plaza)
        val tweet = QuanziAPI.shared().createTweet(CreatableTweetParam("Fresh from the feed test")).blockingFirst()
        EventBus.getDefault().postSticky(TweetCreatedEvent(tweet))
        waitUntil("new tweet on top") { (plaza.recyclerView.adapter as FeedTweetListAdapter).dataList.firstOrNull()?.hashId == tweet.hashId }
    }

    @Test
    fun retappingTheTabScrollsTheShownFeedToItsFirstRow() {
        login()
        repeat(10) { QuanziAPI.shared().createTweet(CreatableTweetParam("Scrolling tweet $it")).blockingFirst() }
        val tab = quanziTab()
        tab.binding.viewPager.currentItem = 1
        val plaza = tab.page<QzPlazaFragment>()
        rows(plaza)
        val list = plaza.recyclerView
        list.row(9)
        val rowsShown = list.layoutManager as LinearLayoutManager
        assertTrue(rowsShown.findFirstVisibleItemPosition() > 0)
        (tab.activity as MainActivity).binding.mainContainer.bottomNavigation.currentItem = 1
        waitUntil("first row") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); rowsShown.findFirstVisibleItemPosition() == 0 }
    }

    @Test
    fun reachingTheEndOfTheFeedLoadsTheNextPage() {
        login()
        repeat(21) { QuanziAPI.shared().createTweet(CreatableTweetParam("Paging tweet $it")).blockingFirst() }
        val total = runBlocking { QuanziAPI.shared().feeds(1, 1000).await().data.size }
        val plaza = quanziTab().page<QzPlazaFragment>()
        val adapter = rows(plaza)
        assertEquals(20, adapter.dataList.size)
        plaza.recyclerView.scrollBy(0, 1_000_000)
        waitUntil("second page") { adapter.dataList.size == minOf(total, 40) }
        assertEquals(adapter.dataList.size, adapter.dataList.map { it.hashId }.distinct().size)
    }
}
