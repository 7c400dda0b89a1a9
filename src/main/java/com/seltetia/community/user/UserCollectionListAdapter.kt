/*
 * Changes only row creation in the collection list adapter, so user collection rows inflate
 * user_collection_item and bind through UserCollectionViewHolder; the context is also kept as a
 * public property.
 */
package com.seltetia.community.user

import android.content.Context
import android.view.ViewGroup
import com.seltetia.community.R
import com.seltetia.community.adapter.CollectionListAdapter
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.model.Collection

class UserCollectionListAdapter(val context: Context) : CollectionListAdapter(context) {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Collection> {
        val itemView = inflater.inflate(R.layout.user_collection_item, parent, false)
        return UserCollectionViewHolder(itemView)
    }
}
