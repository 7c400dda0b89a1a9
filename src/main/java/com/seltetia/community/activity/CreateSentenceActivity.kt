/*
 * Lets the user share a short sentence held in the shared draft Draft.sentence. onCreate prepares
 * and loads that draft, onStop writes the text back, and onSendButtonClicked checks the length,
 * sends the draft through WenxueAPI, posts SentenceCreatedEvent, clears the draft and closes the
 * screen.
 */
package com.seltetia.community.activity

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seltetia.community.R
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.databinding.ActivityCreateSentenceBinding
import com.seltetia.community.utils.toast
import com.seltetia.community.utils.toastError
import com.seltetia.community.utils.toastSuccess
import com.seltetia.community.service.draft.Draft
import com.seltetia.community.service.event.SentenceCreatedEvent
import com.seltetia.community.view.Loading
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class CreateSentenceActivity: RoutedActivity() {
    override var layoutActivity: Int = R.layout.activity_create_sentence
    override val binding: ActivityCreateSentenceBinding by viewBinding(CreateMethod.INFLATE)
    private val loading: Loading by lazy { Loading(this) }

    private fun loadDraft() {
        // Relies on Draft.makeSentence in onCreate leaving Draft.sentence non-null, otherwise the
        // !! throws.
        binding.editContent.setText(Draft.sentence!!.content)
    }

    private fun saveDraft() {
        // The safe calls tolerate a null Draft.sentence; the toast appears only if there is text.
        Draft.sentence?.content = binding.editContent.text.toString()
        if (Draft.sentence != null && Draft.sentence!!.content.isNotEmpty()) {
            toast("内容已临时保存草稿")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Draft.makeSentence()
        loadDraft()
    }

    override fun onStop() {
        super.onStop()
        saveDraft()
    }

    fun onSendButtonClicked(view: View) {
        // Written before validation, so text rejected as too short is still kept in the draft.
        Draft.sentence!!.content = binding.editContent.text.toString()

        when {
            // The limit counts characters: a 5-character sentence is rejected and a 6-character
            // one is sent.
            Draft.sentence!!.content.length < 6 -> toast("句子内容太短了")
            else -> {
                loading.show("正在分享句子")
                // The button stays disabled until an error enables it again, so a pending request
                // cannot be sent twice.
                binding.btnSend.isEnabled = false
                WenxueAPI.shared().createSentence(Draft.sentence!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        EventBus.getDefault().post(SentenceCreatedEvent(it))
                        toastSuccess("分享成功")
                        finish()
                        Draft.clearSentence()
                    }, {
                        loading.dismiss()
                        binding.btnSend.isEnabled = true
                        toastError("分享句子失败")
                    }, {
                        // The completion callback follows the success callback, so the loading
                        // view is dismissed on either outcome.
                        loading.dismiss()
                    })
            }
        }
    }
}
