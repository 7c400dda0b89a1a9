/*
 * Fills a collection row from one Collection: the title and description go in as text, and Glide
 * loads the cover image from data.cover.
 */
package com.seltetia.community.user

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.seltetia.community.R
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.model.Collection

class UserCollectionViewHolder(itemView: View) : BaseViewHolder<Collection>(itemView) {
    private val coverView: ImageView = itemView.findViewById(R.id.cover)
    private val titleView: TextView = itemView.findViewById(R.id.titleView)
    private val descriptionView: TextView = itemView.findViewById(R.id.description)

    override fun bindData(data: Collection) {
        titleView.text = data.title
        descriptionView.text = data.description
        // Glide first shows a thumbnail at a quarter of the target size and then cross-fades to
        // the full image; into(coverView) also replaces any earlier load on this recycled view.
        Glide.with(context).load(data.cover)
            .thumbnail(0.25f)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(coverView)
    }
}
