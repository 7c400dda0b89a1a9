/*
 * Shows user avatars in a grid-style adapter view, drawing from the list kept by RGListAdapter and
 * loading each image with Glide into a circular image view.
 */
package com.seltetia.community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.seltetia.community.R
import com.seltetia.community.model.User

import de.hdodenhof.circleimageview.CircleImageView

class AvatarGridAdapter(private val context: Context): RGListAdapter<User>() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused as is and only the image is replaced below.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.grid_avatar_item, parent, false)

        val imageAvatar = view.findViewById<CircleImageView>(R.id.image_avatar)
        // A new load runs on every getView call, so a reused view shows the avatar of the current
        // position.
        Glide.with(context).load(data[position].avatar).into(imageAvatar)

        return view
    }
}
