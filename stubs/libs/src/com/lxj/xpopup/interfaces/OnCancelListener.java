// Stand-in for XPopup, which is not served here: called when a confirm popup is cancelled.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
