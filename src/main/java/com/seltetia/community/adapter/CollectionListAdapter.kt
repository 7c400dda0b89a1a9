/*
 * Lists collections in a RecyclerView and opens the collection page for the tapped row's hashId.
 */
package com.seltetia.community.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.seltetia.community.R
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.adapter.viewholder.CollectionViewHolder
import com.seltetia.community.model.Collection
import com.seltetia.community.utils.Navigation

open class CollectionListAdapter(context: Context): BaseRecyclerAdapter<Collection>(context) {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Collection>
            = CollectionViewHolder(inflater.inflate(R.layout.collection_item, parent, false))

    override fun onItemClicked(itemView: View, position: Int) {
        // The position is already the dataList index, and this override skips
        // listItemClickListener entirely.
        Navigation.to("/wenxue/collection", "hashId", dataList[position].hashId)
    }
}
