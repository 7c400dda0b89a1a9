/*
 * Checks the follower and following lists against the server, and that a follow made through the
 * web bridge shows up in the user's following list.
 */
package com.seltetia.community.bundles.user

import com.seltetia.community.AppTest
import com.seltetia.community.bundles.school.SchoolIndexActivity
import com.seltetia.community.newAccount
import com.seltetia.community.rowTexts
import com.seltetia.community.service.Auth
import com.seltetia.community.tapRow
import com.seltetia.community.utils.Navigation
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FollowTest : AppTest() {

    @Test
    fun followersListFromTheServerOpensAUsersPage() {
        Navigation.to("/user/follower", "hashId", "u1alice")
        val list = (startNext() as FollowerActivity).binding.userListView
        // Carol and Bob must both appear in Alice's followers; containsAll ignores their order and
        // any other rows.
        waitUntil("followers") { list.rowTexts().containsAll(listOf("Carol 小林", "Bob")) }
        list.tapRow("Bob")
        val open = nextIntent()
        assertEquals(UserShowActivity::class.java.name, open.component!!.className)
        assertEquals("u2bob", open.getStringExtra("hashId"))
    }

    @Test
    fun followingThroughTheWebBridgeShowsInTheFollowingList() {
        // A new account from newAccount follows no one yet, so its following list can be expected
        // to hold exactly Bob.
        login(newAccount("Dora"), "secret")
        Navigation.to("/school/index")
        // The school index page serves only as a host for a web bridge on which to call
        // followUser.
        val web = (startNext() as SchoolIndexActivity).binding.webView
        var answer: Any? = null
        // The callback stores the bridge's answer, and the wait holds until one arrives.
        web.bridge.invokeHandler("followUser", JSONObject().put("hashId", "u2bob")) { answer = it }
        waitUntil("follow answered") { answer != null }
        assertTrue((answer as JSONObject).getBoolean("success"))

        Navigation.to("/user/following", "hashId", Auth.userId)
        val list = (startNext() as FollowingActivity).binding.userListView
        waitUntil("following") { list.rowTexts() == listOf("Bob") }
    }
}
