/*
 * Shows a progress dialog with the given text and keeps it, so dismiss can close it later.
 */
package com.seltetia.community.view

import android.content.Context

class Loading(val context: Context) {

  var dialog: android.app.ProgressDialog? = null

  fun show(text: String) {
    this.dialog = android.app.ProgressDialog.show(
      this.context,
      null,
      text
    )
  }

  fun dismiss() {
    this.dialog?.dismiss()
  }

  companion object
}
