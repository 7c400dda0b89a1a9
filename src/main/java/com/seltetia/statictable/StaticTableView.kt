/*
 * A RecyclerView that installs its own StaticAdapter and a vertical LinearLayoutManager when it is
 * built, so rows are supplied through that adapter's dataList.
 */
package com.seltetia.statictable

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StaticTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): RecyclerView(context, attrs, defStyleAttr) {
    init {
        adapter = StaticAdapter(context)
        layoutManager = LinearLayoutManager(context)
    }
}
