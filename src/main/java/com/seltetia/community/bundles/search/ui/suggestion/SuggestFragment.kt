/*
 * Shows search suggestions for the current keyword and sends a tapped suggestion back to the
 * search screen. Setting keyword, or creating the view, calls updateSuggestList. That method
 * empties the list and, for a non-empty keyword, asks SuggestionPresenter to load suggestions. The
 * presenter holds this fragment as its viewInterface and reports results through showSuggestions,
 * which fills HistoryAdapter. Taps reach searchInterface through the adapter's click listener, so
 * searchInterface must be assigned before the first tap.
 */
package com.seltetia.community.bundles.search.ui.suggestion

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.seltetia.community.R
import com.seltetia.community.adapter.BaseRecyclerAdapter
import com.seltetia.community.adapter.ListItemClickListener
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.bundles.search.presenter.SuggestionPresenter
import com.seltetia.community.bundles.search.ui.SearchViewInterface
import com.seltetia.community.databinding.CommonItemIconTitleBinding
import com.seltetia.community.databinding.SearchSuggestFragmentBinding
import com.seltetia.community.fragment.BaseFragment

class SuggestFragment: BaseFragment(), SuggestionViewInterface {

    override val layout: Int = R.layout.search_suggest_fragment

    override val binding by viewBinding<SearchSuggestFragmentBinding>(CreateMethod.INFLATE)

    /**
     * Reads through binding on each access, so it only works while the view exists.
     */
    private val recyclerView: RecyclerView get() = binding.recyclerView

    /**
     * Lazy because requireContext throws before the fragment is attached; updateSuggestList only
     * touches it once a view exists.
     */
    private val adapter by lazy { HistoryAdapter(requireContext()) }

    /**
     * Wired to this fragment at construction, so the presenter can call showSuggestions from its
     * first request on.
     */
    private val presenter = SuggestionPresenter().apply { viewInterface = this@SuggestFragment }

    /**
     * Must be set by the owner before any suggestion is tapped; reading it while unset throws.
     */
    lateinit var searchInterface: SearchViewInterface

    /**
     * Every assignment re-runs updateSuggestList, even with an unchanged value. Before the view
     * exists it is only kept, and onViewCreated fills the list for it.
     */
    var keyword: String = ""
        set(value) {
            field = value
            updateSuggestList(value)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        updateSuggestList(keyword)
        adapter.listItemClickListener = object : ListItemClickListener {
            override fun onListItemClick(data: Any) {
                // An item that is not a String gives null here and, like an empty string, clears
                // the search instead of running it.
                val keyword = data as? String
                if (keyword.isNullOrEmpty()) {
                    searchInterface.clear()
                } else {
                    searchInterface.search(keyword)
                }
            }
        }
    }

    private fun updateSuggestList(keyword: String) {
        // Before onCreateView or after onDestroyView there is no view, so the adapter is left
        // alone.
        if (view == null) {
            return
        }
        if (keyword.isEmpty()) {
            adapter.reloadList(emptyList())
        } else {
            presenter.loadSuggestion(keyword)
            // Drops stale entries; filled results reach the adapter only through showSuggestions.
            adapter.reloadList(emptyList())
        }
    }

    override fun showSuggestions(keywords: List<String>) {
        adapter.reloadList(keywords)
    }

    /**
     * Binds each suggestion string into the icon-title item layout; the click listener on it is
     * set by the fragment in onViewCreated.
     */
    class HistoryAdapter(val context: Context): BaseRecyclerAdapter<String>(context) {
        class ViewHolder(itemBinding: CommonItemIconTitleBinding): BaseViewHolder<String>(itemBinding.root) {

            val titleView: TextView = itemBinding.textTitle

            override fun bindData(data: String) {
                titleView.text = data
            }

        }

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<String> {
            val binding = CommonItemIconTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

    }
}
