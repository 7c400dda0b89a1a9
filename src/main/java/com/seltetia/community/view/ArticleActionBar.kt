/*
 * Provides an article action bar with like, collect, share and comment items. Clicks on the four
 * item views go to listener. The like button's liked callback instead sends a like request itself.
 * Setting article redraws the like button and label through updateArticle. Each finished like
 * attempt calls it again, so the button shows the article's hasLiked state. The request runs on an
 * IO thread and its result is handled on the main thread, where success marks the article liked.
 */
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
import com.seltetia.community.databinding.ArticleActionBarBinding
import com.seltetia.community.model.Article
import com.seltetia.community.service.Auth
import com.seltetia.community.utils.Navigation
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ArticleActionBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Inflated with attachToRoot false and added in init, so binding.root is the bar's single
     * child.
     */
    private val binding: ArticleActionBarBinding =
        ArticleActionBarBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)

        with(binding) {
            actionbarItemLike.actionItemLike.setOnClickListener(this@ArticleActionBar)
            actionbarItemCollect.actionItemCollect.setOnClickListener(this@ArticleActionBar)
            actionbarItemShare.actionItemShare.setOnClickListener(this@ArticleActionBar)
            actionbarItemComment.actionItemComment.setOnClickListener(this@ArticleActionBar)
            actionbarItemLike.btnLike.setOnLikeListener(object : OnLikeListener {
                override fun liked(likeButton: LikeButton?) {
                    article?.run {
                        likeArticle()
                    }
                }

                // No request is sent on unlike. A liked article has its button disabled by
                // updateArticle anyway.
                override fun unLiked(likeButton: LikeButton?) {
                }
            })
        }
    }

    interface ClickListener {
        fun onActionBarItemClick(v: View)
    }

    /**
     * Each assignment, including null, redraws the like button at once.
     */
    var article: Article? = null
        set(value) {
            field = value
            updateArticle()
        }

    var listener: ClickListener? = null

    /**
     * v is null-checked because the Java listener signature allows null.
     */
    override fun onClick(v: View?) {
        v ?: return
        listener?.apply {
            this.onActionBarItemClick(v)
        }
    }

    private fun updateArticle() {
        val btnLike = binding.actionbarItemLike.btnLike
        val textLike = binding.actionbarItemLike.textLike

        if (article?.hasLiked == true) {
            btnLike.isLiked = true
            // Disabling the button keeps a liked article from being unliked or liked twice.
            btnLike.isEnabled = false
            textLike.setText(R.string.喜欢过)
        } else {
            btnLike.isLiked = false
            btnLike.isEnabled = true
            textLike.setText(R.string.喜欢)
        }
    }

    private fun likeArticle() {
        if (!Auth.isLogin) {
            Navigation.to("/auth/login")
            Toasty.normal(context, "请先登录").show()
            // Redraws the button from the article's hasLiked state after the tap had set it to
            // liked.
            updateArticle()
            return
        }

        article ?: return
        if (article!!.hasLiked) {
            Toasty.normal(context, "您已经喜欢过了哟").show()
            return
        }

        WenxueAPI.shared().likeArticle(article!!.hashId)
            // The reply carries only a status: a refusal fails like a lost connection.
            .doOnNext { check(it.isSuccessful) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                article!!.hasLiked = true
                // hasLiked is now true, so this shows the liked label and disables the button.
                updateArticle()
            }, { error ->
                Toasty.error(context, "喜欢失败，好像哪里不对").show()
                // The article is still unliked here, so this sets the button back to unliked.
                updateArticle()
            })
    }
}
