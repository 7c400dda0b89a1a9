/*
 * Activity helpers: log uses one shared tag from the base Activity class; openWeb and sendEmail
 * hand a url or mailto address to another app via startActivity.
 */
package com.seltetia.community.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log

fun Activity.log(message: String) {
    Log.d(Activity::class.java.toString(), message)
}

fun Activity.openWeb(url: String) {
    val uri: Uri = Uri.parse(url)
    this.startActivity(Intent(Intent.ACTION_VIEW, uri))
}

fun Activity.sendEmail(to: String) {
    val uri: Uri = Uri.parse("mailto:$to")
    this.startActivity(Intent(Intent.ACTION_SENDTO, uri))
}
