/*
 * Base RecyclerView adapter that keeps a mutable data list, an optional header view at position 0,
 * and routes row taps. Adapter positions are shifted by one when a header is set, and
 * onBindViewHolder maps them back to dataList indexes before binding and click handling.
 * Subclasses supply only onCreateItemViewHolder and may override onItemClicked.
 */
package com.seltetia.community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seltetia.community.adapter.viewholder.BaseViewHolder

/**
 * RecyclerView.Adapter base class
 */
abstract class BaseRecyclerAdapter<T>(context: Context): RecyclerView.Adapter<BaseViewHolder<in T>>(), ListItemClickable {

    override var listItemClickListener: ListItemClickListener? = null

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Holds only the data items; the header never occupies a slot here.
     */
    protected var dataList: MutableList<T> = ArrayList()

    var headerView: View? = null
        set(value) {
            value?.let {
                val replaced = field != null
                field = it
                // A swap redraws row 0, while a first header inserts a new row 0 and pushes every
                // item down by one.
                if (replaced) notifyItemChanged(0) else notifyItemInserted(0)
            }
        }

    private fun hasHeader(): Boolean {
        return headerView != null
    }

    override fun getItemCount(): Int {
        // With 3 items and a header the count is 4.
        return if (hasHeader()) dataList.size + 1 else dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        if (hasHeader() && position == 0) {
            return ViewType.Header.rawValue
        }
        return ViewType.Normal.rawValue
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        // header
        if (hasHeader() && viewType == ViewType.Header.rawValue) {
            // headerView is non-null here because hasHeader was checked; the holder binds nothing,
            // since the header view arrives already built.
            return object: BaseViewHolder<T>(headerView!!) {
                override fun bindData(data: T) {
                }
            }
        }

        // items
        return onCreateItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<in T>, position: Int) {
        if (hasHeader() && position == 0) {
            // header
        } else {
            // items
            val i = if (hasHeader() && position > 0) position - 1 else position
            val data = dataList[i]
            holder.bindData(data)
            // The listener is set again on each bind so a recycled holder reports its current
            // index, not an old one.
            holder.itemView.setOnClickListener {
                onItemClicked(holder.itemView, i)
            }
        }
    }

    /**
     * By default the tapped item is handed to listItemClickListener, if one is set.
     */
    override fun onItemClicked(itemView: View, position: Int) {
        val data = dataList[position]
        listItemClickListener?.onListItemClick(data as Any)
    }

    fun reloadList(list: List<T>) {
        // Clearing before addList makes this a full replacement; addList alone appends.
        dataList.clear()
        addList(list)
    }

    fun addList(list: List<T>) {
        dataList.addAll(list)
        // Every row, including the header, is redrawn after each add.
        notifyDataSetChanged()
    }

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T>

    enum class ViewType(val rawValue: Int) {
        Header(0),
        Normal(1),
    }
}
