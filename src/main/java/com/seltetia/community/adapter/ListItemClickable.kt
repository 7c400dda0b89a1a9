/*
 * Contract for adapters that hold a click listener and react to row taps.
 */
package com.seltetia.community.adapter

import android.view.View

/**
 * 列表项点击接口
 */
interface ListItemClickable {
    var listItemClickListener: ListItemClickListener?
    fun onItemClicked(itemView: View, position: Int)
}
