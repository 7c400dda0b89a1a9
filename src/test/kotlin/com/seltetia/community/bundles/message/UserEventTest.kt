package com.seltetia.community.bundles.message

import com.seltetia.community.AppTest
import com.seltetia.community.R
import com.seltetia.community.activity.ArticleShowActivity
import com.seltetia.community.activity.SentenceShowActivity
import com.seltetia.community.bundles.main.view.MainActivity
import com.seltetia.community.bundles.message.ui.UserEventActivity
import com.seltetia.community.bundles.quanzi.interactor.QuanziAPI
import com.seltetia.community.bundles.quanzi.interactor.shared
import com.seltetia.community.bundles.quanzi.view.TweetShowActivity
import com.seltetia.community.bundles.user.UserShowActivity
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.newAccount
import com.seltetia.community.rowTexts
import com.seltetia.community.service.Auth
import com.seltetia.community.tapRow
import com.seltetia.community.utils.Navigation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UserEventTest : AppTest() {

    private fun UserEventActivity.opens(row: String): Pair<String?, String?> {
        val list = binding.recyclerView
        waitUntil(row) { list.rowTexts().any { row in it } }
        list.tapRow(row)
        return nextIntent().let { it.component?.className to it.getStringExtra("hashId") }
    }

    @Test
    fun drawersMessagesListReceivedEventsAndOpenWhatTheyAreAbout() {
        login()
        start(MainActivity::class.java).binding.navView.menu.performIdentifierAction(R.id.nav_message, 0)
        val messages = startNext() as UserEventActivity
        assertEquals(ArticleShowActivity::class.java.name to "a1spring", messages.opens("Bob 喜欢了你的文章： Spring Rain"))
    }

    @Test
    fun eachKindOfMessageOpensItsScreen() {
        login(newAccount("Finn"), "secret")
        val finn = Auth.userId
        runBlocking {
            QuanziAPI.shared().likeTweet("t1hello").await()
            UserAPI.shared().followUser("u1alice").await()
        }
        WenxueAPI.shared().likeSentence("s2moon").blockingFirst()
        login()
        Navigation.to("/user/event")
        val messages = startNext() as UserEventActivity
        assertEquals(TweetShowActivity::class.java.name to "t1hello", messages.opens("Finn 喜欢了你分享的圈子内容"))
        assertEquals(SentenceShowActivity::class.java.name to "s2moon", messages.opens("Finn 喜欢了你的句子"))
        assertEquals(UserShowActivity::class.java.name to finn, messages.opens("Finn 关注了你"))
    }

    @Test
    fun noMessagesShowsTheEmptyLayout() {
        login(newAccount("Gus"), "secret")
        Navigation.to("/user/event")
        val messages = startNext() as UserEventActivity
        waitUntil("empty layout") { "暂无消息" in texts(messages.window.decorView) }
        assertTrue(messages.binding.recyclerView.parent == null)
    }
}
