/*
 * Checks that opening the QR login confirmation with a token the server does not know shows the
 * refusal toast and leaves the confirm button disabled.
 */
package com.seltetia.community.bundles.auth

import com.seltetia.community.AppTest
import com.seltetia.community.utils.Navigation
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class AuthQRConfirmActivityTest : AppTest() {

    @Test
    fun unknownLoginCodeIsRefusedAndCannotBeConfirmed() {
        login()
        Navigation.to("/auth/qr", "token", "unknown")
        val confirm = startNext() as AuthQRConfirmActivity
        waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "登录请求失败" }
        assertFalse(confirm.binding.confirmButton.isEnabled)
    }
}
