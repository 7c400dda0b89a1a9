/*
 * Binds a Collection into a compact row of cover image and title, without the author details that
 * CollectionViewHolder shows.
 */
package com.seltetia.community.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.seltetia.community.R
import com.seltetia.community.model.Collection

class SelectCollectionViewHolder(itemView: View) : BaseViewHolder<Collection>(itemView) {

    private val coverView: ImageView = itemView.findViewById(R.id.img_cover)
    private val titleView: TextView = itemView.findViewById(R.id.text_title)


    override fun bindData(data: Collection) {
        // The cover loads plainly, with no thumbnail pass or fade.
        Glide.with(context).load(data.cover).into(coverView)
        titleView.text = data.title
    }
}
