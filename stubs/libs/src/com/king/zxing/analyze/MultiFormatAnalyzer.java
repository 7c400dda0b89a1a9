// Stand-in for zxing-lite, which is not served in a fitting version: an analyzer type (no camera frames to analyze here).
package com.king.zxing.analyze;

import com.king.zxing.DecodeConfig;

public class MultiFormatAnalyzer implements Analyzer {
    public MultiFormatAnalyzer(DecodeConfig decodeConfig) {
    }
}
