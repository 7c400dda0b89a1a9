/*
 * Checks deep links in the app's own scheme the way the system delivers them. The package manager
 * picks the screen whose intent filter accepts the link, that screen is started with the link, and
 * the test reads the next screen it starts. Each kind of link must forward to the matching detail
 * screen, passing the id or token taken from the path or query. A route that forwards nowhere
 * starts nothing.
 */
package com.seltetia.community.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.seltetia.community.AppTest
import com.seltetia.community.bundles.auth.AuthQRConfirmActivity
import com.seltetia.community.bundles.user.UserShowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SchemeFilterTest : AppTest() {

    /** Opens the link as the system would (the screen whose intent filter takes it); returns what that screen started. */
    private fun follow(link: String): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // resolveActivity gives null when no filter matches, so the !! fails the test for any link
        // that no screen accepts.
        val screen = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        start(Class.forName(screen) as Class<Activity>, intent.setClassName(app, screen))
        return shadowOf(app).nextStartedActivity
    }

    private fun assertOpens(link: String, screen: Class<*>, key: String, value: String) {
        val next = follow(link)!!
        assertEquals(link, screen.name, next.component!!.className)
        assertEquals(link, value, next.getStringExtra(key))
    }

    @Test
    fun articleLinkOpensTheArticle() {
        assertOpens("seltetia://app/article/a1spring", ArticleShowActivity::class.java, "hashId", "a1spring")
    }

    @Test
    fun linksToEachKindAndOtherRoutesOpenTheirScreens() {
        assertOpens("seltetia://app/collection/c1seasons", CollectionShowActivity::class.java, "hashId", "c1seasons")
        assertOpens("seltetia://app/sentence/s1journey", SentenceShowActivity::class.java, "hashId", "s1journey")
        assertOpens("seltetia://app/user/u2bob", UserShowActivity::class.java, "hashId", "u2bob")
        assertOpens("seltetia://app/auth/qr?token=T0k3n", AuthQRConfirmActivity::class.java, "token", "T0k3n")
        // A filter accepts this link, since follow would fail otherwise, but no next activity is
        // started for it.
        assertNull(follow("seltetia://app/main/wenxue"))
    }
}
