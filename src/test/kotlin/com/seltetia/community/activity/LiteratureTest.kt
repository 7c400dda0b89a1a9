package com.seltetia.community.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.seltetia.community.AppTest
import com.seltetia.community.service.draft.Draft
import com.seltetia.community.utils.Navigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Helpers shared by the literature screens' tests. */
abstract class LiteratureTest : AppTest() {

    fun loginAsCarol() = login("carol@example.com", "carol123")

    /** Opens [path] through the app's router and starts the screen it asks for. */
    fun open(path: String, key: String? = null, value: String? = null): Activity {
        Navigation.to(path, key, value)
        return startNext()
    }

    fun nextScreen(): String = nextIntent().component!!.className.substringAfterLast('.')

    /** Lets [seconds] of the main looper's clock pass (delayed posts run). */
    fun later(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    fun shows(activity: Activity, text: String) = texts(activity.window.decorView).any { it.contains(text) }

    fun waitFor(activity: Activity, text: String) = waitUntil("\"$text\" shown") { shows(activity, text) }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Taps the first shown text containing [text], as a user taps the row or button holding it. */
    fun tap(root: View, text: String) {
        var view: View = find(root) { it is TextView && it.isShown && it.text.toString().contains(text) }
            ?: throw AssertionError("\"$text\" not shown")
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun find(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Drags [view] down from its top, as a user pulls a list to refresh it. */
    fun pull(view: View) {
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        listOf(MotionEvent.ACTION_DOWN to 5f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_MOVE to 400f,
            MotionEvent.ACTION_UP to 400f).forEach { (action, y) ->
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers [activity]'s pending image picker with a small PNG, as the system picker returns it. */
    fun pickImage(activity: Activity) {
        val picker = nextIntent()
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        val file = File(app.cacheDir, "picked_${System.nanoTime()}.png")
        file.writeBytes(Base64.decode(PNG, Base64.DEFAULT))
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @After
    fun clearDrafts() {
        Draft.clearArticle()
        Draft.clearCollection()
        Draft.clearSentence()
    }

    companion object {
        private const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mM4EWCDFTEMLQkAWbdVARfTRo8AAAAASUVORK5CYII="
    }
}
