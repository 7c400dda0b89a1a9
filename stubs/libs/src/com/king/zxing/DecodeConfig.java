// Stand-in for zxing-lite, which is not served in a fitting version: the decode settings (unused, as no frames are decoded).
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public class DecodeConfig {
    public DecodeConfig setHints(Map<DecodeHintType, Object> hints) {
        return this;
    }

    public DecodeConfig setFullAreaScan(boolean fullAreaScan) {
        return this;
    }
}
