// Stand-in for zxing-lite, which is not served in a fitting version: the frame analyzer type (no camera frames here).
package com.king.zxing.analyze;

public interface Analyzer {
}
