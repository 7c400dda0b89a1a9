/*
 * Checks that Navigation.dispatch maps URLs to screens. Links on the site's own domain, bare or
 * with the www or test subdomain, start the matching show activity. So do links with the app's
 * seltetia scheme. In each case the item's hash id arrives as the hashId extra.
 */
package com.seltetia.community.utils

import com.seltetia.community.AppTest
import com.seltetia.community.activity.ArticleShowActivity
import com.seltetia.community.activity.CollectionShowActivity
import com.seltetia.community.activity.SentenceShowActivity
import com.seltetia.community.bundles.user.UserShowActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class NavigationTest : AppTest() {

    /**
     * Dispatches url and returns the class and the hashId extra of the activity it started, so
     * each case compares as one pair.
     */
    private fun dispatched(url: String): Pair<String?, String?> {
        Navigation.dispatch(url)
        return nextIntent().let { it.component?.className to it.getStringExtra("hashId") }
    }

    @Test
    fun ownDomainURLsOpenTheirScreens() {
        assertEquals(ArticleShowActivity::class.java.name to "a1spring", dispatched("https://community.example/article/a1spring"))
        assertEquals(CollectionShowActivity::class.java.name to "c1seasons", dispatched("https://www.community.example/collection/c1seasons"))
        assertEquals(SentenceShowActivity::class.java.name to "s1journey", dispatched("https://test.community.example/sentence/s1journey"))
        assertEquals(UserShowActivity::class.java.name to "u2bob", dispatched("https://community.example/user/u2bob"))
        // The custom scheme carries the id as a query parameter instead of a path segment, yet
        // must fill the same extra.
        assertEquals(UserShowActivity::class.java.name to "u3carol", dispatched("seltetia://user/show?hashId=u3carol"))
    }
}
