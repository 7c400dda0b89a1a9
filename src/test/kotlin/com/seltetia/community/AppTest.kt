package com.seltetia.community

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.seltetia.community.access.saveToDB
import com.seltetia.community.bundles.auth.interactor.OAuthAPI
import com.seltetia.community.bundles.auth.interactor.share
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.service.Auth
import com.seltetia.community.service.Preference
import com.seltetia.community.service.api.param.OAuthEmailParam
import kotlinx.coroutines.runBlocking
import com.seltetia.community.database.DB
import com.seltetia.community.service.Current
import com.seltetia.community.tasks.LaunchTaskManager
import com.evernote.android.state.StateSaver
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Base of the app's tests: the backend stand-in runs once per test JVM and the app is pointed at it
 * (seltetia.server) before any API class is loaded; RGApplication starts as the manifest names it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: RGApplication get() = RuntimeEnvironment.getApplication() as RGApplication

    /** Runs the main looper until [done] holds, letting background requests finish; fails after 10 s. */
    fun waitUntil(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Signs in as a seeded user through the app's own API and store, as AuthActivity does. */
    fun login(email: String = "alice@example.com", password: String = "alice123") {
        Preference.acceptPrivacy = true
        runBlocking {
            Auth.token = OAuthAPI.share().authorize(OAuthEmailParam(email, password)).await()
            val user = UserAPI.shared().getUserInfo().await()
            user.saveToDB()
            Auth.userId = user.hashId
        }
    }

    /** Starts [intent]'s activity as the system would and waits for the main looper. */
    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /** The next activity the app asked to start, not started. */
    fun nextIntent(): Intent {
        var next: Intent? = null
        waitUntil("a started activity") { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    /** The next activity the app asked to start, started for real. */
    fun startNext(): Activity {
        val next = nextIntent()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<Activity>
        return start(cls, next)
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Runs [block] while the backend stand-in answers no request: each waits for the store it holds. */
    fun <T> serverHeld(block: () -> T): T =
        synchronized(BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(server), block)

    /** The uncaught exceptions of any thread while [block] runs, as the app would crash on them. */
    fun crashesDuring(block: () -> Unit): List<Throwable> {
        val crashes = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            block()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        return crashes
    }

    /** One JVM runs every test while the app expects a process per start: drop what a start left in its singletons. */
    @After
    fun resetProcess() {
        EventBus.getDefault().unregister(LaunchTaskManager)
        EventBus.getDefault().removeAllStickyEvents()
        LaunchTaskManager.tasks.forEach { it.halt() }
        // ARouter inits once per process, keeping that start's application: let the next start init it anew.
        LogisticsCenter.suspend()
        listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))
            .forEach { it.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false) }
        // StateSaver registers its callbacks only while marked off: unregister so the next start registers anew.
        StateSaver.setEnabledForAllActivitiesAndSupportFragments(app, false)
        (LaunchTaskManager.tasks as MutableList).clear()
        Current.clear()
        Preference.clear()
        DB.boxStore.close()
    }

    companion object {
        val server: BackendServer = BackendServer.start(0).also { System.setProperty("seltetia.server", it.url()) }

        init {
            // The app's crash reporter hands a crash on to the handler it finds, else ends the process:
            // here that would end the test JVM, so a crash is only printed, as the JVM does by default.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.print("Exception in thread \"${t.name}\" "); e.printStackTrace() }
        }

        /** The texts a user sees in [view]: every shown TextView's non-empty text, in layout order. */
        fun texts(view: View): List<String> {
            if (view.visibility != View.VISIBLE) return emptyList()
            val own = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
            val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
            return listOfNotNull(own) + (children ?: emptyList())
        }
    }
}
