// Stand-in for XPopup, which is not served here: a popup view shown inside a Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Runs once, before the first show. */
    protected void onCreate() {
        initPopupContent();
    }

    protected void initPopupContent() {
    }

    /** 0 means wrap the content. */
    protected int getPopupWidth() {
        return 0;
    }

    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int width = getPopupWidth();
        dialog.setContentView(this, new ViewGroup.LayoutParams(
                width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            onCreate();
        }
        if (dialog == null) {
            dialog = createDialog();
            dialog.setCancelable(dismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        }
        // The popup appears with no animation, unlike XPopup, which animates it in.
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
