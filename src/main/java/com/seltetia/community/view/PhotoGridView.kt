/*
 * A grid view that measures itself tall enough to show every row, so it never scrolls on its own.
 */
package com.seltetia.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

/**
 * A PhotoGridView measured for all children to fully display without scroll.
 */
class PhotoGridView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0)
  : GridView(context, attributeSet, defStyle) {

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // An AT_MOST spec with the largest size a spec can hold lets GridView add up the heights of
    // all its rows.
    val expandSpec = View.MeasureSpec.makeMeasureSpec(
      View.MEASURED_SIZE_MASK,
      View.MeasureSpec.AT_MOST
    )
    super.onMeasure(widthMeasureSpec, expandSpec)
  }
}
