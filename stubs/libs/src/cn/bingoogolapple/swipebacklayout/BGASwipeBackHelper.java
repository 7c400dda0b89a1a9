// Stand-in for BGASwipeBackLayout, which is not served here: no swipe gesture; backward() and swipeBackward() finish the activity.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {
    private final Activity activity;

    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
    }

    /**
     * This and the other setters here ignore their argument and return this. In the library they
     * configure the swipe-back layout.
     */
    public BGASwipeBackHelper setSwipeBackEnable(boolean enable) { return this; }

    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean onlyLeftEdge) { return this; }

    public BGASwipeBackHelper setIsWeChatStyle(boolean weChatStyle) { return this; }

    public BGASwipeBackHelper setShadowResId(int shadowResId) { return this; }

    public BGASwipeBackHelper setIsNeedShowShadow(boolean needShowShadow) { return this; }

    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean alphaGradient) { return this; }

    public BGASwipeBackHelper setSwipeBackThreshold(float threshold) { return this; }

    /** No gesture is tracked, so the page never slides. */
    public boolean isSliding() {
        return false;
    }

    public void swipeBackward() {
        activity.finish();
    }

    public void backward() {
        activity.finish();
    }

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
