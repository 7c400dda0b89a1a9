/*
 * Hosts the search screen and switches one container between the entry, suggestion and result
 * fragments as the user types and submits. The edit text drives the flow. A text change updates
 * keyword and moves state to INPUTTING, or shows the entry fragment when the field is emptied. The
 * keyboard's search action or the menu item calls search. Each assignment to state runs
 * updateState, which passes the current keyword to the target fragment and swaps fragments through
 * showFragment, which tracks currentFragment.
 */
package com.seltetia.community.bundles.search.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.orhanobut.logger.Logger
import com.seltetia.community.R
import com.seltetia.community.activity.RoutedActivity
import com.seltetia.community.bundles.search.SearchHistoryCache
import com.seltetia.community.bundles.search.SearchHistoryModel
import com.seltetia.community.bundles.search.ui.entry.EntryFragment
import com.seltetia.community.bundles.search.ui.result.ResultFragment
import com.seltetia.community.bundles.search.ui.suggestion.SuggestFragment
import com.seltetia.community.databinding.ActivitySearchBinding
import com.seltetia.community.utils.safeString
import com.seltetia.community.utils.showKeyboard

/**
 * 1.默认空
 * 2.输入过程中: 显示 suggestions
 * 3.输入结束: result
 */
class SearchActivity : RoutedActivity(), SearchViewInterface {
    override var layoutActivity = R.layout.activity_search
    override val binding by viewBinding<ActivitySearchBinding>(CreateMethod.INFLATE)

    private val tabLayout get() = binding.tabLayout

    /**
     * Lateinit, and assigned in loadSubviews before the first showFragment call, which reads it to
     * decide what to hide.
     */
    private lateinit var currentFragment: Fragment

    /**
     * Every assignment, even of the same value, runs updateState again and so shows a fragment
     * again.
     */
    var state: SearchState = SearchState.EMPTY
        set(value) {
            field = value
            updateState(value)
        }

    /**
     * Writes back to the edit text only when the text differs, because setText fires the
     * TextWatcher, which assigns keyword again and would recurse without this check.
     */
    private var keyword: String = ""
        set(value) {
            field = value
            if (binding.editSearch.text.toString() != value) {
                binding.editSearch.setText(value)
            }
            Logger.d("keyword = $keyword")
        }

    /**
     * Built lazily, so each fragment is created on first display. The entry and suggest fragments
     * receive this activity as searchInterface, and the result fragment does not.
     */
    private val entryFragment: EntryFragment by lazy {
        EntryFragment().apply {
            searchInterface = this@SearchActivity
        }
    }

    private val suggestFragment: SuggestFragment by lazy {
        SuggestFragment().apply {
            searchInterface = this@SearchActivity
        }
    }

    private val resultFragment: ResultFragment by lazy {
        ResultFragment()
    }

    override fun loadSubviews() {
        super.loadSubviews()
        // toolbar
        setSupportActionBar(binding.searchToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // fragment
        currentFragment = entryFragment
        showEntry()
        // editText
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                keyword = s.safeString()
                if (keyword.isEmpty()) {
                    showEntry()
                } else {
                    state = SearchState.INPUTTING
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
        // Returning true consumes the search action, and any other action falls through to default
        // handling.
        binding.editSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(keyword)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.editSearch.showKeyboard()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            search(keyword)
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // From the results Back returns to the entry screen; from there it leaves.
        if (state == SearchState.RESULT) clear() else super.onBackPressed()
    }

    override fun search(keyword: String) {
        // The keyword is set before the state, so updateState passes the new keyword to the result
        // fragment. For example, search("cat") from an empty field writes "cat" into the edit
        // text, whose watcher moves state to INPUTTING, and the next line then moves it to RESULT.
        this.keyword = keyword
        state = SearchState.RESULT
        resultFragment.search(keyword)
        // Recorded for the suggestions shown while typing.
        if (keyword.isNotEmpty()) {
            SearchHistoryCache.shared.run {
                loadOnce()
                save(SearchHistoryModel(keyword))
            }
        }
        // Clearing focus and hiding the soft keyboard leave the results uncovered after a submit.
        binding.editSearch.clearFocus()
        val imm: InputMethodManager = getSystemService(
                Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.editSearch.windowToken, 0)
    }

    override fun clear() {
        // setText("") fires the watcher, which already shows the entry fragment; setting EMPTY
        // afterwards shows it again, and showFragment does not add it twice.
        binding.editSearch.setText("")
        binding.editSearch.clearFocus()
        state = SearchState.EMPTY
    }

    /**
     * Tab layout visibility follows from this mapping, because only the RESULT branch ends in
     * showResult, which makes the tabs visible.
     */
    private fun updateState(state: SearchState) {
        when (state) {
            SearchState.EMPTY -> {
                showEntry()
            }
            SearchState.INPUTTING -> {
                suggestFragment.keyword = keyword
                showSuggest()
            }
            SearchState.RESULT -> {
                resultFragment.keyword = keyword
                showResult()
            }
        }
    }

    private fun showEntry() {
        showFragment(entryFragment, "entry")
        tabLayout.visibility = View.GONE
    }

    private fun showSuggest() {
        showFragment(suggestFragment, "suggest")
        tabLayout.visibility = View.GONE
    }

    private fun showResult() {
        showFragment(resultFragment, "result")
        tabLayout.visibility = View.VISIBLE
    }

    /**
     * Hides the outgoing fragment instead of removing it, so each fragment keeps its state. A
     * fragment is added to the container under its tag only once and is only shown after that.
     */
    private fun showFragment(fragment: Fragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        if (currentFragment != fragment)
            transaction.hide(currentFragment)
        if (!fragment.isAdded) {
            transaction.add(R.id.search_container, fragment, tag)
        }
        transaction.show(fragment)
        // commit is asynchronous, so the switch is applied on a later main-thread pass, while
        // currentFragment is updated immediately.
        transaction.commit()
        currentFragment = fragment
    }

}
