/*
 * Lets the user create a collection with a title, a description and a cover image, backed by the
 * shared draft in Draft.collection. onCreate prepares and loads that draft, onStop writes the
 * fields back, and picking an image starts an upload whose returned URL becomes the draft's cover.
 * onSendButtonClicked checks the title and the cover, sends the draft through WenxueAPI, then
 * posts CollectionCreatedEvent, clears the draft, closes the screen and opens the new collection
 * by its hashId.
 */
package com.seltetia.community.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.seltetia.community.R
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.databinding.ActivityCreateCollectionBinding
import com.seltetia.community.utils.toast
import com.seltetia.community.utils.toastError
import com.seltetia.community.utils.toastSuccess
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.draft.Draft
import com.seltetia.community.service.event.CollectionCreatedEvent
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.usedPath
import com.seltetia.community.view.Loading
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileInputStream

class CreateCollectionActivity : RoutedActivity() {
    override var layoutActivity: Int = R.layout.activity_create_collection
    override val binding: ActivityCreateCollectionBinding by viewBinding(CreateMethod.INFLATE)

    private val loading: Loading by lazy { Loading(this) }

    /**
     * Setting a non-null value starts a cover upload at once; setting null only stores it and
     * uploads nothing.
     */
    private var image: LocalMedia? = null
        set(value) {
            field = value
            if (value != null) this.updateCover(value)
        }

    private fun updateCover(media: LocalMedia) {
        // On success the returned URL is shown in imgCover and stored as the draft cover, which is
        // what onSendButtonClicked checks, so sending stays blocked until an upload succeeds; on
        // failure the cover is left unchanged.
        uploadCover(File(media.usedPath()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Glide.with(this).load(it).into(binding.imgCover)
                    Draft.collection!!.cover = it
                }, {
                    toastError("上传封面图片失败")
                })
    }

    private fun uploadCover(file: File): Observable<String> {
        val api = APIStore.retrofit.create(APIStore.ObjectAPI::class.java)
        // The file is read fully into memory when this method is called, before any scheduler in
        // the returned chain applies; a missing file throws here rather than reaching the error
        // callback.
        val stream = FileInputStream(file)
        val body = RequestBody.create(MediaType.parse("image/*"), stream.use { it.readBytes() })
        return api.uploadCover(MultipartBody.Part.createFormData("file", file.name, body))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.url }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // The picker allows up to four images, but only the first selected item
                    // becomes the cover; an empty result leaves the current cover as it is.
                    val selected = PictureSelector.obtainMultipleResult(data)
                    if (selected.isNotEmpty()) {
                        this.image = selected[0]
                    }
                }
            }
        }
    }

    private fun loadDraft() {
        // Relies on Draft.collection being non-null after Draft.makeCollection in onCreate,
        // otherwise the !! throws.
        binding.editTitle.setText(Draft.collection!!.title)
        binding.editDescription.setText(Draft.collection!!.description)
        if (Draft.collection!!.cover.isNotEmpty()) {
            Glide.with(this)
                .load(Draft.collection!!.cover)
                .into(binding.imgCover)
        }
    }

    /**
     * The safe calls let this run without throwing when Draft.collection is null; the toast
     * appears only if the title or the description has text.
     */
    private fun saveDraft() {
        Draft.collection?.title = binding.editTitle.text.toString()
        Draft.collection?.description = binding.editDescription.text.toString()
        if (Draft.collection != null &&
                (Draft.collection!!.title.isNotEmpty() || Draft.collection!!.description.isNotEmpty())) {
            toast("内容已临时保存草稿")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The draft must exist before loadDraft reads it.
        Draft.makeCollection()
        loadDraft()
    }

    override fun onStop() {
        super.onStop()
        saveDraft()
    }

    fun onPickButtonClicked(view: View) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(1)
                .maxSelectNum(4)
                .minSelectNum(1)
                .compress(true)
                .isEnableCrop(false)
                .rotateEnabled(true)
                .isCamera(true)
                .scaleEnabled(true)
                .minimumCompressSize(200)
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * The typed text is written to the draft before validation, so a rejected attempt still keeps
     * it.
     */
    fun onSendButtonClicked(view: View) {
        val title = binding.editTitle.text.toString()
        val description = binding.editDescription.text.toString()
        Draft.collection!!.title = title
        Draft.collection!!.description = description

        // Checks run in order: with an empty title and no cover, only the title message is shown.
        when {
            title.isEmpty() -> toast("请填写文集标题")
            Draft.collection!!.cover.isEmpty() -> toast("请上传文集封面")
            else -> {
                loading.show("正在创建文集")
                // Disabling the button prevents a second create request while this one is pending;
                // only the error path enables it again.
                binding.btnSend.isEnabled = false
                WenxueAPI.shared().createCollection(Draft.collection!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            EventBus.getDefault().post(CollectionCreatedEvent(it))
                            toastSuccess("创建成功")
                            // The draft is cleared only after a successful create, so a failed
                            // attempt keeps the title, description and cover for a retry.
                            Draft.clearCollection()
                            finish()
                            Navigation.to("/wenxue/collection", "hashId", it.hashId)
                        }, {
                            loading.dismiss()
                            binding.btnSend.isEnabled = true
                            toastError("创建失败")
                        }, {
                            // The completion callback runs after the success callback, so the
                            // loading view is dismissed on success as well as on error.
                            loading.dismiss()
                        })
            }
        }
    }
}
