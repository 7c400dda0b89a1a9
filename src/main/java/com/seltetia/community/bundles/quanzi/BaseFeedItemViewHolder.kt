/*
 * Fills a feed row from a Tweet. It loads the user's avatar with Glide and shows the name. It maps
 * the user's level to a title and a badge colour, and routes like, comment and share taps to
 * actionListener along with the bound tweet. Each view is looked up once, on first access, and
 * then reused. The lookups are open so subclasses can override them.
 */
package com.seltetia.community.bundles.quanzi

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.bumptech.glide.Glide
import com.seltetia.community.R
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.bundles.quanzi.model.Tweet

import de.hdodenhof.circleimageview.CircleImageView

import kotlin.math.max
import kotlin.math.min

abstract class BaseFeedItemViewHolder(itemView: View) : BaseViewHolder<Tweet>(itemView) {

    interface FeedItemActionListener {
        fun onClickLikeButton(data: Tweet)
        fun onClickCommentButton(data: Tweet)
        fun onClickShareButton(data: Tweet)
    }

    /**
     * When no listener is set, taps on the three buttons do nothing.
     */
    var actionListener: FeedItemActionListener? = null

    open val avatarView: CircleImageView by lazy {
        itemView.findViewById(R.id.img_avatar)
    }
    open val nameView: TextView by lazy {
        itemView.findViewById(R.id.text_name)
    }
    open val labelView: TextView by lazy {
        itemView.findViewById(R.id.text_level)
    }
    open val likeButton by lazy {
        itemView.findViewById<ImageButton>(R.id.btn_like)
    }
    open val commentButton by lazy {
        itemView.findViewById<ImageButton>(R.id.btn_comment)
    }
    open val shareButton by lazy {
        itemView.findViewById<ImageButton>(R.id.btn_share)
    }

    /**
     * This list and levelColorList are read with the same index, so their lengths and order must
     * match (11 entries each).
     */
    private val levelNameList: List<String> by lazy {
         listOf("锋芒未露", "初入江湖", "技冠群雄", "快意恩仇", "独领风骚", "纵行天下", "震古烁今", "武林至尊", "冯虚御风", "如影随形", "遗世独立")
    }

    private val levelColorList: List<String> by lazy {
        listOf("#B0B0B0", "#60A9BA", "#58CFB3", "#95CF58", "#E2C73D", "#63A9ED", "#3D6BE2", "#803DE2", "#AE46B5", "#E23DBA", "#E23D5D")
    }

    override fun bindData(data: Tweet) {
        // The avatar load runs outside the user null check, so it is started whatever user is.
        Glide.with(context).load(data.user?.avatar).into(avatarView)

        // When user is null, name and label are left unchanged, so they keep what the recycled
        // view showed before.
        data.user?.let { user ->
            nameView.text = user.name

            // The level is clamped into 0..10: -3 gives index 0, 4 gives 4, and 15 gives 10, the
            // last title and colour.
            val level = max(0, user.level)
            val index = min(level, levelNameList.size - 1)
            labelView.text = levelNameList[index]
            // The background is set before the cast because the cast needs level_label to inflate
            // as a GradientDrawable; mutate keeps its colour from the other rows' labels.
            labelView.setBackgroundResource(R.drawable.level_label)
            val drawable = labelView.background.mutate() as GradientDrawable
            drawable.setColor(Color.parseColor(levelColorList[index]))
        }

        // All three listeners are replaced on each bind, so every tap reports the tweet currently
        // bound to this row.
        likeButton.setOnClickListener {
            actionListener?.onClickLikeButton(data)
        }
        commentButton.setOnClickListener {
            actionListener?.onClickCommentButton(data)
        }
        shareButton.setOnClickListener {
            actionListener?.onClickShareButton(data)
        }

    }

}
