package com.seltetia.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

class AvatarGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GridView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An AT_MOST height of MEASURED_SIZE_MASK (16,777,215) fits the size bits of a
        // MeasureSpec. It makes the grid measure every row instead of scrolling.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST))
    }
}
