/*
 * Backs a RecyclerView with a mutable list of Tweet and reports every row as the single TweetView
 * type. On bind it gives the row's tweet to the holder and sets a row click handler. That handler
 * looks the tweet up again by position and forwards it to listItemClickListener. Creating holders
 * is left to subclasses, which can use the protected inflater.
 */
package com.seltetia.community.bundles.quanzi

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.seltetia.community.adapter.ListItemClickListener
import com.seltetia.community.adapter.ListItemClickable
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.bundles.quanzi.model.Tweet

abstract class BaseFeedAdapter(context: Context): RecyclerView.Adapter<BaseViewHolder<in Tweet>>(), ListItemClickable {

    /**
     * 所有实现的数据类型
     */
    enum class DataViewType(val rawValue: Int) {
        TweetView(0),
    }

    override var listItemClickListener: ListItemClickListener? = null

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Nothing in this class calls notify*, so code that changes this list must notify the adapter
     * itself.
     */
    val dataList = ArrayList<Tweet>()

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return DataViewType.TweetView.rawValue
    }

    override fun onBindViewHolder(holder: BaseViewHolder<in Tweet>, position: Int) {
        holder.bindData(dataList[position])
        // The click listener is replaced on every bind, so a recycled row reports the position it
        // was last bound to.
        holder.itemView.setOnClickListener {
            onItemClicked(holder.itemView, position)
        }
    }

    override fun onItemClicked(itemView: View, position: Int) {
        val data = dataList[position]
        listItemClickListener?.onListItemClick(data)
    }

}
