/*
 * Changes only row creation in the article list adapter, so user article rows use the
 * user_article_item layout and UserArticleViewHolder.
 */
package com.seltetia.community.user

import android.content.Context
import android.view.ViewGroup
import com.seltetia.community.R
import com.seltetia.community.adapter.ArticleListAdapter
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.model.Article

class UserArticleListAdapter(context: Context) : ArticleListAdapter(context) {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Article> {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        val itemView = inflater.inflate(R.layout.user_article_item, parent, false)
        return UserArticleViewHolder(itemView)
    }
}
