/*
 * Shows one sentence, chosen by hashId, with its author, the users who liked it and its comments,
 * and lets the user comment on it or share it as an image. loadSubviews inflates a content view
 * used as the comment list's header, then starts three independent requests for the sentence, its
 * likes and its comments; each runs on an IO thread, delivers on the main thread and registers its
 * subscription with disposeBag. The loaded sentence is kept in sentence, which feeds the action
 * bar and gates commenting. A comment passes an auth check and an edit dialog, is posted, then
 * appended before the list is fetched again.
 */
package com.seltetia.community.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.GridView
import android.widget.TextView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.seltetia.community.R
import com.seltetia.community.adapter.AvatarGridAdapter
import com.seltetia.community.adapter.SentenceCommentListAdapter
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.databinding.ActivitySentenceShowBinding
import com.seltetia.community.extension.disposedBy
import com.seltetia.community.model.Sentence
import com.seltetia.community.model.SentenceComment
import com.seltetia.community.model.SentenceLike
import com.seltetia.community.model.User
import com.seltetia.community.service.api.param.CreatableCommentParam
import com.seltetia.community.service.api.param.clear
import com.seltetia.community.service.checkAuth
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.ShareHelper
import com.seltetia.community.utils.debugToast
import com.seltetia.community.utils.toastError
import com.seltetia.community.view.EditableDialog
import com.seltetia.community.view.SentenceActionBar
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Route(path = "/sentence/show")
class SentenceShowActivity : RoutedActivity() {
    override val binding: ActivitySentenceShowBinding by viewBinding<ActivitySentenceShowBinding>(CreateMethod.INFLATE)
    override var layoutActivity = R.layout.activity_sentence_show
    /**
     * Saved and restored together with hashId and layoutActivity by the state saver.
     */
    override var canRestore = true
    /**
     * A plain public field so the intent injector and the state saver can assign it directly;
     * empty until one of them does.
     */
    @JvmField var hashId = ""

    var sentence: Sentence? = null
        set(value) {
            // Each assignment also pushes the value to the action bar; render does the same, so a
            // loaded sentence reaches the bar twice.
            field = value
            binding.actionBarSentence.sentence = field
        }

    /**
     * Header view holding the sentence card, author, like grid and section titles; null until
     * loadSubviews inflates it, and later methods dereference it with !!.
     */
    private var mainView: View? = null
    private var avatarGrid: GridView? = null
    private val avatarGridAdapter = AvatarGridAdapter(this)
    private val commentAdapter = SentenceCommentListAdapter(this)
    /**
     * Its content prefills the comment dialog; comment replaces it with the text being posted, so
     * after a failed post that text is offered again.
     */
    private var commentParam = CreatableCommentParam()

    override fun loadSubviews() {
        super.loadSubviews()

        debugToast("hashId: $hashId")
        // Inflated without a parent and added as a list header, so it scrolls together with the
        // comments.
        mainView = layoutInflater.inflate(R.layout.sentence_show_content, null, false)
        binding.listComment.addHeaderView(mainView)
        avatarGrid = mainView!!.findViewById(R.id.grid_avatar)
        avatarGrid?.adapter = avatarGridAdapter
        // Opens the profile of the tapped liker; position indexes the adapter's current data list.
        avatarGrid?.setOnItemClickListener { _, _, position, _ ->
            val user: User = avatarGridAdapter.data[position]
            debugToast(user.hashId)
            Navigation.to("/user/show", "hashId", user.hashId)
        }
        binding.listComment.adapter = commentAdapter
        // The three loads run concurrently and may finish in any order; likes and comments need
        // only hashId, not the loaded sentence.
        this.loadSentence {
            this.sentence = it
            render(it)
        }
        loadSentenceLikes()
        loadSentenceComments()
        // Only the comment and share items are handled; other ids are ignored.
        binding.actionBarSentence.listener = object : SentenceActionBar.ClickListener {
            override fun onActionBarItemClick(v: View) {
                when (v.id) {
                    R.id.actionbar_item_comment -> {
                        showCommentDialog()
                    }
                    R.id.actionbar_item_share -> {
                        share()
                    }
                }
            }
        }
    }

    /**
     * On failure only a toast is shown, so sentence stays null and showCommentDialog returns
     * without opening.
     */
    private fun loadSentence(then: (Sentence) -> Unit) {
        WenxueAPI.shared().showSentence(hashId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    then(it)
                }, {
                    toastError("加载句子失败，是不是网络有点问题")
                }).disposedBy(disposeBag)
    }

    private fun render(sentence: Sentence) {
        // Both the content and the author name use this asset font; createFromAsset throws if the
        // path is not found.
        val typeface = Typeface.createFromAsset(assets, "web.dist.bundle/fonts/zhijianhualiang.ttf")
        val textContent: TextView = mainView!!.findViewById(R.id.text_content)
        textContent.typeface = typeface
        textContent.text = sentence.content
        val textName: TextView = mainView!!.findViewById(R.id.text_name)
        textName.typeface = typeface
        // A null author leaves the name empty, loads a null avatar, and makes both taps navigate
        // with a null hashId.
        textName.text = sentence.author?.name
        val userAvatar: CircleImageView = mainView!!.findViewById(R.id.image_avatar)
        Glide.with(this).load(sentence.author?.avatar).into(userAvatar)

        val gotoAuthor = {
            Navigation.to("/user/show", "hashId", sentence.author?.hashId)
        }

        textName.setOnClickListener { gotoAuthor() }
        userAvatar.setOnClickListener { gotoAuthor() }

        binding.actionBarSentence.sentence = sentence
    }

    private fun loadSentenceLikes() {
        WenxueAPI.shared().sentenceLikes(hashId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateAvatarGrid(it.list)
                }, {
                    toastError(it.localizedMessage)
                }).disposedBy(disposeBag)
    }

    private fun loadSentenceComments() {
        WenxueAPI.shared().sentenceComments(hashId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateCommentList(it.list)
                }, {
                    toastError(it.localizedMessage)
                }).disposedBy(disposeBag)
    }

    private fun updateAvatarGrid(list: List<SentenceLike>) {
        // The header is only written for a non-empty list, so an empty result keeps the layout's
        // default title. Its count includes likes without a user, while the grid shows only likes
        // that have one: 5 likes with one null user give a header count of 5 and 4 avatars.
        if (list.count() > 0) {
            val header: TextView = mainView!!.findViewById(R.id.grid_header)
            header.text = getString(R.string.喜欢) + " " + list.count()
        }
        avatarGridAdapter.reload(list.filter {
            it.user != null
        }.map {
            it.user!!
        })
    }

    private fun updateCommentList(list: List<SentenceComment>) {
        // As with likes, an empty list leaves the title untouched, but the adapter is still
        // reloaded with it.
        if (list.count() > 0) {
            val header: TextView = mainView!!.findViewById(R.id.comment_header)
            header.text = getString(R.string.评论) + " " + list.count()
        }
        commentAdapter.reload(list)
    }

    private fun share() {
        val shareContent: View = mainView!!.findViewById(R.id.card_sentence)
        // The card is drawn at its current laid-out size; createBitmap throws if width or height
        // is zero. Drawing white first gives transparent parts of the card a solid background in
        // the image.
        val bitmap = Bitmap.createBitmap(shareContent.width, shareContent.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        shareContent.draw(canvas)
        val shareHelper = ShareHelper(this)
        shareHelper.shareImage(bitmap, "示例社区 -- 古风句子")
    }

    private fun showCommentDialog() {
        // Commenting needs the loaded sentence, because comment reads its hashId with !!.
        if (sentence == null) {
            return
        }
        checkAuth().passed {
            val dialog = EditableDialog(this)
            dialog.content = commentParam.content
            dialog.listener = object : EditableDialog.CompleteListener {
                override fun onConfirm(content: String) {
                    comment(content)
                }
            }
            dialog.show()
        }
    }

    fun comment(content: String) {
        // The new param holds this text until a successful post, so a retry after a failure
        // reopens the dialog with it.
        commentParam = CreatableCommentParam(content = content)
        WenxueAPI.shared().commentSentence(sentence!!.hashId, commentParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ newComment ->
                    debugToast("评论成功: ${newComment.content}")
                    commentParam.clear()
                    // The new comment is shown at once, then the whole list is fetched again,
                    // which also updates the comment count header.
                    commentAdapter.append(newComment)
                    loadSentenceComments()
                }, {
                    toastError("评论失败，再试一下吧")
                }).disposedBy(disposeBag)
    }
}
