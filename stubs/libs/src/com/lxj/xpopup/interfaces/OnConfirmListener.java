// Stand-in for XPopup, which is not served here: called when a confirm popup is confirmed.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
