/*
 * Opens a seeded collection by route, waits for its description and an article, checks the title
 * prefix, and checks that tapping the article opens it by hashId.
 */
package com.seltetia.community.activity

import org.junit.Assert.assertEquals
import org.junit.Test

/** The collection screen (/wenxue/collection). */
class CollectionShowActivityTest : LiteratureTest() {

    @Test
    fun showsItsHeaderAndArticles() {
        val collection = open("/wenxue/collection", "hashId", "c2night") as CollectionShowActivity
        waitFor(collection, "Stories that happen after dark.")
        assertEquals("文集：Night Stories", collection.title)
        waitFor(collection, "The Last Train")
        tap(collection.window.decorView, "The Last Train")
        assertEquals("a3train", nextIntent().getStringExtra("hashId"))
    }
}
