/*
 * Focuses an EditText and asks the input method to show the soft keyboard, after a 100 ms delay on
 * the main thread.
 */
package com.seltetia.community.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun EditText.showKeyboard() {
    // Because this uses GlobalScope, the launch is not cancelled along with the view or screen.
    GlobalScope.launch(Dispatchers.Main) {
        delay(100)
        this@showKeyboard.requestFocus()

        val inputMethodManager = this@showKeyboard.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(this@showKeyboard, 0)
    }
}
