/*
 * Checks the home tab of MainActivity: its carousel, section links and articles open the right
 * screens, search opens, creating requires login, a pull reloads the index, and leaving early does
 * not crash. home starts MainActivity, runs the delayed startup steps, waits for the "精品文章"
 * heading to confirm the index rendered, and returns the fragment tagged "wenxue". The main field
 * it sets is what the later waitFor and shows calls read.
 */
package com.seltetia.community.bundles.wenxue

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.seltetia.community.R
import com.seltetia.community.activity.LiteratureTest
import com.seltetia.community.bundles.main.view.MainActivity
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.service.api.param.CreatableArticleParam
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The home tab (文学) as MainActivity shows it; a tall screen lays out every section. */
@Config(qualifiers = "h2400dp")
class WenxueFragmentTest : LiteratureTest() {

    /**
     * Set by home and read by waitFor and shows, so home must run first in every test that uses
     * it.
     */
    private lateinit var main: MainActivity

    private fun home(): WenxueFragment {
        main = start(MainActivity::class.java)
        later(2) // the first load starts after 100 ms, the FAB is set up after 1.1 s
        waitFor(main, "精品文章")
        return main.supportFragmentManager.findFragmentByTag("wenxue") as WenxueFragment
    }

    @Test
    fun homeShowsItsSectionsAndOpensTheirScreens() {
        val root = home().requireView()
        // The carousel is found by type, and tapping its first image starts an intent whose url
        // extra is the banner's link.
        val carousel = find(root) { it is com.synnapps.carouselview.CarouselView }!!
        find(carousel) { it is android.widget.ImageView }!!.performClick()
        val banner = nextIntent()
        assertEquals("https://example.com/events/spring", banner.getStringExtra("url"))
        tap(root, "句子")
        assertEquals("SentenceListActivity", nextScreen())
        // The first collection from the API is taken as the newest, and tapping its title must
        // open it by hashId.
        val newest = runBlocking { WenxueAPI.shared().collections().await() }.data.first()
        tap(root, newest.title)
        assertEquals(newest.hashId, nextIntent().getStringExtra("hashId"))
        tap(root, "Moon over the River")
        assertEquals("a2moon", nextIntent().getStringExtra("hashId"))
        tap(root, "The Last Train")
        assertEquals("a3train", nextIntent().getStringExtra("hashId"))
    }

    @Test
    fun searchOpensAndCreatingNeedsLogin() {
        val home = home()
        home.binding.toolbar.menu.performIdentifierAction(R.id.action_search, 0)
        assertEquals("SearchActivity", nextScreen())
        // While logged out, opening the FAB starts LoginActivity and leaves the FAB closed; after
        // login the sentence button starts CreateSentenceActivity.
        home.fab.open(false)
        assertEquals("LoginActivity", nextScreen())
        assertFalse(home.fab.isOpened)
        login()
        home.fab.open(false)
        home.binding.fabSentence.performClick()
        assertEquals("CreateSentenceActivity", nextScreen())
    }

    @Test
    fun pullReloadsTheIndex() {
        loginAsCarol()
        val home = home()
        // The article is created after the index has loaded, so it is absent until a reload.
        WenxueAPI.shared().createArticle(CreatableArticleParam("Pulled in", "A new story for the pull.", 3)).blockingFirst()
        assertFalse(shows(main, "Pulled in"))
        val layout = home.binding.refreshContainer
        pull(layout)
        assertTrue(layout.isRefreshing)
        // The layout tells its listener once the spinner's animation ends, which Robolectric doesn't run.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor(main, "Pulled in")
        // Once the reloaded index shows the new article, the spinner must be stopped.
        assertFalse(home.binding.refreshContainer.isRefreshing)
    }

    @Test
    fun leavingBeforeTheFabIsSetUpDoesNotCrash() {
        // crashesDuring returns the throwables it caught, and an empty list means nothing crashed.
        assertEquals(emptyList<Throwable>(), crashesDuring {
            Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
            // The delayed steps run only after the activity is destroyed, including the FAB setup
            // that comes after 1.1 s.
            later(2)
        })
    }
}
