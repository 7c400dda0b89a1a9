/*
 * Contract for adapters that hold a row-click listener and handle row taps.
 */
package com.seltetia.statictable

import android.view.View

interface StaticItemClickable<T> {
    var staticItemClickListener: StaticItemClickListener<T>?

    fun onItemClicked(itemView: View, position: Int)
}
