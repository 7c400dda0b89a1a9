/*
 * Hosts the home screen: a drawer, a three-page ViewPager of article, collection and sentence
 * lists, and a floating action menu for creating each kind of content. onCreate wires the toolbar
 * toggle, builds the pager and menu in setupSubviews, then registers with EventBus, whose sticky
 * handlers reload the matching list when content is created or the token changes and refresh the
 * drawer header when the current user changes. Actions that need an account check Auth.isLogin and
 * route to the login screen otherwise. A one-shot timer defers the update check, and SchemeFilter
 * runs last.
 */
package com.seltetia.community.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.gigamole.navigationtabstrip.NavigationTabStrip
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.seltetia.community.R
import com.seltetia.community.adapter.HomeViewPagerAdapter
import com.seltetia.community.bundles.auth.interactor.OAuthAPI
import com.seltetia.community.bundles.auth.interactor.share
import com.seltetia.community.databinding.ActivityMainBinding
import com.seltetia.community.utils.debugToast
import com.seltetia.community.utils.toast
import com.seltetia.community.fragment.ArticleListFragment
import com.seltetia.community.fragment.CollectionListFragment
import com.seltetia.community.fragment.SentenceListFragment
import com.seltetia.community.hideApp
import com.seltetia.community.model.AuthToken
import com.seltetia.community.service.Auth
import com.seltetia.community.service.api.AppUpdateManager
import com.seltetia.community.service.api.param.ClientAuthParam
import com.seltetia.community.service.event.ArticleCreatedEvent
import com.seltetia.community.service.event.CollectionCreatedEvent
import com.seltetia.community.service.event.CurrentUserChangedEvent
import com.seltetia.community.service.event.SentenceCreatedEvent
import com.seltetia.community.service.event.TokenChangedEvent
import com.seltetia.community.service.event.TokenResumedEvent
import com.seltetia.community.utils.Navigation
import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.coroutines.Deferred

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// MARK: - Activity

class MainActivity : RoutedActivity(), NavigationView.OnNavigationItemSelectedListener {

    // MARK: - Properties

    override var layoutActivity = R.layout.activity_main
    override val binding: ActivityMainBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * Built once with the activity and kept as fields, so the pager adapter and the EventBus
     * handlers below work on the same three fragment instances.
     */
    private val articleFragment = ArticleListFragment()
    private val collectionFragment = CollectionListFragment()
    private val sentenceFragment = SentenceListFragment()

    /**
     * Stays null until onCreate assigns it, which happens after EventBus registration and the
     * userId reassignment, so user events handled before then skip the analytics calls through the
     * safe-call operator.
     */
    private var firebase: FirebaseAnalytics? = null

    /**
     * Resolved on first use from header view 0 of the navigation view and cached; setupSubviews
     * touches it first, so the event handlers reuse the same view.
     */
    private val navAvatar by lazy {
        findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById(R.id.nav_avatar) as CircleImageView
    }
    private val navName by lazy {
        findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById(R.id.nav_name) as TextView
    }

    // MARK: - Class Functions

    private fun authorizeClient(): Deferred<AuthToken> {
        // Hands back the Deferred without awaiting it, leaving the caller to choose when to wait
        // for the client token.
        return OAuthAPI.share().authorize(ClientAuthParam())
    }

    // MARK: - Instance Functions

    fun checkUpdate() {
        // The update dialog takes the version title, or a fixed title when it has none.
        AppUpdateManager(this).checkUpdate()
    }

    private fun setupSubviews() {
        // Fragments and titles pair by index, and this order is the page order shown in the tab
        // strip.
        val fragments = listOf(articleFragment, collectionFragment, sentenceFragment)
        val titles = listOf("文章", "文集", "句子")
        val fragmentAdapter = HomeViewPagerAdapter(supportFragmentManager)
        fragmentAdapter.fragments = fragments
        fragmentAdapter.titles = titles
        findViewById<ViewPager>(R.id.viewPager).adapter = fragmentAdapter
        // With three pages, a limit of 2 keeps every page within reach of the current one, so all
        // three fragments stay alive and the reload calls below reach attached lists.
        findViewById<ViewPager>(R.id.viewPager).setOffscreenPageLimit(2)

        // 设置 NavigationTabStrip
        findViewById<NavigationTabStrip>(R.id.navigation_tab).setViewPager(findViewById<ViewPager>(R.id.viewPager))

        // 设置 FloatingActionButton
        findViewById<FloatingActionMenu>(R.id.fab_menu).setClosedOnTouchOutside(true)
        // These animations play when the scroll listener hides or shows the menu button with
        // animate set to true.
        findViewById<FloatingActionMenu>(R.id.fab_menu).setMenuButtonShowAnimation(AnimationUtils.loadAnimation(this, R.anim.show_from_bottom))
        findViewById<FloatingActionMenu>(R.id.fab_menu).setMenuButtonHideAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_to_bottom))

        // 设置 FloatingActionMenu 的滚动隐藏
        val onScrollListener = object : RecyclerView.OnScrollListener() {
            // Positive dy means the content moved up, so the button hides; zero or negative shows
            // it. For example, dy = 12 hides, while dy = -5 or dy = 0 shows. RecyclerView also
            // reports (0, 0) after some layout passes, which shows the button again.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 向下滚动
                if (dy > 0) {
                    findViewById<FloatingActionMenu>(R.id.fab_menu).hideMenuButton(true)
                } else {
                    findViewById<FloatingActionMenu>(R.id.fab_menu).showMenuButton(true)
                }
            }
        }

        // One listener object is shared by all three lists, so any of them can hide or show the
        // single menu button.
        articleFragment.onScrollListener = onScrollListener
        collectionFragment.onScrollListener = onScrollListener
        sentenceFragment.onScrollListener = onScrollListener

        // Opening the menu while logged out routes to login and closes it again at once, so the
        // three buttons are normally reached only when logged in.
        findViewById<FloatingActionMenu>(R.id.fab_menu).setOnMenuToggleListener(object : FloatingActionMenu.OnMenuToggleListener {
            override fun onMenuToggle(opened: Boolean) {
                // 如果未登录，显示登录页面
                if (opened && !Auth.isLogin) {
                    Navigation.to("/auth/login")
                    toast("请先登录账号")
                    findViewById<FloatingActionMenu>(R.id.fab_menu).close(true)
                }
            }
        })

        // Each button still checks login itself in case the state changed while the menu was open,
        // and closes the menu on either path.
        findViewById<FloatingActionButton>(R.id.fab_article).setOnClickListener {
            if (Auth.isLogin) {
                Navigation.to("/create/article")
            } else {
                Navigation.to("/auth/login")
                toast("请先登录账号")
            }
            findViewById<FloatingActionMenu>(R.id.fab_menu).close(true)
        }
        findViewById<FloatingActionButton>(R.id.fab_collection).setOnClickListener {
            if (Auth.isLogin) {
                Navigation.to("/create/collection")
            } else {
                Navigation.to("/auth/login")
                toast("请先登录账号")
            }
            findViewById<FloatingActionMenu>(R.id.fab_menu).close(true)
        }
        findViewById<FloatingActionButton>(R.id.fab_sentence).setOnClickListener {
            if (Auth.isLogin) {
                Navigation.to("/create/sentence")
            } else {
                Navigation.to("/auth/login")
                toast("请先登录账号")
            }
            findViewById<FloatingActionMenu>(R.id.fab_menu).close(true)
        }

        // 设置 Navigation Header 里的用户头像与用户名
        navAvatar.setOnClickListener { onNavAvatarClicked(navAvatar) }
        // The avatar and the name share one handler, so a tap on either opens login when logged
        // out.
        navName.setOnClickListener { onNavAvatarClicked(navName) }
    }

    /**
     * When already logged in, a tap does nothing.
     */
    private fun onNavAvatarClicked(view: View) {
        // 如果账号未登陆，显示登录页面
        if (!Auth.isLogin) {
            Navigation.to("/auth/login")
        }
    }

    // MARK: - Subscription Functions

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onArticleCreated(e: ArticleCreatedEvent) {
        // Being sticky, a creation event posted while this activity was not registered is
        // delivered as soon as it registers, and the article list is refreshed then.
        articleFragment.reload()
    }

    /**
     * Back closes an open drawer first; otherwise hideApp runs and super.onBackPressed is never
     * called, so the default back handling is skipped.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START)
        } else {
            hideApp()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCollectionCreated(e: CollectionCreatedEvent) {
        collectionFragment.reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        val toggle = ActionBarDrawerToggle(
                this, findViewById<DrawerLayout>(R.id.drawer_layout), findViewById<Toolbar>(R.id.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(toggle)
        // syncState runs after the toggle is added as listener so the toolbar icon matches the
        // drawer's current open or closed state.
        toggle.syncState()

        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
        // setupSubviews must run before registration because sticky events are delivered during
        // register and their handlers use the fragments and header views.
        setupSubviews()
        EventBus.getDefault().register(this)

        // 设置用户头像与昵称
        if (Auth.isLogin) {
            // Only shown when logged in; the following reassignment depends on the stored id.
            debugToast("用户 ID: " + Auth.userId)
            // Storing the id again posts CurrentUserChangedEvent with the stored user.
            Auth.userId = Auth.userId
        }

        // A stored token triggers an immediate load of all three lists, before renewIfNeeded gets
        // its turn.
        if (Auth.token != null) {
            articleFragment.reload()
            collectionFragment.reload()
            sentenceFragment.reload()
        }
        Auth.renewIfNeeded()

        // 初始化 Firebase Analytics API
        firebase = FirebaseAnalytics.getInstance(this)

        // 尝试加载新版本更新
        val timer = Timer()
        // TimerTask.run executes on the timer's background thread, so the update check is posted
        // to the UI thread after a 10 ms delay, letting onCreate finish first.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The timer's one task: cancelling it here ends the timer's thread.
                timer.cancel()
                runOnUiThread {
                    checkUpdate()
                }
            }
        }, 10)

        // Runs after the views, subscriptions and the deferred update check are in place.
        SchemeFilter(this).autoJump()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCurrentUserChanged(event: CurrentUserChangedEvent) {
        // A null user resets the header to the placeholder image and name; otherwise Glide loads
        // the avatar, the name is shown, and analytics gets the user id as a string along with a
        // name property.
        if (event.user == null) {
            navAvatar.setImageResource(R.mipmap.navigation_drawer_avatar_placeholder)
            navName.text = getString(R.string.navigation_drawer_username_placeholder)
        } else {
            Glide.with(this).load(event.user!!.avatar).into(navAvatar)
            navName.text = event.user!!.name
            firebase?.setUserId(event.user!!.id.toString())
            firebase?.setUserProperty("name", event.user!!.name)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so the handlers keep receiving events while
        // the activity is stopped and stop only on destroy.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Settings is open to everyone, while every other item requires login.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        val id = item.itemId

        if (id == R.id.nav_setting) {
            Navigation.to("/static/setting")
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.START)
            return true
        }

        if (!Auth.isLogin) {
            Navigation.to("/auth/login")
            toast("请先登录账号")
            // Returning false leaves the item unselected and the drawer open while the login
            // screen is shown.
            return false
        }

        // Ids not listed here fall through, and the drawer is still closed and true returned.
        when (id) {
            R.id.nav_profile -> {
                Navigation.to("/user/profile", "hashId", Auth.userId)
            }

            R.id.nav_user -> {
                Navigation.to("/user/show", "hashId", Auth.userId)
            }
            R.id.nav_following -> {
                Navigation.to("/user/following", "hashId", Auth.userId)
            }
            R.id.nav_follower -> {
                Navigation.to("/user/follower", "hashId", Auth.userId)
            }
        }

        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.START)
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSentenceCreated(event: SentenceCreatedEvent) {
        sentenceFragment.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onTokenChanged(event: TokenChangedEvent) {
        // A changed token reloads all three lists, just as startup does when a token exists.
        articleFragment.reload()
        collectionFragment.reload()
        sentenceFragment.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onTokenResumed(event: TokenResumedEvent) {
        // A resumed token is handled the same way as a changed one, with all three lists reloaded.
        articleFragment.reload()
        collectionFragment.reload()
        sentenceFragment.reload()
    }


}
