/*
 * An Epoxy model that binds one article row from wenxue_article_item, showing the title, author
 * name and author avatar and forwarding taps to listener. Epoxy generates the concrete subclass
 * and its setters from the abstract class and its @EpoxyAttribute fields.
 */
package com.seltetia.community.bundles.wenxue.view

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.seltetia.community.R
import com.seltetia.community.model.Article
import com.seltetia.community.utils.KotlinEpoxyHolder
import de.hdodenhof.circleimageview.CircleImageView

@EpoxyModelClass(layout = R.layout.wenxue_article_item)
abstract class ArticleItemView: EpoxyModelWithHolder<ArticleItemView.Holder>() {

    @EpoxyAttribute
    var article: Article? = null
    @EpoxyAttribute
    lateinit var listener: () -> Unit

    override fun bind(holder: Holder) {
        holder.titleView.text = article?.title
        holder.nameView.text = article?.author?.name
        Glide.with(holder.view.context).load(article?.author?.avatar).into(holder.avatarView)

        holder.view.setOnClickListener {
            listener()
        }
    }

    class Holder: KotlinEpoxyHolder() {
        val titleView: TextView by bind(R.id.text_title)
        val nameView: TextView by bind(R.id.text_name)
        val avatarView: CircleImageView by bind(R.id.img_avatar)

    }
}
