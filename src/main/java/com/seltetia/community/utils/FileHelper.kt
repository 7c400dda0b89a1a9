/*
 * Loads an asset file at once, or a raw resource later as a Deferred, into a String; each one
 * sizes its buffer from available(), reads once, closes the stream and decodes the bytes as UTF-8.
 */
package com.seltetia.community.utils

import android.content.res.AssetManager
import android.content.res.Resources
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun AssetManager.load(fileInAssets: String): String {
    open(fileInAssets).apply {
        val buffer = ByteArray(available())
        read(buffer)
        close()

        return String(buffer)
    }
}

fun Resources.load(id: Int): Deferred<String> = GlobalScope.async {
    openRawResource(id).run {
        val buffer = ByteArray(available())
        read(buffer)
        close()

        String(buffer)
    }
}
