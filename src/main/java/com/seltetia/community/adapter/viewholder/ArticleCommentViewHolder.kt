/*
 * Binds one article comment into its row: the comment text, the author name and the author avatar
 * loaded through Glide.
 */
package com.seltetia.community.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.seltetia.community.R
import com.seltetia.community.model.ArticleComment
import de.hdodenhof.circleimageview.CircleImageView

class ArticleCommentViewHolder(itemView: View) : BaseViewHolder<ArticleComment>(itemView) {

    private val contentView: TextView = itemView.findViewById(R.id.text_content)
    private val nameView: TextView = itemView.findViewById(R.id.nameView)
    private val avatarView: CircleImageView = itemView.findViewById(R.id.avatarView)

    override fun bindData(data: ArticleComment) {
        contentView.text = data.content
        // The author is optional here: a null author leaves a null name text and gives Glide a
        // null model instead of throwing.
        nameView.text = data.author?.name
        Glide.with(context).load(data.author?.avatar).into(avatarView)
    }
}
