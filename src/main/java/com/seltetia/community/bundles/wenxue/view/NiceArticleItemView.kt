/*
 * Renders one article row as an Epoxy model: bind copies the article's title and author name into
 * the holder's text views, has Glide load the cover into the image view, and makes a tap anywhere
 * on the row call listener.
 */
package com.seltetia.community.bundles.wenxue.view

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.seltetia.community.R
import com.seltetia.community.model.Article
import com.seltetia.community.utils.KotlinEpoxyHolder

@EpoxyModelClass
abstract class NiceArticleItemView : EpoxyModelWithHolder<NiceArticleItemView.Holder>() {

    @EpoxyAttribute var article: Article? = null
    /**
     * Read only when the row is tapped, so it must be set before any tap.
     */
    @EpoxyAttribute lateinit var listener: () -> Unit

    override fun bind(holder: Holder) {
        holder.titleView.text = article?.title
        holder.nameView.text = article?.author?.name

        Glide.with(holder.view.context).load(article?.cover).into(holder.coverView)

        holder.view.setOnClickListener {
            listener()
        }
    }

    class Holder : KotlinEpoxyHolder() {

        val titleView: TextView by bind(R.id.text_title)
        val nameView: TextView by bind(R.id.text_name)
        val coverView: ImageView by bind(R.id.img_cover)

    }
}
