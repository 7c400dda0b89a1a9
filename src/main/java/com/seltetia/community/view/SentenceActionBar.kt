package com.seltetia.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.like.LikeButton
import com.like.OnLikeListener
import com.seltetia.community.R
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.databinding.SentenceCommentBarBinding
import com.seltetia.community.model.Sentence
import com.seltetia.community.service.checkAuth

import es.dmoral.toasty.Toasty

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A special ActionBar for sentence comment scene.
 */
class SentenceActionBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

  /**
   * Inflated unattached; init adds the root exactly once.
   */
  private val binding: SentenceCommentBarBinding =
    SentenceCommentBarBinding.inflate(LayoutInflater.from(context), this, false)

  var listener: ClickListener? = null

  interface ClickListener {
    fun onActionBarItemClick(v: View)
  }

  init {
    addView(binding.root)

    binding.actionbarItemLike.actionItemLike.setOnClickListener(this)
    binding.actionbarItemShare.actionItemShare.setOnClickListener(this)
    binding.actionbarItemComment.actionItemComment.setOnClickListener(this)

    binding.actionbarItemLike.btnLike.setOnLikeListener(object : OnLikeListener {
      override fun liked(likeButton: LikeButton?) {
        // The like request is sent only after the auth check passes; otherwise the button goes
        // back to the sentence's state.
        checkAuth().passed { likeSentence() }.otherwise { updateSentence() }
      }

      override fun unLiked(likeButton: LikeButton?) {
        // will not be triggered, we have user disabled button after liked sentence.
      }
    })
  }

  override fun onClick(v: View?) {
    // A null view is dropped instead of being passed to the listener.
    listener?.onActionBarItemClick(v ?: return)
  }

  /// The shown sentence; setting it refreshes the like state.
  var sentence: Sentence? = null
    set(value) {
      field = value
      updateSentence()
    }

  /**
   * Once liked, the button is disabled, so unLiked never fires and a like cannot be undone here.
   */
  private fun updateSentence() {
    val likeButton = binding.actionbarItemLike.btnLike
    val likeText = binding.actionbarItemLike.textLike
    if (sentence?.hasLiked == true) {
      likeButton.setLiked(true)
      likeButton.isEnabled = false
      likeText.setText(R.string.喜欢过)
    } else {
      likeButton.setLiked(false)
      likeButton.isEnabled = true
      likeText.setText(R.string.喜欢)
    }
  }

  private fun likeSentence() {
    // With no sentence set, there is nothing to like.
    sentence ?: return
    if (sentence?.hasLiked == true) {
      Toasty.normal(context, "您已经喜欢过了哟").show()
      return
    }

    // The request runs on the io scheduler, and its results are handled on the main thread because
    // they update views.
    WenxueAPI.shared().likeSentence(sentence!!.hashId)
      // The reply carries only a status: a refusal fails like a lost connection.
      .doOnNext { check(it.isSuccessful) }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        // Marked locally so the button disables without refetching the sentence.
        sentence!!.hasLiked = true
        updateSentence()
      }) {
        Toasty.error(context, "喜欢失败，好像哪里不对").show()
        // Restores the button to the sentence's real state, undoing the like the button already
        // shows.
        updateSentence()
      }
  }
}
