// Stand-in for SuperSwipeRefreshLayout, which is not served here: wraps one child; a pull-down at the top refreshes, reaching the end loads more.
package com.github.nuptboyzhb.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows no header or footer, and the pull and push distances go only to the listeners. The library
 * places the views given to setHeaderView and setFooterView around the target.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {
    private final int touchSlop;
    private final int threshold;
    private OnPullRefreshListener pullListener;
    private OnPushLoadMoreListener pushListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean targetScrollWithLayout = true;
    private float downY;
    private int dragDirection; // 1 pulling down, -1 pushing up, 0 none
    private int distance;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (50 * getResources().getDisplayMetrics().density);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushListener = listener;
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Sets the state only; the listener is not called. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /** false ends a running load-more, so the next one can start. */
    public void setLoadMore(boolean loadMore) {
        loadingMore = loadMore;
    }

    private View getTarget() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void startLoadMore() {
        if (pushListener != null && !loadingMore && !refreshing) {
            loadingMore = true;
            pushListener.onLoadMore();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).removeOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    private boolean canTrack() {
        return isEnabled() && getTarget() != null && !refreshing && !loadingMore;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canTrack()) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (action == MotionEvent.ACTION_MOVE) {
            findDirection(ev.getY());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragDirection = 0;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canTrack()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                drag(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                drag(ev.getY());
                release(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                release(false);
                break;
        }
        return true;
    }

    private void findDirection(float y) {
        if (dragDirection != 0) {
            return;
        }
        float dy = y - downY;
        View target = getTarget();
        if (dy > touchSlop && pullListener != null && !target.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && pushListener != null && !target.canScrollVertically(1)) {
            dragDirection = -1;
        }
    }

    private void drag(float y) {
        findDirection(y);
        if (dragDirection == 0) {
            return;
        }
        distance = Math.max(0, (int) ((y - downY) * dragDirection) - touchSlop);
        if (dragDirection > 0) {
            if (targetScrollWithLayout) {
                getTarget().setTranslationY(distance / 2f);
            }
            pullListener.onPullDistance(distance);
            pullListener.onPullEnable(distance >= threshold);
        } else {
            pushListener.onPushDistance(distance);
            pushListener.onPushEnable(distance >= threshold);
        }
    }

    private void release(boolean act) {
        getTarget().setTranslationY(0);
        int direction = dragDirection;
        boolean far = distance >= threshold;
        dragDirection = 0;
        distance = 0;
        if (!act || !far) {
            return;
        }
        if (direction > 0) {
            refreshing = true;
            pullListener.onRefresh();
        } else if (direction < 0) {
            startLoadMore();
        }
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }
}
