/*
 * Binds an Article into its row (author avatar and name, title, summary, meta text and category
 * name). Taps on the avatar or name open the author's user page through gotoUser, which passes the
 * author's hashId.
 */
package com.seltetia.community.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.seltetia.community.R
import com.seltetia.community.extension.meta
import com.seltetia.community.model.Article
import com.seltetia.community.model.User
import com.seltetia.community.utils.Navigation
import de.hdodenhof.circleimageview.CircleImageView

class ArticleViewHolder(itemView: View) : BaseViewHolder<Article>(itemView) {

    private val avatarView : CircleImageView = itemView.findViewById(R.id.avatarView)
    private val nameView : TextView = itemView.findViewById(R.id.nameView)
    private val titleView : TextView = itemView.findViewById(R.id.titleView)
    private val summaryView : TextView = itemView.findViewById(R.id.summary)
    private val metaView : TextView = itemView.findViewById(R.id.meta)
    private val categoryView : TextView = itemView.findViewById(R.id.text_category)


    override fun bindData(data: Article) {
        // The author must be non-null: every author read here asserts it with !!, so a missing
        // author throws NullPointerException at this line.
        Glide.with(context).load(data.author!!.avatar).into(avatarView)
        titleView.text = data.title
        nameView.text = data.author!!.name
        summaryView.text = data.summary
        metaView.text = data.meta()
        // The category, by contrast, may be null and then leaves the text null.
        categoryView.text = data.category?.name

        // Listeners are set on every bind, replacing those of the holder's previous item, so a
        // recycled row opens the author it now shows.
        nameView.setOnClickListener {
            gotoUser(data.author!!)
        }

        avatarView.setOnClickListener {
            gotoUser(data.author!!)
        }
    }

    private fun gotoUser(user: User) {
        Navigation.to("/user/show", "hashId", user.hashId)
    }
}
