// Stand-in for XPopup, which is not served here: popup animation names (popups are not animated here).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateAlphaFromTop
}
