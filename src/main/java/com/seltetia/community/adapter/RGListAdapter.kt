/*
 * Base adapter for ListView and GridView style widgets, backed by one ArrayList and giving bulk
 * and single-item changes that each redraw the whole list.
 */
package com.seltetia.community.adapter

import android.widget.BaseAdapter

abstract class RGListAdapter<Element>: BaseAdapter() {
    val data = ArrayList<Element>()

    /**
     * The !! throws if the stored element is null.
     */
    override fun getItem(position: Int): Any = data[position]!!

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = data.size

    fun reload(list: List<Element>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun append(list: List<Element>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun append(element: Element) {
        data.add(element)
        notifyDataSetChanged()
    }

    fun remove(element: Element) {
        // Only the first equal element is removed, and observers are notified even if none
        // matched.
        data.remove(element)
        notifyDataSetChanged()
    }

    fun all(): List<Element> {
        // The backing list itself is returned, so later changes through this adapter show up in
        // it.
        return data
    }
}
