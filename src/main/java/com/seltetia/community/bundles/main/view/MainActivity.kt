/*
 * Hosts the main screen: a drawer driven by NavigationViewPresenter, a three-tab bottom bar, and
 * three fragments kept alive by hiding and showing them. A tab tap goes through onTabSelected to
 * showFragment, or, when the tab is already current, to that fragment's scrollTop. onResume offers
 * to share copied text that contains a URL to a new tweet, at most once per distinct clipboard
 * text. EventBus handlers keep analytics and push binding in step with the current user, refresh
 * the drawer on profile changes, and toast when authorization fails.
 */
package com.seltetia.community.bundles.main.view

import android.content.ClipboardManager
import android.os.Build
import android.view.Gravity

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.google.firebase.analytics.FirebaseAnalytics
import com.seltetia.community.R
import com.seltetia.community.activity.BaseActivity
import com.seltetia.community.activity.SchemeFilter
import com.seltetia.community.bundles.auth.event.AuthInvalidEvent
import com.seltetia.community.bundles.main.DrawerHolder
import com.seltetia.community.bundles.quanzi.view.QuanziFragment
import com.seltetia.community.bundles.station.StationFragment
import com.seltetia.community.bundles.user.business.UserProfileEvent
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.bundles.wenxue.WenxueFragment
import com.seltetia.community.databinding.ActivityMainBinding
import com.seltetia.community.fragment.AnimateFragment
import com.seltetia.community.fragment.BaseFragment
import com.seltetia.community.access.saveToDB
import com.seltetia.community.hideApp
import com.seltetia.community.service.PushService
import com.seltetia.community.service.default
import com.seltetia.community.service.Auth
import com.seltetia.community.service.api.AppUpdateManager
import com.seltetia.community.service.event.CurrentUserChangedEvent
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.debugToast
import com.seltetia.community.utils.filterURL
import com.seltetia.community.utils.toastError

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity: BaseActivity(), DrawerHolder, AHBottomNavigation.OnTabSelectedListener {
    override val binding: ActivityMainBinding by viewBinding(CreateMethod.INFLATE)
    override val showBackButton = false
    override val shouldListenEvent = true

    override var layoutActivity: Int = R.layout.activity_main

    /**
     * Receives the activity at construction. loadSubviews then registers it as a drawer listener
     * and hands it the navigation view.
     */
    private val navPresenter = NavigationViewPresenter(this)

    /**
     * Filled in loadSubviews. Index i in both lists and bottom-bar item i refer to the same tab,
     * so all three must keep the same order.
     */
    private var fragments = listOf<Fragment>()
    private var fragmentTags = listOf<String>()

    private var firebase: FirebaseAnalytics? = null
    private var previousClipboardText: String? = null

    /**
     * Index into fragments of the visible tab, saved and restored by MainActivity$$StateSaver.
     * showFragment reads it as the tab to hide.
     */
    var currentFragmentIndex = 0

    override fun loadSubviews() {
        super.loadSubviews()

        binding.drawerLayout.addDrawerListener(navPresenter)
        navPresenter.navigationView = binding.navView

        val bottomNavigation = binding.mainContainer.bottomNavigation

        val wenxueItem = AHBottomNavigationItem("文学", R.mipmap.navigation_book)
        val quanziItem = AHBottomNavigationItem("圈子", R.mipmap.navigation_group)
        val stationItem = AHBottomNavigationItem("驿站", R.mipmap.navigation_news)
        // The item order fixes tab positions 0, 1 and 2, which onTabSelected passes straight to
        // the fragments list.
        bottomNavigation.addItems(listOf(wenxueItem, quanziItem, stationItem))
        bottomNavigation.accentColor = resources.getColor(R.color.colorAccent)
        bottomNavigation.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
        bottomNavigation.setOnTabSelectedListener(this)

        // With currentFragmentIndex at 0, showFragment(0) skips the hide step and just adds the
        // first fragment.
        fragments = listOf(WenxueFragment(), QuanziFragment(), StationFragment())
        fragmentTags = listOf("wenxue", "tweet", "station")
        showFragment(0)

        SchemeFilter(this).autoJump()
        firebase = FirebaseAnalytics.getInstance(this)

        // Refresh and store the current user when requested
        if (intent.getBooleanExtra("loadUser", false)) {
            // Runs on the main thread, where await suspends rather than blocks. Any failure is
            // swallowed by runCatching, leaving the stored user and Auth.userId unchanged.
            // GlobalScope is not tied to this activity, so the request can finish after it is
            // destroyed.
            GlobalScope.launch(Dispatchers.Main) {
                runCatching {
                    UserAPI.shared().getUserInfo().await()
                }.onSuccess { user ->
                    user.saveToDB()
                    Auth.userId = user.hashId
                }
            }
        }

        AppUpdateManager(this).checkUpdate()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes an open drawer first. Otherwise it calls hideApp, and super is never called,
        // so the default back handling does not run.
        if (binding.drawerLayout.isDrawerOpen(binding.navView)) {
            binding.drawerLayout.closeDrawers()
        } else {
            hideApp()
        }
    }

    override fun openDrawer() {
        binding.drawerLayout.openDrawer(Gravity.START)
    }

    override fun onResume() {
        super.onResume()

        debugToast("打开了 App")

        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Reads only the first item of the primary clip. A null item or null text becomes an empty
        // string.
        clipboard.primaryClip?.let { clipData ->
            var text = clipData.getItemAt(0)?.text?.toString() ?: ""
            // Text already seen on an earlier resume is ignored, so each copied text prompts at
            // most once. This return leaves onResume itself, because let is inline.
            if (previousClipboardText == text) {
                return
            }
            if (text.isNotEmpty()) {
                // Remembered before the URL check, so text without a URL is not checked again
                // either.
                previousClipboardText = text

                // Declared ahead of the builder so the positive button's lambda can dismiss the
                // dialog, which is assigned once shown.
                var alertDialog: AlertDialog? = null

                // The dialog appears only when filterURL returns non-null. Its result is unused,
                // and the full copied text is what gets shown and shared.
                text.filterURL()?.let {
                    AlertDialog.Builder(this).let { builder ->
                        builder.setTitle("是否将复制的内容分享到圈子")
                        builder.setMessage(text)
                        builder.setNegativeButton("不用", null)
                        // Below API 28 (P) this button only closes the dialog, without clearing
                        // the clipboard.
                        builder.setNeutralButton("清空剪切板") { _, _ ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                clipboard.clearPrimaryClip()
                            }
                        }
                        builder.setPositiveButton("去分享") { _, _ ->
                            Navigation.to("/create/tweet", "text", text)
                            alertDialog?.dismiss()
                        }
                        alertDialog = builder.show()
                    }
                }
            }
        }
    }

    /**
     * wasSelected means the tapped tab is already current, so a repeat tap scrolls it to the top
     * instead of switching.
     */
    override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        if (wasSelected) {
            retapFragment(position)
        } else {
            showFragment(position)
        }
        return true
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCurrentUserChanged(event: CurrentUserChangedEvent) {
        // Sticky, so the last posted event is also delivered on registration. A null user leaves
        // the analytics ids as they were and unbinds the push alias. For example, hashId "ab12"
        // binds the alias "push_id_ab12".
        event.user?.let { user ->
            firebase?.setUserId(user.hashId)
            firebase?.setUserProperty("name", user.name)
        }
        if (event.user != null) {
            PushService.default().bindAccount("push_id_${event.user.hashId}")
        } else {
            PushService.default().unbindAccount()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserProfileUpdated(event: UserProfileEvent) {
        navPresenter.updateView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthorizeFailed(event: AuthInvalidEvent) {
        toastError("登录信息失效，请重新登录", this)
    }

    private fun retapFragment(atIndex: Int) {
        // Every tab fragment must be an AnimateFragment, or this cast throws on a repeat tap.
        val fragment = fragments[atIndex] as AnimateFragment
        fragment.scrollTop()
    }

    private fun showFragment(atIndex: Int) {
        // Example: going from tab 0 to tab 2 hides fragment 0, then adds fragment 2 with tag
        // "station" on the first visit and shows it on later visits.
        val currentFragment = fragments[currentFragmentIndex]
        val nextFragment = fragments[atIndex]
        val nextTag = fragmentTags[atIndex]

        val transaction = supportFragmentManager.beginTransaction()

        // Skipping hide when the same tab is shown again keeps it visible.
        if (currentFragmentIndex != atIndex) {
            transaction.hide(currentFragment)
        }

        // Adding each fragment once and then toggling its visibility keeps its view and state
        // alive across tab switches.
        if (!nextFragment.isAdded) {
            transaction.add(R.id.fragment_container, nextFragment, nextTag)
        } else {
            transaction.show(nextFragment)
        }
        // commit only schedules the transaction, so the index changes before the transaction
        // actually runs.
        transaction.commit()
        // The activity title then follows the new fragment's title when it has one, and a null
        // title leaves the old title. This requires every tab fragment to be a BaseFragment.
        currentFragmentIndex = atIndex

        (nextFragment as BaseFragment).title?.let { title = it }
    }
}
