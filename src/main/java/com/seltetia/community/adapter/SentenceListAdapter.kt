/*
 * Lists Sentence rows and drives each row's like button: a logged-in tap sends a like request
 * through WenxueAPI, and a logged-out tap goes to the login route instead. The liked state lives
 * on the Sentence in dataList. Each bind copies it into the button, and each finished request
 * rebinds the row, so the button follows the model. A row tap opens the sentence route by hashId.
 */
package com.seltetia.community.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.like.LikeButton
import com.like.OnLikeListener
import com.seltetia.community.R
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.adapter.viewholder.SentenceViewHolder
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.model.Sentence
import com.seltetia.community.service.Auth
import com.seltetia.community.utils.Navigation
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class SentenceListAdapter(val context: Context) : BaseRecyclerAdapter<Sentence>(context) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Sentence> {
        val view = inflater.inflate(R.layout.sentence_item, parent, false)
        return SentenceViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<in Sentence>, position: Int) {
        super.onBindViewHolder(holder, position)

        val sentence = dataList[position]
        // The cast holds only because onCreateItemViewHolder returns a SentenceViewHolder; any
        // other holder type reaching here throws ClassCastException.
        val sentenceHolder = holder as SentenceViewHolder
        sentenceHolder.likeButton.setLiked(sentence.hasLiked)
        // 不允许取消点赞
        sentenceHolder.likeButton.isEnabled = !sentence.hasLiked
        // A fresh listener is set on every bind, replacing the one from the holder's previous row,
        // so the closure captures this row's sentence and position.
        sentenceHolder.likeButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                if (!Auth.isLogin) {
                    Navigation.to("/auth/login")
                    // Undoes the liked look the tap gave the button, since no request is sent.
                    sentenceHolder.likeButton.setLiked(false)
                    Toasty.normal(context, "请先登录").show()
                    return
                }

                // Runs on the io scheduler and returns to the main thread; the sentence is marked
                // liked only after the request succeeds, and either way its row, whichever holder
                // shows it now, is bound again in place (the payload keeps the holder).
                WenxueAPI.shared().likeSentence(sentence.hashId)
                        // The reply carries only a status: a refusal fails like a lost connection.
                        .doOnNext { check(it.isSuccessful) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Set before the rebind, so the rebind shows the button liked and
                            // disables it.
                            sentence.hasLiked = true
                            notifyItemChanged(position, sentence)
                        }, {
                            Toasty.error(context, "没喜欢成").show()
                            // hasLiked stays false here, so the rebind shows the button unliked
                            // and still enabled, ready for another try.
                            notifyItemChanged(position, sentence)
                        })
            }

            override fun unLiked(likeButton: LikeButton) {
                // No request is sent and the model is left untouched.
                Toasty.warning(context, "您已经喜欢过了").show()
            }
        })
    }

    override fun onItemClicked(itemView: View, position: Int) {
        val sentence = dataList[position]
        Navigation.to("/wenxue/sentence", "hashId", sentence.hashId)
    }
}
