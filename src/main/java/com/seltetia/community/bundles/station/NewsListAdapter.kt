/*
 * Renders News items as list rows: onCreateItemViewHolder inflates one NewsListItemBinding row per
 * holder. Its bindData fills the row's title and introduction from a News.
 */
package com.seltetia.community.bundles.station

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.seltetia.community.adapter.BaseRecyclerAdapter
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.databinding.NewsListItemBinding
import com.seltetia.community.model.News

class NewsListAdapter(context: Context): BaseRecyclerAdapter<News>(context) {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<News> {
        // attachToParent is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params resolve.
        val binding = NewsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewsListItemViewHolder(binding)
    }

    class NewsListItemViewHolder(itemBinding: NewsListItemBinding): BaseViewHolder<News>(itemBinding.root) {

        /**
         * Looked up once per holder and reused each time the row is rebound to another News.
         */
        private val titleView: TextView = itemBinding.textTitle
        private val introductionView: TextView = itemBinding.textIntroduction

        override fun bindData(data: News) {
            titleView.text = data.title
            introductionView.text = data.introduction
        }

    }
}
