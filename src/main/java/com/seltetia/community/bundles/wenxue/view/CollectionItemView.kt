/*
 * An Epoxy model that binds one collection tile from wenxue_collection_item_layout, loading the
 * cover with Glide, setting the title, and calling listener on tap.
 */
package com.seltetia.community.bundles.wenxue.view

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.seltetia.community.R
import com.seltetia.community.model.Collection
import com.seltetia.community.utils.KotlinEpoxyHolder

@EpoxyModelClass(layout = R.layout.wenxue_collection_item_layout)
abstract class CollectionItemView: EpoxyModelWithHolder<CollectionItemView.Holder>() {
    @EpoxyAttribute
    var collection: Collection? = null
    @EpoxyAttribute
    lateinit var listener: () -> Unit

    override fun bind(holder: Holder) {
        Glide.with(holder.view.context).load(collection?.cover).into(holder.coverView)
        holder.titleView.text = collection?.title

        holder.view.setOnClickListener { listener() }
    }

    class Holder: KotlinEpoxyHolder() {
        val coverView: ImageView by bind(R.id.img_cover)
        val titleView: TextView by bind(R.id.text_title)
    }
}
