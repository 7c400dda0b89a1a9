// Stand-in for StatusLayoutManager, which is not served here: swaps the content view in its parent for a loading or custom layout and back.
package me.bakumon.statuslayoutmanager.library;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class StatusLayoutManager {
    private final View contentLayout;
    private ViewGroup.LayoutParams contentLayoutParams;
    private View currentLayout;
    private View loadingLayout;

    private StatusLayoutManager(View contentLayout) {
        this.contentLayout = contentLayout;
        this.currentLayout = contentLayout;
    }

    public void showLoadingLayout() {
        if (loadingLayout == null) {
            FrameLayout frame = new FrameLayout(contentLayout.getContext());
            frame.addView(new ProgressBar(contentLayout.getContext()), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingLayout = frame;
        }
        show(loadingLayout);
    }

    public void showSuccessLayout() {
        show(contentLayout);
    }

    /**
     * clickViewIds are ignored here; the library wires those children to its click listener, which
     * this stub lacks.
     */
    public View showCustomLayout(int customLayoutId, int... clickViewIds) {
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        View custom = LayoutInflater.from(contentLayout.getContext()).inflate(customLayoutId, parent, false);
        show(custom);
        return custom;
    }

    /** Puts view where the current layout is, with the content's layout params. */
    private void show(View view) {
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        if (view == currentLayout || parent == null) {
            return;
        }
        if (contentLayoutParams == null) {
            contentLayoutParams = contentLayout.getLayoutParams();
        }
        int index = parent.indexOfChild(currentLayout);
        parent.removeViewAt(index);
        parent.addView(view, index, contentLayoutParams);
        currentLayout = view;
    }

    public static final class Builder {
        private final View contentLayout;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(contentLayout);
        }
    }
}
