/*
 * Shows a camera preview that decodes QR codes and acts on what it reads. Camera permission is
 * checked on each onStart. Once it is granted, startScan configures the shared DefaultCameraScan
 * and starts the camera; onStop stops the camera and onDestroy releases the scanner. Decoded
 * results arrive in onScanResultCallback, which finishes the activity and hands URL text to
 * Navigation.dispatch, and shows any other text as a toast.
 */
package com.seltetia.community.bundles.main.view

import android.Manifest
import androidx.camera.view.PreviewView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.king.zxing.CameraScan
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.DefaultCameraScan
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.king.zxing.config.ResolutionCameraConfig
import com.seltetia.community.R
import com.seltetia.community.activity.BaseActivity
import com.seltetia.community.databinding.ActivityScanBinding
import com.seltetia.community.extension.disposedBy
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.isURL
import com.seltetia.community.utils.toast
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers

class ScanActivity : BaseActivity(), CameraScan.OnScanResultCallback {
    override val binding: ActivityScanBinding by viewBinding(CreateMethod.INFLATE)
    override var layoutActivity: Int = R.layout.activity_scan
    private val permission: RxPermissions = RxPermissions(this)
    private val previewView: PreviewView by lazy {
        binding.previewView
    }
    /**
     * Lazy, so binding and previewView are first read when the scanner is first used rather than
     * during construction.
     */
    private val cameraScan: DefaultCameraScan by lazy {
        DefaultCameraScan(this, previewView)
    }

    override fun onStart() {
        super.onStart()
        if (permission.isGranted(Manifest.permission.CAMERA)) {
            startScan()
        } else {
            // The request result is delivered on the main thread before startScan touches the
            // camera, and the subscription is tied to disposeBag.
            permission.request(Manifest.permission.CAMERA)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it) {
                        startScan()
                    } else {
                        // A denial only shows a toast; the next onStart asks for the permission
                        // again.
                        toast("没有访问权限就打不开相机了", this)
                    }
                }.disposedBy(disposeBag)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping here pairs with the start in onStart, so returning to the screen restarts the
        // camera.
        stopScan()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Because cameraScan is lazy, this creates the scanner if no scan ever ran and then
        // releases it.
        cameraScan.release()
    }

    private fun startScan() {
        // QR hints limit decoding to QR codes, and full-area scan decodes the whole frame rather
        // than a cropped region.
        val decodeConfig = DecodeConfig()
            .setHints(DecodeFormatManager.QR_CODE_HINTS)
            .setFullAreaScan(true)

        cameraScan.setOnScanResultCallback(this)
            .setAnalyzer(MultiFormatAnalyzer(decodeConfig))
            .setVibrate(true)
            .setCameraConfig(ResolutionCameraConfig(this, 720))
            .startCamera()
    }

    private fun stopScan() {
        cameraScan.stopCamera()
    }

    /**
     * Every path through this callback returns false.
     */
    override fun onScanResultCallback(result: Result?): Boolean {
        if (result == null) {
            toast("无结果", this)
            return false
        } else if (result.barcodeFormat != BarcodeFormat.QR_CODE) {
            toast("不支持的二维码", this)
            return false
        }

        if (result.text.isURL()) {
            // Finishing first keeps the scanner off the back stack behind the screen the URL
            // opens.
            finish()
            Navigation.dispatch(result.text)
            return false
        }

        // Text that is not a URL is only shown in a toast.
        toast(result.text, this)

        return false
    }
}
