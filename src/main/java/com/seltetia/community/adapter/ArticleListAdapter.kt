/*
 * Lists articles in a RecyclerView and, on a tap, opens the article page for that row's hashId.
 */
package com.seltetia.community.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.seltetia.community.R
import com.seltetia.community.adapter.viewholder.ArticleViewHolder
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.model.Article
import com.seltetia.community.utils.Navigation

/**
 * Open so subclasses can change the layout or the tap target.
 */
open class ArticleListAdapter(context: Context): BaseRecyclerAdapter<Article>(context) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Article> {
        val view = inflater.inflate(R.layout.article_item, parent, false)
        return ArticleViewHolder(view)
    }

    override fun onItemClicked(itemView: View, position: Int) {
        // Position is already the header-adjusted index into dataList. Overriding this replaces
        // the base behaviour, so listItemClickListener is not called for articles.
        Navigation.to("/wenxue/article", "hashId", dataList[position].hashId)
    }
}
