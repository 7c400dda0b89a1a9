/*
 * Exercises SearchActivity against the test server, from the entry view with its hot keywords
 * through submitted searches, result tabs and search history. The extension helpers share one
 * flow. open waits for the hot keywords to load, submit types a keyword and fires the keyboard's
 * search action, results finds one result list by its tab title, and opens taps a row and reports
 * which activity and hashId it started. Back first returns to the entry and only then leaves the
 * activity, and the suggestion list draws on keywords that earlier searches stored in history.
 */
package com.seltetia.community.bundles.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seltetia.community.AppTest
import com.seltetia.community.R
import com.seltetia.community.activity.ArticleShowActivity
import com.seltetia.community.activity.CollectionShowActivity
import com.seltetia.community.activity.SentenceShowActivity
import com.seltetia.community.bundles.search.ui.SearchActivity
import com.seltetia.community.bundles.search.ui.result.ResultFragment
import com.seltetia.community.bundles.search.ui.result.ResultListFragment
import com.seltetia.community.bundles.search.ui.suggestion.SuggestFragment
import com.seltetia.community.bundles.user.UserShowActivity
import com.seltetia.community.rowTexts
import com.seltetia.community.tapRow
import com.seltetia.community.utils.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SearchTest : AppTest() {

    private fun open(): SearchActivity {
        Navigation.to("/search/entry")
        // Waiting for "moon" among the hot keywords ensures the server's list has loaded before
        // any test types or taps.
        return (startNext() as SearchActivity).also { s -> waitUntil("hot keywords") { "moon" in s.hotKeywords() } }
    }

    private fun SearchActivity.hotKeywords() = texts(findViewById(R.id.flex_container))

    private fun SearchActivity.submit(keyword: String) {
        binding.editSearch.setText(keyword)
        // Sending IME_ACTION_SEARCH to the field mimics the keyboard's search key; idling then
        // runs the fragment changes the search posts.
        binding.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The result fragment is found by its "result" tag, and each tab is a child ResultListFragment
     * matched by title; first throws if no tab has that title.
     */
    private fun SearchActivity.results(kind: String): RecyclerView =
        (supportFragmentManager.findFragmentByTag("result") as ResultFragment).childFragmentManager.fragments
            .filterIsInstance<ResultListFragment<*>>().first { it.title == kind }.binding.recyclerView

    private fun SearchActivity.opens(kind: String, row: String): Pair<String?, String?> {
        val list = results(kind)
        // Row text can hold more than the title, so rows are matched by containment and tapped
        // only once the wanted one is shown.
        waitUntil("$kind $row") { list.rowTexts().any { row in it } }
        list.tapRow(row)
        // Returns the started activity's class name paired with its hashId extra; either side is
        // null if missing.
        return nextIntent().let { it.component?.className to it.getStringExtra("hashId") }
    }

    @Test
    fun searchShowsResultsAndBackReturnsToTheEntryThenLeaves() {
        val search = open()
        search.submit("moon")
        assertEquals(ArticleShowActivity::class.java.name to "a2moon", search.opens("文章", "Moon over the River"))
        assertEquals(View.VISIBLE, search.binding.tabLayout.visibility)
        // The first back returns to the entry view with the field cleared but keeps the activity;
        // only the second back finishes it.
        search.onBackPressed()
        waitUntil("entry") { search.findViewById<View>(R.id.flex_container).isShown }
        assertEquals("", search.binding.editSearch.text.toString())
        assertFalse(search.isFinishing)
        search.onBackPressed()
        assertTrue(search.isFinishing)
    }

    @Test
    fun aKeywordMatchingSeveralKindsListsEachKindAndRowsOpenTheirItems() {
        val search = open()
        // A single letter matches items of every kind, so all four tabs get rows: articles,
        // collections, sentences and users.
        search.submit("a")
        assertEquals(ArticleShowActivity::class.java.name to "a1spring", search.opens("文章", "Spring Rain"))
        assertEquals(CollectionShowActivity::class.java.name to "c2night", search.opens("文集", "Night Stories"))
        assertEquals(SentenceShowActivity::class.java.name to "s3river", search.opens("句子", "No man ever steps"))
        assertEquals(UserShowActivity::class.java.name to "u1alice", search.opens("用户", "Alice"))
    }

    @Test
    fun aKeywordMatchingNothingEmptiesEveryList() {
        val search = open()
        search.submit("moon")
        val articles = search.results("文章")
        // Waiting for moon's rows first shows the lists were filled, so the empty lists after the
        // next search come from that search.
        waitUntil("moon results") { articles.rowTexts().isNotEmpty() }
        search.submit("zzqx")
        waitUntil("no results") { listOf("文章", "文集", "句子", "用户").all { search.results(it).rowTexts().isEmpty() } }
    }

    @Test
    fun tappingAHotKeywordSearchesIt() {
        val search = open()
        val flex = search.findViewById<ViewGroup>(R.id.flex_container)
        (0 until flex.childCount).map { flex.getChildAt(it).findViewById<TextView>(R.id.text_keyword) }
            .first { it.text == "spring" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("spring", search.binding.editSearch.text.toString())
        assertEquals(ArticleShowActivity::class.java.name to "a1spring", search.opens("文章", "Spring Rain"))
    }

    @Test
    fun clearingTheHistoryCacheRemovesTheSavedHistory() {
        val history = SearchHistoryCache(10)
        history.save(SearchHistoryModel("river"))
        // Clearing the underlying cache must also remove the entry that save stored under
        // "rg_search_history".
        history.cache.clear()
        assertNull(history.cache.get("rg_search_history"))
    }

    @Test
    fun typingSuggestsEarlierSearchesAndTappingOneSearchesIt() {
        val search = open()
        // Submitting "river" stores it in history; back returns to the entry so that typing shows
        // the suggestion fragment.
        search.submit("river")
        search.onBackPressed()
        search.binding.editSearch.setText("riv")
        shadowOf(Looper.getMainLooper()).idle()
        val suggestions = (search.supportFragmentManager.findFragmentByTag("suggest") as SuggestFragment).binding.recyclerView
        // The prefix "riv" must suggest exactly the earlier search and nothing else.
        waitUntil("suggestion") { suggestions.rowTexts() == listOf("river") }
        suggestions.tapRow("river")
        assertEquals(SentenceShowActivity::class.java.name to "s3river", search.opens("句子", "No man ever steps"))
    }
}
