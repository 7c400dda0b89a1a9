/*
 * Opens Android share choosers for text, a rendered bitmap or image files. Receiving apps get
 * images as FileProvider content URIs under the authority com.seltetia.community.fileProvider,
 * together with a read-permission grant. For this reason the files must lie in a path configured
 * for that provider. share(text, images) picks a text, single-image or multi-image intent from the
 * list size.
 */
package com.seltetia.community.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 *  分享
 */
class ShareHelper(private val context: Context) {

    fun shareText(text: String) {
        Intent().apply {
            action = Intent.ACTION_SEND
            // EXTRA_SUBJECT 分享至邮箱时的主题
            putExtra(Intent.EXTRA_SUBJECT, "若古分享")
            // EXTRA_TEXT 分享内容
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
            context.startActivity(Intent.createChooser(this, "分享内容到"))
        }
    }

    fun shareImage(bitmap: Bitmap, title: String? = null): Boolean {
        // The random suffix runs from 0 to 9999, so names can repeat and overwrite an earlier file
        // in the cache.
        val file = File(context.cacheDir, "sentence_${(Math.random() * 10000).toInt()}.jpg")
        try {
            val outputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            // The bitmap is recycled here, so the caller must not draw it afterwards.
            bitmap.recycle()
            outputStream.flush()
            outputStream.close()
        } catch (e: FileNotFoundException) {
            return false
        }

        val contentUri = FileProvider.getUriForFile(context, "com.seltetia.community.fileProvider", file)
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, contentUri)
            // Without this grant the chosen app could not open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (title != null) { putExtra(Intent.EXTRA_SUBJECT, title) }
            type = "image/jpeg"
            context.startActivity(Intent.createChooser(this, "分享图片到"))
            return true
        }
    }

    fun share(text: String, image: File) {
        val contentUri = FileProvider.getUriForFile(context, "com.seltetia.community.fileProvider", image)
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, contentUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_SUBJECT, text)
            // A wildcard image type is used because the file's format is not checked.
            type = "image/*"
            context.startActivity(Intent.createChooser(this, "分享内容到"))
        }
    }

    fun share(text: String, images: List<File>? = null) {
        // A null or empty list falls back to a text-only share.
        if (images == null || images.size == 0) {
            shareText(text)
            return
        }

        if (images.size == 1) {
            share(text, images.first())
            return
        }

        Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(images.map { file ->
                FileProvider.getUriForFile(context, "com.seltetia.community.fileProvider", file)
            }))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_SUBJECT, text)
            type = "image/*"
            context.startActivity(Intent.createChooser(this, "分享内容到"))
        }
    }
}
