package com.seltetia.community.bundles.main.view

import android.content.ClipData
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.seltetia.community.AppTest
import com.seltetia.community.activity.SplashActivity
import com.seltetia.community.bundles.quanzi.view.CreateTweetActivity
import com.seltetia.community.database.DB
import com.seltetia.community.model.User
import com.seltetia.community.service.Auth
import com.seltetia.community.service.Current
import com.seltetia.community.service.api.APIStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class MainActivityTest : AppTest() {

    /**
     * The cast fails if the screen the splash asks for is not MainActivity.
     */
    private fun launch(): MainActivity {
        start(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        return startNext() as MainActivity
    }

    /**
     * single throws unless exactly one of the three tab fragments is visible, so it both names the
     * shown tab and checks that only one is shown.
     */
    private fun shownTab(main: MainActivity) =
        listOf("wenxue", "tweet", "station").single { main.supportFragmentManager.findFragmentByTag(it)?.isVisible == true }

    /**
     * Three seconds of main-looper time let the delayed version check fire.
     */
    private fun passUpdateDelay() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    private fun press(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loggedInLaunchLoadsUserAndSwitchesTabs() {
        login()
        // With the stored users removed, Alice's name can only appear once the launch fetches her
        // from the backend.
        DB.boxStore.boxFor(User::class.java).removeAll()
        val main = launch()
        waitUntil("user loaded") { Auth.user?.name == "Alice" }
        assertEquals("wenxue", shownTab(main))
        val tabs = main.binding.mainContainer.bottomNavigation
        // Ending on tab 0 makes the return to the first tab a real switch as well.
        listOf(1 to "tweet", 2 to "station", 0 to "wenxue").forEach { (tab, tag) ->
            tabs.setCurrentItem(tab)
            waitUntil("tab $tag") { shownTab(main) == tag }
        }
    }

    @Test
    fun backClosesDrawerElseHidesApp() {
        login()
        val main = launch()
        val drawer = main.binding.drawerLayout
        main.openDrawer()
        settleDrawer(main)
        assertTrue(drawer.isDrawerOpen(main.binding.navView))
        // The first back closes the open drawer; the second, with the drawer closed, must leave
        // the activity running.
        main.onBackPressed()
        settleDrawer(main)
        assertFalse(drawer.isDrawerOpen(main.binding.navView))
        main.onBackPressed()
        assertFalse(main.isFinishing)
    }

    @Test
    fun rejectedTokenIsAnswered401AndShowsReloginToast() {
        login()
        // A token is still sent, so when the backend answers 401 AuthInterceptor posts
        // AuthInvalidEvent, and the test waits for the toast that follows.
        Current.token = "expired"
        launch()
        waitUntil("relogin toast") { ShadowToast.getTextOfLatestToast() == "登录信息失效，请重新登录" }
    }

    @Test
    fun copiedLinkOffersToShareItAsTweet() {
        val text = "看看 https://example.com/a"
        // The link must be on the clipboard before launch, because the first dialog is the offer
        // to share it; the whole clipboard text becomes the new tweet's text extra.
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", text))
        login()
        launch()
        press(latestDialog() as AlertDialog, DialogInterface.BUTTON_POSITIVE)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(CreateTweetActivity::class.java.name, next.component!!.className)
        assertEquals(text, next.getStringExtra("text"))
    }

    @Test
    fun newerVersionOnServerShowsUpdateDialog() {
        login()
        launch()
        passUpdateDelay()
        waitUntil("update dialog") { latestDialog()?.isShowing == true }
        val dialog = latestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("Version 2.9.0"))
        press(dialog, DialogInterface.BUTTON_POSITIVE)
        assertEquals("https://example.com/app-2.9.0.apk", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun noNewerVersionShowsNothing() {
        // With the installed version equal to the offered 2.9.0, no update is offered.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.9.0"
        login()
        launch()
        passUpdateDelay()
        // No running calls on the shared client means the version check has been answered.
        waitUntil("version check answered") { APIStore.httpClient.dispatcher().runningCallsCount() == 0 }
        assertNull(latestDialog())
    }

    @Test
    fun screenLeftBeforeTheVersionCheckAnswersShowsNoUpdateDialog() {
        login()
        // Finishing before the delay passes means the check answers for a screen that is already
        // gone.
        launch().finish()
        passUpdateDelay()
        waitUntil("version check answered") { APIStore.httpClient.dispatcher().runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(latestDialog())
    }
}

/** Runs the drawer's slide to its end: the drawer moves as the screen is drawn, which nothing does here. */
fun settleDrawer(main: MainActivity) {
    // A 1×1 canvas is enough because drawing only drives the slide; 50 rounds of 20 ms give one
    // second of looper time.
    val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    repeat(50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        main.window.decorView.draw(canvas)
    }
}
