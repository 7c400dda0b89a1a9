/*
 * Extensions that render an HTML string into a TextView and then make its links tappable;
 * htmlClick rewrites the link spans of the text already set, so it runs after html.
 */
package com.seltetia.community.bundles.auth

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView

fun TextView.html(content: String) {
  // From API 24 the flag puts a single line break after each list item; older versions only have
  // the one-argument form.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    text = Html.fromHtml(content, Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)
  } else {
    @Suppress("DEPRECATION")
    text = Html.fromHtml(content)
  }
}

fun TextView.htmlClick() {
  movementMethod = LinkMovementMethod.getInstance()
  val style: SpannableStringBuilder = SpannableStringBuilder(text)
  if (text is Spannable) {
    val s: Spannable = text as Spannable
    val spans: Array<URLSpan> = s.getSpans(0, text.length, URLSpan::class.java)
    // This drops every span in the copy, including non-link styling; only the link ranges are set
    // again below, each at its original start and end.
    style.clearSpans() // 然后将这些Span都移除

    for (span in spans) {
      // 将超链接的点击事件移除，用自己的点击事件取而代之
      style.setSpan(
        RGURLSpan(span.url),
        s.getSpanStart(span),
        s.getSpanEnd(span),
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
      )
    }
    text = style
  }
}
