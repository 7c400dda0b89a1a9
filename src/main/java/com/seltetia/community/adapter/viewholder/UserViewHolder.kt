/*
 * Binds a User row: the avatar loaded through Glide and the display name.
 */
package com.seltetia.community.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.seltetia.community.R
import com.seltetia.community.model.User
import de.hdodenhof.circleimageview.CircleImageView

class UserViewHolder(itemView: View) : BaseViewHolder<User>(itemView) {

    /**
     * These views are public, unlike the other holders' views, which stay private.
     */
    val avatarView: CircleImageView = itemView.findViewById(R.id.avatarView)
    val nameView: TextView = itemView.findViewById(R.id.nameView)


    override fun bindData(data: User) {
        Glide.with(context).load(data.avatar).into(avatarView)
        nameView.text = data.name
    }
}
