/*
 * A clickable text span that hands its url to Navigation's web show route.
 */
package com.seltetia.community.bundles.auth

import android.text.style.ClickableSpan
import android.view.View
import com.seltetia.community.utils.Navigation

class RGURLSpan(val url: String) : ClickableSpan() {
  override fun onClick(widget: View) {
    Navigation.to("/web/show", "url", url)
  }
}
