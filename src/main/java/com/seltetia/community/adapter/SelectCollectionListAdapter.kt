/*
 * Builds the rows for picking a collection, using the select-collection layout and view holder.
 */
package com.seltetia.community.adapter

import android.content.Context
import android.view.ViewGroup

import com.seltetia.community.R
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.adapter.viewholder.SelectCollectionViewHolder
import com.seltetia.community.model.Collection

class SelectCollectionListAdapter(context: Context):BaseRecyclerAdapter<Collection>(context) {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Collection> {
        // Clicks fall through to the base adapter, which passes the Collection to
        // listItemClickListener.
        val view = inflater.inflate(R.layout.select_collection_item, parent, false)
        return SelectCollectionViewHolder(view)
    }
}
