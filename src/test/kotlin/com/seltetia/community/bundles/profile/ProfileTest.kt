package com.seltetia.community.bundles.profile

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.seltetia.community.AppTest
import com.seltetia.community.R
import com.seltetia.community.access.find
import com.seltetia.community.bundles.main.view.MainActivity
import com.seltetia.community.bundles.school.SchoolIndexActivity
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.model.User
import com.seltetia.community.newAccount
import com.seltetia.community.rowTexts
import com.seltetia.community.service.Auth
import com.seltetia.community.tapRow
import com.seltetia.community.utils.Navigation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ProfileTest : AppTest() {

    private fun openProfile(): ProfileActivity {
        Navigation.to("/user/profile", "hashId", Auth.userId)
        return startNext() as ProfileActivity
    }

    private fun RecyclerView.editRow(row: String, text: String) {
        tapRow(row)
        val dialog = latestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_comment)!!.setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun profileRowsComeFromTheServerAndSchoolOpensTheSchoolList() {
        login()
        val table = openProfile().binding.staticTable
        waitUntil("rows") { table.rowTexts().isNotEmpty() }
        assertEquals(listOf("昵称 Alice", "邮箱 alice@example.com", "若古币 120", "生命值 80", "真气值 950", "门派",
            "个性签名 Reading every day", "个人简介 Writes short essays and poems."), table.rowTexts())
        table.tapRow("若古币")
        assertNull(latestDialog())
        table.tapRow("门派")
        assertEquals(SchoolIndexActivity::class.java.name, nextIntent().component!!.className)
    }

    @Test
    fun editedNicknameReachesTheServerTheStoreAndTheDrawer() {
        login(newAccount("Emil"), "secret")
        val drawer = start(MainActivity::class.java)
        val table = openProfile().binding.staticTable
        waitUntil("rows") { table.rowTexts().isNotEmpty() }
        table.editRow("昵称", "Emil Renamed")
        val header = drawer.binding.navView.getHeaderView(0).findViewById<TextView>(R.id.nav_name)
        waitUntil("drawer header") { header.text == "Emil Renamed" }
        assertEquals("昵称 Emil Renamed", table.rowTexts()[0])
        assertEquals("Emil Renamed", User.find(Auth.userId!!)!!.name)
        assertEquals("Emil Renamed", runBlocking { UserAPI.shared().showUser(Auth.userId!!).await() }.name)

        table.editRow("昵称", " ")
        waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "更新失败" }
        assertEquals("昵称 Emil Renamed", table.rowTexts()[0])
    }
}
