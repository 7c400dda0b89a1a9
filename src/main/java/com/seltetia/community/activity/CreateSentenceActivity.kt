package com.seltetia.community.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.seltetia.community.R
import com.seltetia.community.access.saveToDB
import com.seltetia.community.extension.toast
import com.seltetia.community.extension.toastError
import com.seltetia.community.extension.toastSuccess
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.share
import com.seltetia.community.service.draft.Draft
import com.seltetia.community.service.event.SentenceCreatedEvent
import com.seltetia.community.view.Loading
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_create_sentence.*
import org.greenrobot.eventbus.EventBus

class CreateSentenceActivity: RoutedActivity() {
    override val layoutActivity: Int = R.layout.activity_create_sentence
    private val loading: Loading by lazy { Loading(this) }

    private fun loadDraft() {
        (edit_content as EditText).setText(Draft.sentence!!.content)
    }

    private fun saveDraft() {
        // Safe call is needed because onStop also runs after a successful share.
        Draft.sentence?.content = (edit_content as EditText).text.toString()
        if (Draft.sentence != null && Draft.sentence!!.content.isNotEmpty()) {
            toast("内容已临时保存草稿")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before loadDraft, which dereferences the draft with !!.
        Draft.makeSentence()
        loadDraft()
    }

    override fun onStop() {
        super.onStop()
        saveDraft()
    }

    fun onSendButtonClicked(view: View) {
        // Stored before the length check so a rejected send keeps the text in the draft.
        Draft.sentence!!.content = (edit_content as EditText).text.toString()

        when {
            // Content shorter than 6 UTF-16 chars is rejected, e.g. "12345" (length 5).
            Draft.sentence!!.content.length < 6 -> toast("句子内容太短了")
            else -> {
                loading.show("正在分享句子")
                // Re-enabled only on failure, which prevents duplicate shares.
                btn_send.isEnabled = false
                APIStore.WenxueAPI.share().createSentence(Draft.sentence!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        it.saveToDB()
                        EventBus.getDefault().post(SentenceCreatedEvent(it))
                        toastSuccess("分享成功")
                        finish()
                        // finish() only schedules teardown, so the draft is still cleared before
                        // onStop runs saveDraft.
                        Draft.clearSentence()
                    }, {
                        loading.dismiss()
                        btn_send.isEnabled = true
                        toastError("分享句子失败")
                    }, {
                        loading.dismiss()
                    })
            }
        }
    }
}
