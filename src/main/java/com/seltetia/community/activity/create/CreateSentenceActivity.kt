/*
 * Composes a sentence and posts it through WenxueAPI, keeping the text in the shared
 * Draft.sentence draft. On load the draft is prepared, the editor is filled from shared text or
 * else from the draft, and the keyboard is opened. Sending copies the editor into the draft and
 * requires at least 6 characters. It then shows a loading dialog and disables the button while the
 * request runs. Success posts a sticky SentenceCreatedEvent, finishes and clears the draft, while
 * failure re-enables the button. onStop writes the editor text back into the draft.
 */
package com.seltetia.community.activity.create

import android.content.Intent
import android.view.View

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.seltetia.community.R
import com.seltetia.community.activity.RoutedActivity
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.databinding.ActivityCreateSentenceBinding
import com.seltetia.community.extension.disposedBy
import com.seltetia.community.service.checkAuth
import com.seltetia.community.service.draft.Draft
import com.seltetia.community.service.event.SentenceCreatedEvent
import com.seltetia.community.utils.showKeyboard
import com.seltetia.community.utils.toast
import com.seltetia.community.utils.toastError
import com.seltetia.community.utils.toastSuccess
import com.seltetia.community.view.Loading

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class CreateSentenceActivity: RoutedActivity() {
    override val canRestore: Boolean = false
    override var layoutActivity = R.layout.activity_create_sentence
    private val loading by lazy { Loading(this) }
    override val binding: ActivityCreateSentenceBinding by viewBinding(CreateMethod.INFLATE)

    override fun loadSubviews() {
        super.loadSubviews()

        // Runs first because loadDraft and onSendButtonClicked read Draft.sentence with !!.
        Draft.makeSentence()

        checkAuth()

        // Shared text only replaces what the editor shows. The draft itself changes only on send
        // or on stop.
        if (intent.action == Intent.ACTION_SEND && intent.type == "text/plain") {
            handleReceivedText(intent)
        }
        else {
            loadDraft()
        }

        binding.editContent.showKeyboard()
    }

    override fun onStop() {
        // This runs on every stop, and the null check inside saveDraft covers the case where no
        // draft exists.
        super.onStop()

        /** 将未编辑内容也作为草稿一起保存 */
        saveDraft()
    }

    private fun handleReceivedText(intent: Intent) {
        intent.getStringExtra(Intent.EXTRA_TEXT)?.also { received ->
            binding.editContent.setText(received)
        }
    }

    fun onSendButtonClicked(view: View) {
        // The content is stored before it is checked, so text that is too short still stays in the
        // draft.
        Draft.sentence!!.content = binding.editContent.text.toString()
        // For example, 5 characters are rejected and 6 are accepted.
        if (Draft.sentence!!.content.length < 6) {
            toast("句子内容太短了", this)
            return
        }

        loading.show("正在分享句子")
        // The button stays disabled while the request runs, so it cannot be sent twice.
        binding.btnSend.isEnabled = false
        WenxueAPI.shared().createSentence(Draft.sentence!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { sentence ->
                    EventBus.getDefault().postSticky(SentenceCreatedEvent(sentence))
                    // Posting sticky lets a subscriber that registers later still receive the
                    // event after this screen closes.
                    toastSuccess("分享成功", this)
                    finish()
                    // finish() only schedules the close, so clearing the draft afterwards still
                    // runs in this callback.
                    Draft.clearSentence()
                },
                {
                    toastError("分享句子失败", this)
                    // On error the dialog is dismissed and the button re-enabled so the user can
                    // retry; completion dismisses the dialog too.
                    loading.dismiss()
                    binding.btnSend.isEnabled = true
                },
                { loading.dismiss() }
            )
            .disposedBy(disposeBag)
    }

    private fun loadDraft() {
        binding.editContent.setText(Draft.sentence!!.content)
    }

    private fun saveDraft() {
        if (Draft.sentence == null) {
            return
        }

        Draft.sentence?.content = binding.editContent.text.toString()
        // Empty content is still written back, but the toast only appears when something was kept.
        if (Draft.sentence!!.content.isNotEmpty()) {
            toast("内容已临时保存草稿", this)
        }
    }
}
