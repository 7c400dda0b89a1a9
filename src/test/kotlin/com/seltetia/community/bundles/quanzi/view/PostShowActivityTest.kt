package com.seltetia.community.bundles.quanzi.view

import com.seltetia.community.AppTest
import com.seltetia.community.service.Auth
import com.seltetia.community.utils.Navigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PostShowActivityTest : AppTest() {

    @Test
    fun showsThePostPageWithTheToken() {
        login()
        Navigation.to("/quanzi/post", "id", 81L)
        val web = shadowOf((startNext() as PostShowActivity).binding.webView.bridge)
        assertEquals("${server.url()}/post/81", web.lastLoadedUrl)
        waitUntil("token handed to the page") { web.lastEvaluatedJavascript?.contains("authToken") == true }
        assertEquals(true, web.lastEvaluatedJavascript.contains(Auth.token!!.accessToken))
    }
}
