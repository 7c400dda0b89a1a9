/*
 * Renders sentence comments in a ListView-style widget, showing the content, author name and
 * avatar, a fixed subtitle and a formatted date. Tapping either the name or the avatar opens the
 * author's profile by hashId. Each getView call rewrites every field and listener, so reused rows
 * never keep data from an earlier position.
 */
package com.seltetia.community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.seltetia.community.R
import com.seltetia.community.model.SentenceComment
import com.seltetia.community.utils.DateTimeTool
import com.seltetia.community.utils.Navigation

import de.hdodenhof.circleimageview.CircleImageView

class SentenceCommentListAdapter(private val context: Context): RGListAdapter<SentenceComment>() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.comment_list_item, parent, false)

        // The position indexes the list held by RGListAdapter.
        val comment:SentenceComment = data[position]

        view.findViewById<TextView>(R.id.text_content).text = comment.content
        val textName = view.findViewById<TextView>(R.id.text_name)
        // A missing author leaves the name empty.
        textName.text = comment.author?.name
        // Every comment shows the same fixed subtitle, whatever its author.
        view.findViewById<TextView>(R.id.text_sub).text = "初入江湖"
        // createdAt is parsed first, and the parsed value is then formatted for display.
        view.findViewById<TextView>(R.id.text_date).text = DateTimeTool.formatFriendly(DateTimeTool.parseDate(comment.createdAt))
        val imageAvatar = view.findViewById<CircleImageView>(R.id.image_avatar)
        Glide.with(context).load(comment.author?.avatar).into(imageAvatar)

        // The listener captures this position's comment, so one instance can be shared by both
        // views.
        val openProfile = View.OnClickListener {
            // If the author is missing, the hashId passed on is null.
            Navigation.to("/user/show", "hashId", comment.author?.hashId)
        }
        textName.setOnClickListener(openProfile)
        imageAvatar.setOnClickListener(openProfile)

        return view
    }
}
