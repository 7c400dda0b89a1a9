/*
 * A WebView that renders HTML passed in as a string, with UTF-8 set both as the default text
 * encoding and on every load.
 */
package com.seltetia.community.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class InlineWebView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

  init {
    settings.defaultTextEncodingName = "utf-8"
  }

  fun loadHtml(content: String) {
    loadDataWithBaseURL(null, content, "text/html; charset=UTF-8", "utf-8", null)
  }
}
