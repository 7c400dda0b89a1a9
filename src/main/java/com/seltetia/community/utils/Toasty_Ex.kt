/*
 * Shows Toasty toasts in four styles: plain, debug-only, success and error. When no context is
 * given, the top-level functions fall back to RGAppContext.application. The Context extensions
 * turn the text into a String and post the call with runOnUiThread, so they can be called from any
 * thread. They then delegate to the matching top-level function, passing themselves as the
 * context.
 */
package com.seltetia.community.utils

import android.content.Context
import android.widget.Toast
import com.seltetia.community.RGAppContext
import com.seltetia.community.isDebug
import es.dmoral.toasty.Toasty
import org.jetbrains.anko.runOnUiThread

/**
 * 显示Toast
 */
fun toast(message: String, context: Context? = null) {
    // The !! throws when no context is passed and RGAppContext.application is still null.
    Toasty.normal(context ?: RGAppContext.application!!, message).show()
}

/**
 * 调试、显示Toast
 */
fun toastDebug(message: String, context: Context? = null) {
    // With isDebug false the call does nothing, so debug messages never reach release users.
    if (isDebug) {
        toast(message, context)
    }
}

/**
 * 成功、显示Toast
 */
fun toastSuccess(message: String, context: Context? = null) {
    Toasty.success(context ?: RGAppContext.application!!, message, Toast.LENGTH_SHORT, true).show()
}

/**
 * 错误、显示Toast
 */
fun toastError(message: String, context: Context? = null) {
    Toasty.error(context ?: RGAppContext.application!!, message, Toast.LENGTH_SHORT, true).show()
}

/**
 * 显示Toast
 */
fun Context.toast(message: CharSequence) {
    runOnUiThread {
        toast(message.toString(), this)
    }
}

/**
 * 显示Toast
 */
fun Context.debugToast(message: CharSequence) {
    runOnUiThread {
        toastDebug(message.toString(), this)
    }
}

/**
 * 成功、显示Toast
 */
fun Context.toastSuccess(success: CharSequence) {
    runOnUiThread {
        toastSuccess(success.toString(), this)
    }
}

/**
 * 错误、显示Toast
 */
fun Context.toastError(error: CharSequence) {
    runOnUiThread {
        toastError(error.toString(), this)
    }
}
