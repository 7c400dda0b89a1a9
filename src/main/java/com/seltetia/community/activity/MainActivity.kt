package com.seltetia.community.activity

import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import android.support.v7.app.a_2 as ActionBarDrawerToggle
import android.support.v7.app.c_2 as AlertDialog
import com.a.a.c_2 as Glide
import com.d.a.e
import com.gigamole.navigationtabstrip.NavigationTabStrip
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.firebase.analytics.FirebaseAnalytics
import com.seltetia.community.R
import com.seltetia.community.access.find
import com.seltetia.community.adapter.HomeViewPagerAdapter
import com.seltetia.community.extension.debugToast
import com.seltetia.community.extension.openWeb
import com.seltetia.community.extension.toast
import com.seltetia.community.fragment.ArticleListFragment
import com.seltetia.community.fragment.CollectionListFragment
import com.seltetia.community.fragment.SentenceListFragment
import com.seltetia.community.hideApp
import com.seltetia.community.model.AuthToken
import com.seltetia.community.model.User
import com.seltetia.community.service.Auth
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.APIStore.OAuthAPI
import com.seltetia.community.service.api.AppUpdateManager
import com.seltetia.community.service.api.param.ClientAuthParam
import com.seltetia.community.service.event.ArticleCreatedEvent
import com.seltetia.community.service.event.CollectionCreatedEvent
import com.seltetia.community.service.event.CurrentUserChangedEvent
import com.seltetia.community.service.event.SentenceCreatedEvent
import com.seltetia.community.service.event.TokenChangedEvent
import com.seltetia.community.service.event.TokenResumedEvent
import com.seltetia.community.utils.Navigation
import com.tencent.stat.a_2 as MtaSDkException
import com.tencent.stat.n as StatService

import de.hdodenhof.circleimageview.CircleImageView

import io.a.n as Observable

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.c_2 as EventBus
import org.greenrobot.eventbus.m

// MARK: - Activity

class MainActivity : RoutedActivity(), NavigationView.a_2 {

    // MARK: - Properties

    override val layoutActivity = R.layout.activity_main
    /**
     * Created together with the activity and kept, so the event handlers can reload these exact
     * instances.
     */
    private val articleFragment = ArticleListFragment()
    private val collectionFragment = CollectionListFragment()
    private val sentenceFragment = SentenceListFragment()

    /**
     * Stays null until onCreate assigns it, so every use goes through ?.
     */
    private var firebase: FirebaseAnalytics? = null

    /**
     * Resolved on first access, so it must not be read before the layout is in place. Its first
     * use is in loadSubviews.
     */
    private val navAvatar by lazy {
        findViewById<NavigationView>(R.id.nav_view).c(0).findViewById(R.id.nav_avatar) as CircleImageView
    }
    private val navName by lazy {
        findViewById<NavigationView>(R.id.nav_view).c(0).findViewById(R.id.nav_name) as TextView
    }

    // MARK: - Class Functions

    private fun authorizeClient(): Observable<AuthToken> {
        return APIStore.retrofit.create<OAuthAPI>(OAuthAPI::class.java)
                .authorize(ClientAuthParam())
                .subscribeOn(io.a.i.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
    }

    // MARK: - Instance Functions

    fun checkUpdate() {
        AppUpdateManager.checkUpdate { v ->
            val builder = AlertDialog.a_2(this)
            // v.title may be null, and a fixed title is used in that case.
            builder.a(v.title ?: "应用更新")
            builder.b(v.detail)
            builder.b("暂不更新", null)
            builder.a("去更新") { _, _ ->
                openWeb(v.url)
            }
            builder.c()
        }
    }

    private fun loadSubviews() {
        // Fragments and titles are paired by index, so both lists must keep the same order and
        // length.
        val fragments = listOf(articleFragment, collectionFragment, sentenceFragment)
        val titles = listOf("文章", "文集", "句子")
        val fragmentAdapter = HomeViewPagerAdapter(supportFragmentManager)
        fragmentAdapter.setFragments(fragments)
        fragmentAdapter.setTitles(titles)
        findViewById<ViewPager>(R.id.viewPager).adapter = fragmentAdapter
        // A limit of 2 with three pages keeps every page alive while switching tabs. This is why
        // the reload calls from the event handlers reach all three lists.
        findViewById<ViewPager>(R.id.viewPager).setOffscreenPageLimit(2)

        // 设置 NavigationTabStrip
        findViewById<NavigationTabStrip>(R.id.navigation_tab).setViewPager(findViewById<ViewPager>(R.id.viewPager))

        // 设置 FloatingActionButton
        findViewById<FloatingActionMenu>(R.id.fab_menu).setClosedOnTouchOutside(true)
        findViewById<FloatingActionMenu>(R.id.fab_menu).setMenuButtonShowAnimation(AnimationUtils.loadAnimation(this, R.anim.show_from_bottom))
        findViewById<FloatingActionMenu>(R.id.fab_menu).setMenuButtonHideAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_to_bottom))

        // 设置 FloatingActionMenu 的滚动隐藏
        val onScrollListener = object : RecyclerView.l() {
            override fun onScrolled(recyclerView: RecyclerView?, i: Int, i2: Int) {
                super.onScrolled(recyclerView, i, i2)
                // 向下滚动
                if (i2 > 0) {
                    findViewById<FloatingActionMenu>(R.id.fab_menu).e(true)
                } else {
                    findViewById<FloatingActionMenu>(R.id.fab_menu).d(true)
                }
            }
        }

        // The same listener instance is shared by all three lists. Scrolling any of them drives
        // the one floating menu.
        articleFragment.setOnScrollListener(onScrollListener)
        collectionFragment.setOnScrollListener(onScrollListener)
        sentenceFragment.setOnScrollListener(onScrollListener)

        findViewById<FloatingActionMenu>(R.id.fab_menu).setOnMenuToggleListener(object : FloatingActionMenu.a_2 {
            override fun onMenuToggle(opened: Boolean) {
                // 如果未登录，显示登录页面
                if (opened && !Auth.isLogin()) {
                    Navigation.to("/auth/login")
                    toast("请先登录账号")
                    findViewById<FloatingActionMenu>(R.id.fab_menu).c(true)
                }
            }
        })

        // Whether the user is logged in or redirected, the menu call after the branch runs in both
        // cases.
        findViewById<FloatingActionButton>(R.id.fab_article).setOnClickListener {
            if (Auth.isLogin()) {
                Navigation.to("/create/article")
            } else {
                Navigation.to("/auth/login")
                toast("请先登录账号")
            }
            findViewById<FloatingActionMenu>(R.id.fab_menu).c(true)
        }
        findViewById<FloatingActionButton>(R.id.fab_collection).setOnClickListener {
            if (Auth.isLogin()) {
                Navigation.to("/create/collection")
            } else {
                Navigation.to("/auth/login")
                toast("请先登录账号")
            }
            findViewById<FloatingActionMenu>(R.id.fab_menu).c(true)
        }
        findViewById<FloatingActionButton>(R.id.fab_sentence).setOnClickListener {
            if (Auth.isLogin()) {
                Navigation.to("/create/sentence")
            } else {
                Navigation.to("/auth/login")
                toast("请先登录账号")
            }
            findViewById<FloatingActionMenu>(R.id.fab_menu).c(true)
        }

        // 设置 Navigation Header 里的用户头像与用户名
        navAvatar.setOnClickListener { onNavAvatarClicked(navAvatar) }
        navName.setOnClickListener { onNavAvatarClicked(navName) }
    }

    private fun onNavAvatarClicked(view: View) {
        // 如果账号未登陆，显示登录页面
        if (!Auth.isLogin()) {
            Navigation.to("/auth/login")
        }
    }

    // MARK: - Subscription Functions

    @m(a = ThreadMode.MAIN, b = true)
    fun onArticleCreated(e: ArticleCreatedEvent) {
        articleFragment.reload()
    }

    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.g(Gravity.START)) {
            drawer.f(Gravity.START)
        } else {
            // Back never finishes the activity directly; hideApp is called instead.
            hideApp()
        }
    }

    @m(a = ThreadMode.MAIN, b = true)
    fun onCollectionCreated(e: CollectionCreatedEvent) {
        collectionFragment.reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        e.a(this).a()

        val toggle = ActionBarDrawerToggle(
                this, findViewById<DrawerLayout>(R.id.drawer_layout), findViewById<Toolbar>(R.id.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        findViewById<DrawerLayout>(R.id.drawer_layout).a(toggle)
        toggle.a()

        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
        loadSubviews()
        EventBus.a().a(this)

        // 设置用户头像与昵称
        if (Auth.isLogin()) {
            debugToast("用户 ID: " + Auth.getCurrentID())
            Auth.setCurrentUser(User.find(Auth.getCurrentID()))
        }

        // With no token the lists are not loaded here. The token handlers further down reload all
        // three.
        if (Auth.getToken() != null) {
            articleFragment.reload()
            collectionFragment.reload()
            sentenceFragment.reload()
        }
        Auth.resumeIfNeeded()

        // 初始化 Firebase Analytics API
        firebase = FirebaseAnalytics.getInstance(this)
        // 初始化 MTA API

        try {
            // A failed MTA start is only logged, and the activity continues without it.
            StatService.a(this, null, "3.3.0")
            Log.d("MTA", "MTA初始化成功")
        } catch (e: MtaSDkException) {
            Log.d("MTA", "MTA初始化失败" + e)
        }

        // 尝试加载新版本更新
        Timer().schedule(object : TimerTask() {
            override fun run() {
                // TimerTask.run executes on the Timer's own background thread. checkUpdate builds
                // a dialog, so it is posted back to the UI thread.
                runOnUiThread {
                    checkUpdate()
                }
            }
        }, 10)

        SchemeFilter(this).autoJump()
    }

    @m(a = ThreadMode.MAIN, b = true)
    fun onCurrentUserChanged(event: CurrentUserChangedEvent) {
        if (event.user == null) {
            navAvatar.setImageResource(R.mipmap.navigation_drawer_avatar_placeholder)
            navName.text = getString(R.string.navigation_drawer_username_placeholder)
        } else {
            // The !! is needed because the null check on another object's property does not smart
            // cast. The check above guards it.
            Glide.a(this).a(event.user!!.avatar).a(navAvatar)
            navName.text = event.user!!.name
            firebase?.setUserId(event.user!!.id.toString())
            firebase?.setUserProperty("name", event.user!!.name)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.a().b(this)
    }

    @SuppressWarnings("StatementWithEmptyBody")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        val id = item.itemId

        // Settings is handled before the login check, so it stays reachable while logged out.
        if (id == R.id.nav_setting) {
            Navigation.to("/static/setting")
            findViewById<DrawerLayout>(R.id.drawer_layout).f(Gravity.START)
            return true
        }

        // Returning false leaves the item unselected. Unlike the other paths, this one keeps the
        // drawer open.
        if (!Auth.isLogin()) {
            Navigation.to("/auth/login")
            toast("请先登录账号")
            return false
        }

        // Item IDs not listed here still close the drawer and return true.
        when (id) {
            R.id.nav_profile -> {
                Navigation.to("/user/profile", "id", Auth.getCurrentID())
            }

            R.id.nav_user -> {
                Navigation.to("/user/show", "id", Auth.getCurrentID())
            }
            R.id.nav_following -> {
                Navigation.to("/user/following", "id", Auth.getCurrentID())
            }
            R.id.nav_follower -> {
                Navigation.to("/user/follower", "id", Auth.getCurrentID())
            }
        }

        findViewById<DrawerLayout>(R.id.drawer_layout).f(Gravity.START)
        return true
    }

    @m(a = ThreadMode.MAIN, b = true)
    fun onSentenceCreated(event: SentenceCreatedEvent) {
        sentenceFragment.reload()
    }

    @m(a = ThreadMode.MAIN, b = true)
    fun onTokenChanged(event: TokenChangedEvent) {
        articleFragment.reload()
        collectionFragment.reload()
        sentenceFragment.reload()
    }

    @m(a = ThreadMode.MAIN, b = true)
    fun onTokenResumed(event: TokenResumedEvent) {
        articleFragment.reload()
        collectionFragment.reload()
        sentenceFragment.reload()
    }


}
