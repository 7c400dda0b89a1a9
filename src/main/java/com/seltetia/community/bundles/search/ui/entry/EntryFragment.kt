/*
 * Shows suggested search keywords as tappable tags in a row-direction flex container and passes a
 * tapped keyword to the search screen. The init block links the presenter back to this fragment.
 * onViewCreated finds the container and asks the presenter for suggestions, which return through
 * showSuggestKeywords. searchInterface is lateinit, so it must be assigned before any tag is
 * tapped.
 */
package com.seltetia.community.bundles.search.ui.entry

import android.os.Bundle
import android.view.View
import android.widget.TextView

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import com.seltetia.community.R
import com.seltetia.community.bundles.search.presenter.EntryPresenter
import com.seltetia.community.bundles.search.ui.SearchViewInterface
import com.seltetia.community.databinding.FragmentSearchEntryBinding
import com.seltetia.community.fragment.BaseFragment

class EntryFragment :
    BaseFragment(),
    EntryViewInterface,
    View.OnClickListener {

    override val layout = R.layout.fragment_search_entry

    override val binding: FragmentSearchEntryBinding by viewBinding(createMethod = CreateMethod.INFLATE)

    private val presenter = EntryPresenter()

    private var keywordContainer: FlexboxLayout? = null

    init {
        // This is set at construction, so the presenter can already call back when loadSuggestion
        // runs in onViewCreated.
        presenter.viewInterface = this
    }

    lateinit var searchInterface: SearchViewInterface

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If contentView or the view is missing, keywordContainer stays null and every later ?.
        // call on it does nothing.
        keywordContainer = contentView?.findViewById(R.id.flex_container)
        keywordContainer?.flexDirection = FlexDirection.ROW

        presenter.loadSuggestion()
    }

    override fun showSuggestKeywords(keywords: List<String>) {
        // The container is cleared first so each call replaces the tags instead of adding to them.
        keywordContainer?.removeAllViews()

        keywords.forEach {
            val keywordBinding =
                layoutInflater.inflate(R.layout.tag_keyword, keywordContainer, false)
            with(keywordBinding.findViewById<TextView>(R.id.text_keyword)) {
                text = it
                // All tags share this fragment as their listener, and onClick tells them apart
                // only by their text.
                setOnClickListener(this@EntryFragment)
            }

            keywordContainer?.addView(keywordBinding)
        }
    }

    /**
     * This is left empty, so history keywords are never displayed.
     */
    override fun showHistoryKeywords(keywords: List<String>) {

    }

    override fun onClick(v: View?) {
        if (v is TextView) {
            val text = v.text.toString()
            // A tag with empty text is ignored and starts no search.
            if (text.isNotEmpty()) {
                searchInterface.search(text)
            }
        }
    }
}
