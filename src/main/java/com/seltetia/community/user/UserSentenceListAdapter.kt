/*
 * Shows sentences in user_sentence_item rows and, when a row is tapped, navigates to the
 * /wenxue/sentence route for that sentence.
 */
package com.seltetia.community.user

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.seltetia.community.R
import com.seltetia.community.adapter.BaseRecyclerAdapter
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.model.Sentence
import com.seltetia.community.utils.Navigation

class UserSentenceListAdapter(context: Context) : BaseRecyclerAdapter<Sentence>(context) {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Sentence> {
        val itemView = inflater.inflate(R.layout.user_sentence_item, parent, false)
        return UserSentenceViewHolder(itemView)
    }

    override fun onItemClicked(itemView: View, position: Int) {
        // The position indexes dataList directly, so it must match the adapter's current data; the
        // sentence's hashId is passed under the key "hashId".
        val sentence = dataList[position]
        Navigation.to("/wenxue/sentence", "hashId", sentence.hashId)
    }
}
