/*
 * Intercepts navigation and load errors for one WebView page. Links the page follows go to
 * Navigation.dispatch instead of loading in place, and fetched resources are logged. A failed load
 * of the constructor's url is replaced with an inline error page, and each finished page gets the
 * fixTouchEvent scroll nudge.
 */
package com.seltetia.community.view.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.orhanobut.logger.Logger
import com.seltetia.community.utils.Navigation

/**
 * url is the address this client guards; onReceivedError compares each failed request against it.
 */
class RGWebViewClient constructor(val url: String): WebViewClient() {
    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        Logger.d(url)
    }

    /**
     * Returning true tells the WebView not to load the request itself; a null request or URL falls
     * through to false, so the WebView proceeds as usual.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request?.url != null) {
            Navigation.dispatch(request.url.toString())
            return true
        }
        return false
    }

    /**
     * Older platform versions call this String overload instead; it follows the same rule.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null) {
            Navigation.dispatch(url)
            return true
        }
        return false
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Only the page this client was created for gets the fallback error page
        if (request?.url?.toString() == url && view != null){
            // Base and history URLs are null; the markup is self-contained, so nothing in it is
            // fetched.
            view.loadDataWithBaseURL(null, """
                        <html>
                        <head>
                        <meta charset=utf-8>
                        <meta name=viewport content="width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no">
                        </head>
                        <body class="" style="display: flex;align-items: center;justify-content:center;">
                            <div style="font-size: 1.2rem;color: #b5b5b5;text-shadow: none;text-align: center;">
                                o(╥﹏╥)o
                                <br><br>
                                打开页面好像遇到了点问题<br>
                                下拉页面刷新重试一下吧
                            </div>
                        </body>
                        </html>
                        ""","text/html", "utf-8", null)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        view?.fixTouchEvent()
    }
}
