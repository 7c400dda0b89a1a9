/*
 * Checks the main screen's navigation drawer. When signed in, the header shows the user's name and
 * each item starts its screen, passing the user's hashId where the screen needs one. When signed
 * out, every item that needs a user opens the login screen with a sign-in toast instead. Scan and
 * settings open their screens either way.
 */
package com.seltetia.community.bundles.main.view

import android.content.Intent
import android.widget.TextView
import com.seltetia.community.AppTest
import com.seltetia.community.R
import com.seltetia.community.activity.SettingActivity
import com.seltetia.community.activity.SplashActivity
import com.seltetia.community.bundles.auth.LoginActivity
import com.seltetia.community.bundles.message.ui.UserEventActivity
import com.seltetia.community.bundles.profile.ProfileActivity
import com.seltetia.community.bundles.user.FollowerActivity
import com.seltetia.community.bundles.user.FollowingActivity
import com.seltetia.community.bundles.user.UserShowActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class NavigationViewPresenterTest : AppTest() {

    /**
     * The drawer is opened and settled before its header's name view is returned.
     */
    private fun openDrawer(main: MainActivity): TextView {
        main.openDrawer()
        settleDrawer(main)
        return main.binding.navView.getHeaderView(0).findViewById(R.id.nav_name)
    }

    /** Taps the drawer item and returns the intent it started. */
    private fun tap(main: MainActivity, item: Int): Intent {
        main.binding.navView.menu.performIdentifierAction(item, 0)
        // nextStartedActivity takes the intent off the queue, so each tap reads only the intent it
        // caused.
        return shadowOf(app).nextStartedActivity
    }

    /**
     * The items that need a signed-in user, each with the screen it should open.
     */
    private val userItems = mapOf(
        R.id.nav_follower to FollowerActivity::class.java,
        R.id.nav_following to FollowingActivity::class.java,
        R.id.nav_message to UserEventActivity::class.java,
        R.id.nav_profile to ProfileActivity::class.java,
        R.id.nav_user to UserShowActivity::class.java,
    )

    @Test
    fun drawerShowsUserAndOpensEachItem() {
        login()
        start(SplashActivity::class.java)
        val main = startNext() as MainActivity
        val name = openDrawer(main)
        assertEquals("Alice", name.text.toString())
        userItems.forEach { (item, screen) ->
            val next = tap(main, item)
            assertEquals(screen.name, next.component!!.className)
            // Only the message screen gets no hashId; the others get the seeded Alice's.
            assertEquals(if (item == R.id.nav_message) null else "u1alice", next.getStringExtra("hashId"))
        }
        assertEquals(ScanActivity::class.java.name, tap(main, R.id.nav_scan).component!!.className)
        assertEquals(SettingActivity::class.java.name, tap(main, R.id.nav_setting).component!!.className)
        // The name in the header can be tapped as well.
        name.performClick()
        assertEquals(UserShowActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedOutDrawerItemsOpenLogin() {
        // Started directly with no login, so the drawer has no user to show.
        val main = start(MainActivity::class.java)
        val name = openDrawer(main)
        assertEquals("点我登录", name.text.toString())
        userItems.keys.forEach { item ->
            assertEquals(LoginActivity::class.java.name, tap(main, item).component!!.className)
            // Each refused item also shows the sign-in prompt as a toast.
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        }
        assertEquals(ScanActivity::class.java.name, tap(main, R.id.nav_scan).component!!.className)
        assertEquals(SettingActivity::class.java.name, tap(main, R.id.nav_setting).component!!.className)
    }
}
