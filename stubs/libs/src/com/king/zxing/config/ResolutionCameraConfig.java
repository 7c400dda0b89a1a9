// Stand-in for zxing-lite, which is not served in a fitting version: a camera setting (no camera here).
package com.king.zxing.config;

import android.content.Context;

public class ResolutionCameraConfig extends CameraConfig {
    public ResolutionCameraConfig(Context context, int imageQuality) {
    }
}
