/*
 * Holds the single content TextView of a sentence row and sets it to the sentence's content on
 * each bind.
 */
package com.seltetia.community.user

import android.view.View
import android.widget.TextView
import com.seltetia.community.R
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.model.Sentence

class UserSentenceViewHolder(itemView: View) : BaseViewHolder<Sentence>(itemView) {
    private val contentView: TextView = itemView.findViewById(R.id.content)

    override fun bindData(data: Sentence) {
        contentView.text = data.content
    }
}
