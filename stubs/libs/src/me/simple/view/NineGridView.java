// Stand-in for NineGridView, which is not served here: lays out up to 9 ImageViews, 3 to a row, filled by an ImageAdapter.
package me.simple.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class NineGridView extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int SPAN_COUNT = 3;
    private final int gap;
    private ImageAdapter<?> adapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public ImageAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(ImageAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter != null) {
            int total = adapter.getItemCount();
            int shown = Math.min(total, MAX_COUNT);
            for (int i = 0; i < shown; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                final int position = i;
                final boolean extra = total > MAX_COUNT && i == MAX_COUNT - 1;
                imageView.setOnClickListener(v -> adapter.click(position, extra));
                addView(imageView);
                adapter.bind(imageView, i);
            }
        }
        requestLayout();
    }

    private int cellSize(int width) {
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (SPAN_COUNT - 1)) / SPAN_COUNT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        int rows = (count + SPAN_COUNT - 1) / SPAN_COUNT;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(getWidth());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % SPAN_COUNT) * (cell + gap);
            int top = getPaddingTop() + (i / SPAN_COUNT) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
