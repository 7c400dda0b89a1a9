package com.seltetia.community.bundles.main.view

import android.Manifest
import android.os.Looper
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.king.zxing.DefaultCameraScan
import com.seltetia.community.AppTest
import com.seltetia.community.bundles.auth.AuthQRConfirmActivity
import com.seltetia.community.utils.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.Duration

class ScanActivityTest : AppTest() {

    private fun openScanner(): ScanActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        Navigation.to("/scan/qr")
        return startNext() as ScanActivity
    }

    /** The camera of [scanner] decodes a QR code holding [text]. */
    private fun scan(scanner: ScanActivity, text: String) {
        val camera = ScanActivity::class.java.getDeclaredField("cameraScan\$delegate").apply { isAccessible = true }
        ((camera.get(scanner) as Lazy<*>).value as DefaultCameraScan)
            .deliverResult(Result(text, null, null, BarcodeFormat.QR_CODE))
    }

    /** A web page's login code, as the site shows it. */
    private fun webLoginToken() =
        JsonParser.parseString(URL("${server.url()}/auth/qr/new").readText()).asJsonObject["token"].asString

    @Test
    fun scannedWebLoginCodeIsTakenThenConfirmed() {
        login()
        val scanner = openScanner()
        scan(scanner, "seltetia://auth/qr?token=${webLoginToken()}")
        assertTrue(scanner.isFinishing)
        val confirm = startNext() as AuthQRConfirmActivity
        assertEquals("Alice", confirm.binding.nameView.text.toString())
        waitUntil("code taken") { confirm.binding.confirmButton.isEnabled }
        confirm.binding.confirmButton.performClick()
        waitUntil("confirmed") { ShadowToast.getTextOfLatestToast() == "认证成功" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(confirm.isFinishing)
    }

    @Test
    fun scannedTextIsShownAndScannerStays() {
        val scanner = openScanner()
        scan(scanner, "hello")
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
        // A scheme part may hold letters only: "^_^" is no scheme, so this is text too.
        scan(scanner, "^_^://hi")
        assertEquals("^_^://hi", ShadowToast.getTextOfLatestToast())
        assertFalse(scanner.isFinishing)
    }
}
