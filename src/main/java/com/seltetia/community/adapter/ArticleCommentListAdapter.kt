/*
 * Builds the rows of a RecyclerView list of article comments by inflating the comment item layout
 * and wrapping it in a comment view holder; header handling, binding and clicks come from the base
 * adapter.
 */
package com.seltetia.community.adapter

import android.content.Context
import android.view.ViewGroup

import com.seltetia.community.R
import com.seltetia.community.adapter.viewholder.ArticleCommentViewHolder
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.model.ArticleComment

class ArticleCommentListAdapter(context:Context):BaseRecyclerAdapter<ArticleComment>(context) {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ArticleComment> {
        // attachToRoot is false so that the RecyclerView, not this call, attaches the row; a
        // header row never reaches this method.
        val view = inflater.inflate(R.layout.article_comment_item, parent, false)
        return ArticleCommentViewHolder(view)
    }
}
