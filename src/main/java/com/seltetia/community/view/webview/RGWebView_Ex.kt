/*
 * fixTouchEvent jumps one pixel down, then back to the top; animateTop animates webView's scrollY
 * to 0 over 300 ms.
 */
package com.seltetia.community.view.webview

import android.animation.ObjectAnimator
import android.webkit.WebView

fun WebView.fixTouchEvent(){
    scrollTo(0, 1)
    scrollTo(0, 0)
}

fun RGWebView.animateTop() {
    val mAnimator = ObjectAnimator.ofInt(webView, "scrollY", scrollY, 0)
    mAnimator.duration = 300
    mAnimator.start()
}
