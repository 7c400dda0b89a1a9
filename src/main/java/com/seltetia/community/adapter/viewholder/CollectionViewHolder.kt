/*
 * Binds a Collection card: title, description, cover image, and the author's name and avatar. Taps
 * on the name or avatar go through gotoUser to the author's user page, passing the author's
 * hashId.
 */
package com.seltetia.community.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.seltetia.community.R
import com.seltetia.community.model.Collection
import com.seltetia.community.model.User
import com.seltetia.community.utils.Navigation
import de.hdodenhof.circleimageview.CircleImageView

open class CollectionViewHolder(itemView: View) : BaseViewHolder<Collection>(itemView) {

    private val coverView: ImageView = itemView.findViewById(R.id.cover)
    private val titleView: TextView = itemView.findViewById(R.id.titleView)
    private val descriptionView: TextView = itemView.findViewById(R.id.description)

    private val avatarView: CircleImageView = itemView.findViewById(R.id.avatarView)
    private val nameView: TextView = itemView.findViewById(R.id.nameView)

    override fun bindData(data: Collection) {
        titleView.text = data.title
        descriptionView.text = data.description
        // The author must be non-null: this !! throws first, so the safe call on the avatar line
        // below never sees a null author.
        nameView.text = data.author!!.name
        // Glide first shows a copy at a quarter of the target size, then cross-fades into the full
        // cover.
        Glide.with(context).load(data.cover).thumbnail(.25f).transition(DrawableTransitionOptions.withCrossFade()).into(coverView)
        Glide.with(context).load(data.author?.avatar).into(avatarView)

        // Reset on every bind so a recycled card opens the author it now shows.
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
