/*
 * A GridView that measures its height as if unlimited, so it lays out every row instead of
 * scrolling by itself. The extra constructors fill in defaults the way Kotlin default arguments
 * do.
 */
package com.seltetia.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PictureGridView extends GridView {
    // Measures with the largest AT_MOST height so every row is shown inside a scrolling parent.
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }

    public PictureGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Every other constructor ends here; this four-argument superclass constructor exists from
        // API level 21.
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Applies the default values for the arguments flagged in mask.
    public PictureGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        // Bit 2 clears attrs, bit 4 zeroes defStyleAttr, bit 8 zeroes defStyleRes; for example
        // mask 12 keeps attrs and zeroes both style arguments.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public PictureGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0, 8, null);
    }

    public PictureGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0, 12, null);
    }

    public PictureGridView(Context context) {
        this(context, null, 0, 0, 14, null);
    }
}
