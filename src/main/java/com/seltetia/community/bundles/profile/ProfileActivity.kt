/*
 * Shows the current user's profile as a static table and lets them edit the nickname, signature
 * and introduction. loadSubviews calls refresh, which fetches user info on the main dispatcher,
 * stores it in user and calls reload to rebuild the rows. Each editable row opens an
 * EditableDialog, and the confirmed text goes to updateProfile. That method sends only the changed
 * field, stores the returned user, rebuilds the rows and posts a UserProfileEvent. hashId is
 * filled from the intent, and the state saver keeps it with canRestore and layoutActivity.
 */
package com.seltetia.community.bundles.profile

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seltetia.community.R
import com.seltetia.community.access.saveToDB
import com.seltetia.community.activity.RoutedActivity
import com.seltetia.community.bundles.user.business.UserProfileEvent
import com.seltetia.community.bundles.user.interactor.EditableUser
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.databinding.ActivityProfileBinding
import com.seltetia.community.model.User
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.toast
import com.seltetia.community.utils.toastError
import com.seltetia.community.view.EditableDialog
import com.seltetia.statictable.StaticAdapter
import com.seltetia.statictable.StaticItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ProfileActivity : RoutedActivity() {

    /**
     * Stays "" when no extra arrives; the router injector and the state saver both write this
     * field directly.
     */
    @JvmField
    var hashId: String = ""

    /**
     * Each non-null assignment also persists the user through saveToDB, and assigning null only
     * clears the field.
     */
    private var user: User? = null
        set(value) {
            field = value
            if (value != null) {
                value.saveToDB()
            }
        }

    override val binding by viewBinding<ActivityProfileBinding>(CreateMethod.INFLATE)

    override var layoutActivity = R.layout.activity_profile

    override var canRestore = true

    override fun loadSubviews() {
        super.loadSubviews()

        refresh()
    }

    /**
     * Assumes the table's adapter is already a StaticAdapter by the first reload; otherwise the
     * cast throws.
     */
    private val adapter: StaticAdapter by lazy {
        binding.staticTable.adapter as StaticAdapter
    }

    private fun refresh() {
        // Main dispatcher lets the handlers touch views, and runCatching turns any thrown error
        // into the failure toast instead of a crash.
        GlobalScope.launch(Dispatchers.Main) {
            val result = kotlin.runCatching {
                UserAPI.shared().getUserInfo().await()
            }
            result.onSuccess {
                user = it
                reload()
            }
            result.onFailure {
                toastError("加载资料失败", this@ProfileActivity)
            }
        }
    }

    /**
     * Rebuilds every row from the current user and redraws the whole table, so it must run after
     * each change to user.
     */
    private fun reload() {
        val list = ArrayList<StaticItem>()
        list.add(StaticItem("昵称", user?.name) {
            showUpdateDialog(title = "修改昵称", content = user?.name) {
                updateProfile(name = it)
            }
        })
        // The email row only appears when an email exists and has no click action, so it cannot be
        // edited here.
        if (user?.email != null) {
            list.add(StaticItem("邮箱", user?.email))
        }
        list.add(StaticItem("若古币", user?.money.toString(), false))
        list.add(StaticItem("生命值", user?.life.toString(), false))
        list.add(StaticItem("真气值", user?.score.toString(), false))
        list.add(StaticItem("门派", "", type = StaticItem.Type.NORMAL) {
            Navigation.to("/school/index")
        })
        list.add(StaticItem("个性签名", user?.signature, type = StaticItem.Type.MULTILINE) {
            showUpdateDialog(title = "修改签名", content = user?.signature) {
                updateProfile(signature = it)
            }
        })
        list.add(StaticItem("个人简介", user?.introduction, type = StaticItem.Type.MULTILINE) {
            showUpdateDialog(title = "修改简介", content = user?.introduction) {
                updateProfile(introduction = it)
            }
        })
        adapter.dataList = list
        adapter.notifyDataSetChanged()
    }

    /**
     * A null content opens the dialog empty, and confirmed runs only when the dialog reports
     * onConfirm.
     */
    private fun showUpdateDialog(title: String, content: String? = null, confirmed: (content: String) -> Unit) {
        val dialog = EditableDialog(this)
        dialog.title = title
        dialog.content = content ?: ""
        dialog.listener = object : EditableDialog.CompleteListener {
            override fun onConfirm(content: String) {
                confirmed(content)
            }
        }
        dialog.show()
    }

    /**
     * Each caller passes a single argument, so the EditableUser carries one changed field and
     * leaves the others null.
     */
    private fun updateProfile(name: String? = null, signature: String? = null, introduction: String? = null) {
        val user = EditableUser()
        user.name = name
        user.signature = signature
        user.introduction = introduction
        GlobalScope.launch(Dispatchers.Main) {
            val result = kotlin.runCatching {
                UserAPI.shared().update(user).await()
            }
            result.onSuccess {
                toast("更新成功", this@ProfileActivity)
                // Qualified because the local user shadows the property; the assignment goes
                // through the setter, so the returned user is also saved to the DB.
                this@ProfileActivity.user = it
                reload()
                // Posted after the local reload so other subscribers receive the user the server
                // returned.
                EventBus.getDefault().post(UserProfileEvent(it))
            }
            result.onFailure {
                toastError("更新失败", this@ProfileActivity)
            }
        }
    }
}
