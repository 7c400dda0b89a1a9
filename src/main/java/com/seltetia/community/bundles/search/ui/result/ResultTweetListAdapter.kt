/*
 * Shows tweet search results with the article result item layout, putting each tweet's content
 * into that layout's title view; click handling is left to the base adapter.
 */
package com.seltetia.community.bundles.search.ui.result

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.seltetia.community.adapter.BaseRecyclerAdapter
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.bundles.quanzi.model.Tweet
import com.seltetia.community.databinding.SearchResultArticleItemBinding

class ResultTweetListAdapter(context: Context) : BaseRecyclerAdapter<Tweet>(context) {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Tweet> {
        val binding = SearchResultArticleItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(itemBinding: SearchResultArticleItemBinding) : BaseViewHolder<Tweet>(itemBinding.root) {
        val titleView = itemBinding.textTitle

        override fun bindData(data: Tweet) {
            // The tweet's full content goes into textTitle, the only view of the article layout
            // that is bound here.
            titleView.text = data.content
        }
    }
}
