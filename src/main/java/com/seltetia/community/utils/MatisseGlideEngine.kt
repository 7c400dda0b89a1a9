package com.seltetia.community.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.engine.ImageEngine

/**
 * Serves the Matisse picker's image loading through Glide. The thumbnail methods add the
 * placeholder and a center crop, while the full-image methods load the Uri straight into the view.
 * No method passes on the resize arguments. Every method force-unwraps context and imageView, so a
 * null throws NullPointerException.
 */
class MatisseGlideEngine : ImageEngine {
    /**
     * Returning true lets Matisse show GIFs, which Glide animates when loading the Uri.
     */
    override fun supportAnimatedGif(): Boolean = true
    override fun loadThumbnail(context: Context?, resize: Int, placeholder: Drawable?, imageView: ImageView?, uri: Uri?) {
        Glide.with(context!!)
                .load(uri)
                .apply(RequestOptions.placeholderOf(placeholder).centerCrop())
                .into(imageView!!)
    }
    override fun loadGifThumbnail(context: Context?, resize: Int, placeholder: Drawable?, imageView: ImageView?, uri: Uri?) {
        Glide.with(context!!)
                .load(uri)
                .apply(RequestOptions.placeholderOf(placeholder).centerCrop())
                .into(imageView!!)
    }
    override fun loadGifImage(context: Context?, resizeX: Int, resizeY: Int, imageView: ImageView?, uri: Uri?) {
        Glide.with(context!!)
                .load(uri).into(imageView!!)
    }
    override fun loadImage(context: Context?, resizeX: Int, resizeY: Int, imageView: ImageView?, uri: Uri?) {
        Glide.with(context!!)
                .load(uri).into(imageView!!)
    }
}
