/*
 * Lays out like, share and comment items and passes each tap to one listener as the tapped view.
 * The like heart's liked event is forwarded the same way, while unliking is ignored. isLiked only
 * sets the heart's shown state.
 */
package com.seltetia.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.like.LikeButton
import com.like.OnLikeListener
import com.seltetia.community.databinding.SentenceCommentBarBinding

class TweetActionBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

  private val binding: SentenceCommentBarBinding =
    SentenceCommentBarBinding.inflate(LayoutInflater.from(context), this, false)

  var isLiked: Boolean = false
    set(value) {
      field = value
      updateLike()
    }

  var listener: ClickListener? = null

  interface ClickListener {
    fun onActionBarItemClick(v: View)
  }

  init {
    // The layout is inflated with attachToParent false, so it only becomes this bar's child here.
    addView(binding.root)

    binding.actionbarItemLike.actionItemLike.setOnClickListener(this)
    binding.actionbarItemShare.actionItemShare.setOnClickListener(this)
    binding.actionbarItemComment.actionItemComment.setOnClickListener(this)

    binding.actionbarItemLike.btnLike.setOnLikeListener(object : OnLikeListener {
      override fun liked(likeButton: LikeButton?) {
        // Passes the like item's container rather than the heart, so the listener sees the same
        // view as a tap on that item.
        listener?.onActionBarItemClick(binding.actionbarItemLike.actionItemLike)
      }

      override fun unLiked(likeButton: LikeButton?) {
      }
    })
  }

  override fun onClick(v: View?) {
    listener?.onActionBarItemClick(v ?: return)
  }

  private fun updateLike() {
    binding.actionbarItemLike.btnLike.setLiked(isLiked)
  }
}
