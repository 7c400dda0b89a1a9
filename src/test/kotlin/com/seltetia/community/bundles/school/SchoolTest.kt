/*
 * Checks that the school list page loads the server's /school URL, and that a gotoSchool bridge
 * call carrying a hashId opens SchoolShowActivity on that school's URL.
 */
package com.seltetia.community.bundles.school

import com.seltetia.community.AppTest
import com.seltetia.community.utils.Navigation
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SchoolTest : AppTest() {

    @Test
    fun schoolListPageOpensASchoolWhenThePageCallsGotoSchool() {
        Navigation.to("/school/index")
        val index = (startNext() as SchoolIndexActivity).binding.webView.bridge
        assertEquals("${server.url()}/school", shadowOf(index).lastLoadedUrl)
        // invokeHandler plays the page's own JavaScript; the empty callback ignores any answer.
        index.invokeHandler("gotoSchool", JSONObject().put("hashId", "sc2river")) {}
        val school = (startNext() as SchoolShowActivity).binding.webView.bridge
        assertEquals("${server.url()}/school/sc2river", shadowOf(school).lastLoadedUrl)
    }
}
