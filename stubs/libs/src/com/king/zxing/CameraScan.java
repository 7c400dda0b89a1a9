// Stand-in for zxing-lite, which is not served in a fitting version: the camera scan API.
package com.king.zxing;

import com.google.zxing.Result;
import com.king.zxing.analyze.Analyzer;
import com.king.zxing.config.CameraConfig;

public abstract class CameraScan {
    public abstract CameraScan setOnScanResultCallback(OnScanResultCallback callback);

    public abstract CameraScan setAnalyzer(Analyzer analyzer);

    public abstract CameraScan setVibrate(boolean vibrate);

    public abstract CameraScan setCameraConfig(CameraConfig cameraConfig);

    public abstract void startCamera();

    public abstract void stopCamera();

    public abstract void release();

    public interface OnScanResultCallback {
        /** true when the app has taken the result over. */
        boolean onScanResultCallback(Result result);
    }
}
