/*
 * Binds a Sentence row (content text, author name and avatar) and sends taps on the name or avatar
 * to the author's user page by hashId. The like button is only looked up here; SentenceListAdapter
 * sets its state and listener.
 */
package com.seltetia.community.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.like.LikeButton
import com.seltetia.community.R
import com.seltetia.community.model.Sentence
import com.seltetia.community.model.User
import com.seltetia.community.utils.Navigation
import de.hdodenhof.circleimageview.CircleImageView

class SentenceViewHolder(itemView: View) : BaseViewHolder<Sentence>(itemView) {

    private val contentView: TextView = itemView.findViewById(R.id.content)
    private val avatarView : CircleImageView = itemView.findViewById(R.id.avatarView)
    private val nameView : TextView = itemView.findViewById(R.id.nameView)
    /**
     * Public so the adapter can set its state and listener after binding.
     */
    val likeButton: LikeButton = itemView.findViewById(R.id.btn_like)

    override fun bindData(data: Sentence) {
        contentView.text = data.content
        // The author must be non-null; this !! throws before the avatar's safe call is reached.
        nameView.text = data.author!!.name

        Glide.with(context).load(data.author?.avatar).into(avatarView)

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
