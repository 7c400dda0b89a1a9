// Stand-in for zxing-lite, which is not served in a fitting version: camera settings (no camera here).
package com.king.zxing.config;

public class CameraConfig {
}
