/*
 * Holds one row's title, value and accessory views and fills them from a StaticItem.
 */
package com.seltetia.statictable

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class StaticItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context
    /**
     * Both row layouts must contain these three ids, or creating the holder fails.
     */
    private val titleView: TextView = itemView.findViewById(R.id.text_title)
    private val valueView: TextView = itemView.findViewById(R.id.text_value)
    private val accessoryView: ImageView = itemView.findViewById(R.id.img_accessory)

    fun bindData(data: StaticItem) {
        titleView.text = data.title
        valueView.text = data.value
        // INVISIBLE keeps the accessory's space, so rows line up whether or not it shows.
        accessoryView.visibility = if (data.showAccessory) View.VISIBLE else View.INVISIBLE
    }
}
