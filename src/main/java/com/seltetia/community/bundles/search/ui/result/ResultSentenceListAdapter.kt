/*
 * Shows sentence search results as rows of content and author name built from
 * SearchResultSentenceItemBinding, and opens the tapped sentence by its hashId.
 */
package com.seltetia.community.bundles.search.ui.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.seltetia.community.adapter.BaseRecyclerAdapter
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.databinding.SearchResultSentenceItemBinding
import com.seltetia.community.model.Sentence
import com.seltetia.community.utils.Navigation

class ResultSentenceListAdapter(context: Context) : BaseRecyclerAdapter<Sentence>(context) {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Sentence> {
        val binding = SearchResultSentenceItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onItemClicked(itemView: View, position: Int) {
        super.onItemClicked(itemView, position)
        // The tapped row is looked up by position in dataList, so the position must index the list
        // currently shown.
        val sentence = dataList[position]
        Navigation.to("/wenxue/sentence", "hashId", sentence.hashId)
    }

    class ViewHolder(itemBinding: SearchResultSentenceItemBinding) : BaseViewHolder<Sentence>(itemBinding.root) {
        private val contentView = itemBinding.textContent
        private val authorView = itemBinding.textAuthor

        override fun bindData(data: Sentence) {
            contentView.text = data.content
            // The author is optional; when it is null the author view gets null text rather than
            // failing.
            authorView.text = data.author?.name
        }
    }
}
