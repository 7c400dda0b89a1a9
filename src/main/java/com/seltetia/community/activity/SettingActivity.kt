/*
 * Shows a static settings table whose rows open an about page or web pages, plus a logout button
 * that is visible only while logged in. Logging out clears the auth state, posts a sticky
 * LogoutEvent carrying the previous user, hides the button, shows a toast and then opens the login
 * screen.
 */
package com.seltetia.community.activity

import android.content.Intent
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seltetia.community.R
import com.seltetia.community.bundles.auth.LoginActivity
import com.seltetia.community.databinding.ActivitySettingBinding
import com.seltetia.community.service.Auth
import com.seltetia.community.service.event.LogoutEvent
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.toast
import com.seltetia.statictable.StaticAdapter
import com.seltetia.statictable.StaticItem
import org.greenrobot.eventbus.EventBus

class SettingActivity : RoutedActivity() {
    override var layoutActivity = R.layout.activity_setting

    override val binding by viewBinding<ActivitySettingBinding>(CreateMethod.INFLATE)

    override var canRestore = true

    /**
     * The lazy cast first runs in loadSubviews. It expects the layout's staticTable to already
     * hold a StaticAdapter and throws a ClassCastException otherwise.
     */
    private val adapter: StaticAdapter by lazy { binding.staticTable.adapter as StaticAdapter }

    //---------------------------------------------------------------------------//
    //     Lifecycle

    override fun loadSubviews() {
        super.loadSubviews()

        // The rows are rebuilt as a new list on every loadSubviews call and then replace the
        // adapter's list as a whole.
        val staticDataSource = ArrayList<StaticItem>()
        staticDataSource.let {
            it += StaticItem("关于若古") {
                Navigation.to("/static/about")
            }
            it += StaticItem("用户协议") {
                // Each web row uses the same "/web/show" route and passes the page address under
                // the extra key "url".
                Navigation.to("/web/show", "url", "https://static.example/html/agreement.html")
            }
            it += StaticItem("隐私政策") {
                Navigation.to("/web/show", "url", "https://static.example/html/privacy.html")
            }
            it += StaticItem("版权声明") {
                Navigation.to("/web/show", "url", "https://static.example/html/copyright.html")
            }
            it += StaticItem("注销账号") {
                Navigation.to(
                    "/web/show",
                    "url",
                    "https://static.example/html/delete_account.html"
                )
            }
        }

        adapter.dataList = staticDataSource
        // Setting dataList alone does not redraw the table; this call makes the new rows show.
        adapter.notifyDataSetChanged()

        // Sets the button's visibility from the login state at the time of loading.
        updateLogoutButton()
    }

    //---------------------------------------------------------------------------//
    //     Action

    private fun updateLogoutButton() {
        if (Auth.isLogin) {
            binding.btnLogout.visibility = View.VISIBLE
        } else {
            // INVISIBLE hides the button but still keeps its space in the layout.
            binding.btnLogout.visibility = View.INVISIBLE
        }
    }

    fun logoutButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The user is read before clearAuth so that the event can carry the account that was just
        // logged out.
        val user = Auth.user
        Auth.clearAuth()
        // Being sticky, the event also reaches subscribers that register later, until it is
        // removed.
        EventBus.getDefault().postSticky(LogoutEvent(user!!))

        updateLogoutButton()
        toast("您已退出当前账号")

        // switch to login
        switchToLogin()
    }

    private fun switchToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // With CLEAR_TOP, if a LoginActivity is already in the task, the activities above it are
        // finished instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }
}
