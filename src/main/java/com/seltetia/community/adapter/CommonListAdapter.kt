/*
 * Supplies plain rows from the common item layout to a ListView-style widget, one per entry in
 * dataList.
 */
package com.seltetia.community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.seltetia.community.R

/**
 * Common list adapter
 */
class CommonListAdapter(val context: Context): BaseAdapter() {

    /**
     * Replacing this list does not notify observers by itself.
     */
    var dataList: List<Any?> = emptyList()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The row is returned as inflated or reused; nothing from dataList is written into it.
        val view = convertView ?: inflater.inflate(R.layout.common_item, parent, false)

        return view
    }

    override fun getItem(position: Int): Any? {
        return dataList[position]
    }

    override fun getCount(): Int {
        return dataList.size
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so the same item gets a new id if earlier items change.
        return position.toLong()
    }
}
