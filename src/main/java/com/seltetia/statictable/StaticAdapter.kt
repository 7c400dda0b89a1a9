/*
 * Feeds StaticItem rows into a RecyclerView and picks one of two row layouts from each item's
 * type. Row taps go first to the item's own onClick and then to the optional listener. Clicks look
 * items up by the position captured at bind time, so dataList must still hold the same rows when a
 * row is tapped.
 */
package com.seltetia.statictable

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class StaticAdapter(context: Context): RecyclerView.Adapter<StaticItemViewHolder>(), StaticItemClickable<StaticItem>{

    var dataList: List<StaticItem> = ArrayList()

    val inflater: LayoutInflater = LayoutInflater.from(context)

    override var staticItemClickListener: StaticItemClickListener<StaticItem>? = null

    /**
     * rawValue is the Int that RecyclerView passes from getItemViewType to onCreateViewHolder.
     */
    enum class ViewType(var rawValue: Int) {
        NORMAL(0),
        MULTILINE(1)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: StaticItemViewHolder, position: Int) {
        holder.bindData(dataList[position])
        holder.itemView.setOnClickListener {
            onItemClicked(holder.itemView, position)
        }
    }

    /**
     * The item's own onClick runs before the listener, and both run when both are set.
     */
    override fun onItemClicked(itemView: View, position: Int) {
        val item = dataList[position]
        if (item.onClick != null) item.onClick.invoke()
        staticItemClickListener?.onListItemClick(position, item)
    }

    override fun getItemViewType(position: Int): Int {
        return when (dataList[position].type) {
            StaticItem.Type.NORMAL -> ViewType.NORMAL.rawValue
            StaticItem.Type.MULTILINE -> ViewType.MULTILINE.rawValue
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaticItemViewHolder {
        // Example: a MULTILINE item yields view type 1, which inflates static_item_multiline; any
        // other unknown value falls back to the normal layout.
        var view = when(viewType) {
            ViewType.NORMAL.rawValue -> {
                inflater.inflate(R.layout.static_item, parent, false)
            }
            ViewType.MULTILINE.rawValue -> {
                inflater.inflate(R.layout.static_item_multiline, parent, false)
            }
            else -> inflater.inflate(R.layout.static_item, parent, false)
        }
        return StaticItemViewHolder(view)
    }
}
