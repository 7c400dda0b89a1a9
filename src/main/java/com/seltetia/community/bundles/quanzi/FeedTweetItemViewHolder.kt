/*
 * Binds one tweet to a recycled feed row: its text, a nine-cell grid of image thumbnails, the like
 * icon and an optional link card. The row's views are looked up once, on first use, and reused for
 * every later bind. Each branch below sets both states, shown or hidden and custom or default
 * icon, so nothing from the tweet the row held before stays on screen.
 */
package com.seltetia.community.bundles.quanzi

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.seltetia.community.R
import com.seltetia.community.bundles.quanzi.model.Tweet
import com.seltetia.community.utils.Navigation

import me.simple.view.ImageAdapter
import me.simple.view.NineGridView

class FeedTweetItemViewHolder(itemView: View) : BaseFeedItemViewHolder(itemView) {
    private val contentView by lazy {
        itemView.findViewById<TextView>(R.id.text_content)
    }

    private val gridView by lazy {
        itemView.findViewById<NineGridView>(R.id.grid_view)
    }

    private val webpageContainer by lazy {
        itemView.findViewById<LinearLayout>(R.id.webpage_container)
    }

    private val webpageTitleView by lazy {
        itemView.findViewById<TextView>(R.id.webpage_title)
    }

    private val webpageIconView by lazy {
        itemView.findViewById<ImageView>(R.id.webpage_icon)
    }

    override fun bindData(data: Tweet) {
        super.bindData(data)
        contentView.text = data.content

        // A new adapter is built on every bind; each cell loads the small thumbnail,
        // center-cropped with a cross-fade, while the full-size url is only used on tap.
        val adapter = ImageAdapter(data.images, { view, image, _ ->
            Glide.with(view).load(image.thumbnail)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .into(view)
        })
        // The viewer gets the tapped image's url plus every url of the tweet in their list order,
        // so it can page through the whole set.
        adapter.setOnItemViewClick { image, _ ->
            val images = data.images.map { it.url }
            Navigation.showImage(image.url, images)
        }
        adapter.setOnExtraViewClick { _ -> }

        gridView.adapter = adapter

        // The icon is set on both paths; setting it only when liked would leave a filled heart on
        // a recycled row.
        if (data.hasLiked) {
            likeButton.setImageResource(R.mipmap.icon_heart_small)
        } else {
            likeButton.setImageResource(R.mipmap.icon_heart_o_small)
        }

        val webpage = data.webpage
        if (webpage != null) {
            webpageContainer.visibility = View.VISIBLE
            // The default link icon shows as a placeholder while the remote icon loads.
            if (webpage.icon != null) {
                Glide.with(context)
                    .load(webpage.icon)
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_tweet_link))
                    .into(webpageIconView)
            } else {
                // Clearing first cancels any pending load on this recycled view, so an earlier
                // tweet's icon cannot land over the default icon set next.
                Glide.with(context).clear(webpageIconView)
                webpageIconView.setImageResource(R.mipmap.icon_tweet_link)
            }
            webpageTitleView.text = webpage.title
        } else {
            webpageContainer.visibility = View.GONE
        }

    }
}
