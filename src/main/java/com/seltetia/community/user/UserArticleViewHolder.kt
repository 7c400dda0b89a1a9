/*
 * Fills a user article row from one Article: the title, the summary and a meta line built by the
 * meta extension.
 */
package com.seltetia.community.user

import android.view.View
import android.widget.TextView
import com.seltetia.community.R
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.extension.meta
import com.seltetia.community.model.Article

class UserArticleViewHolder(itemView: View) : BaseViewHolder<Article>(itemView) {
    /**
     * Each of the three views is looked up once per holder, so a rebind while scrolling only sets
     * text.
     */
    private val titleView: TextView = itemView.findViewById(R.id.titleView)
    private val summaryView: TextView = itemView.findViewById(R.id.summary)
    private val metaView: TextView = itemView.findViewById(R.id.meta)

    override fun bindData(data: Article) {
        titleView.text = data.title
        summaryView.text = data.summary
        metaView.text = data.meta()
    }
}
