package com.seltetia.community

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import kotlinx.coroutines.runBlocking

/** Row [i] of the list, scrolled into view and laid out. */
fun RecyclerView.row(i: Int): View {
    scrollToPosition(i)
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(left, top, right, bottom)
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/** The shown texts of each row, joined by spaces. */
fun RecyclerView.rowTexts(): List<String> =
    (0 until (adapter?.itemCount ?: 0)).map { AppTest.texts(row(it)).joinToString(" ") }

/** Taps the first row whose texts contain [text]. */
fun RecyclerView.tapRow(text: String) = row(rowTexts().indexOfFirst { text in it }).performClick()

/** Makes a new account on the backend stand-in through the app's API; returns its e-mail (password "secret"). */
fun newAccount(name: String): String {
    val email = "${name.lowercase()}${System.nanoTime()}@example.com"
    runBlocking { UserAPI.shared().createUser(name, email, "secret").await() }
    return email
}
