// Stand-in for zxing-lite, which is not served in a fitting version: opens no camera; deliverResult() hands a decoded Result to the callback.
package com.king.zxing;

import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.Result;
import com.king.zxing.analyze.Analyzer;
import com.king.zxing.config.CameraConfig;

public class DefaultCameraScan extends CameraScan {
    private OnScanResultCallback callback;

    public DefaultCameraScan(FragmentActivity activity, PreviewView previewView) {
    }

    @Override
    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public CameraScan setAnalyzer(Analyzer analyzer) {
        return this;
    }

    @Override
    public CameraScan setVibrate(boolean vibrate) {
        return this;
    }

    @Override
    public CameraScan setCameraConfig(CameraConfig cameraConfig) {
        return this;
    }

    /** There is no camera here, so nothing is opened. */
    @Override
    public void startCamera() {
    }

    @Override
    public void stopCamera() {
    }

    @Override
    public void release() {
        callback = null;
    }

    /** Hands a decoded result to the callback, as a camera frame would; returns the callback's answer. */
    public boolean deliverResult(Result result) {
        return callback != null && callback.onScanResultCallback(result);
    }
}
