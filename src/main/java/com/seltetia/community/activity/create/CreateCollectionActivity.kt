/*
 * Lets the user build a new collection from a title, a description and a cover image, keeping the
 * work in the shared Draft.collection object. loadSubviews calls Draft.makeCollection before
 * loadDraft, because loadDraft and the later steps read Draft.collection with !!. For the cover,
 * the pick button checks storage permission and opens the picker. The picked image is then
 * compressed, and assigning it to image uploads it; the returned URL becomes the draft cover. Send
 * checks the title and cover, creates the collection, posts a sticky event, clears the draft and
 * navigates to the new collection. onStop writes the typed text back into the draft.
 */
package com.seltetia.community.activity.create

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger
import com.seltetia.community.R
import com.seltetia.community.activity.RoutedActivity
import com.seltetia.community.bundles.quanzi.view.REQUEST_CODE_CHOOSE_PHOTO
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.databinding.ActivityCreateCollectionBinding
import com.seltetia.community.extension.disposedBy
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.draft.Draft
import com.seltetia.community.service.event.CollectionCreatedEvent
import com.seltetia.community.utils.MatisseGlideEngine
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.compress
import com.seltetia.community.utils.realPath
import com.seltetia.community.utils.showKeyboard
import com.seltetia.community.utils.toast
import com.seltetia.community.utils.toastError
import com.seltetia.community.utils.toastSuccess
import com.seltetia.community.view.Loading
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

class CreateCollectionActivity : RoutedActivity() {

    override val binding: ActivityCreateCollectionBinding by viewBinding(CreateMethod.INFLATE)
    override var layoutActivity: Int = R.layout.activity_create_collection
    override val canRestore: Boolean = false

    // 权限
    private val permission = RxPermissions(this)

    // 所选图片
    private var image: Uri? = null
        set(value) {
            // Only a non-null value starts an upload. Setting null just clears the field and
            // leaves the cover and the draft as they were.
            field = value
            field?.let {
                updateCover(it)
            }
        }

    /**
     * Built on first use, so the dialog is only created once an upload or a send actually shows
     * it.
     */
    private val loading by lazy {
        Loading(this)
    }

    override fun loadSubviews() {
        super.loadSubviews()
        Draft.makeCollection()
        loadDraft()
        binding.editTitle.showKeyboard()
    }

    override fun onStop() {
        super.onStop()
        // Runs whenever the screen stops, including while the picker activity covers it, so typed
        // text is kept in the draft through that detour.
        saveDraft()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // REQUEST_CODE_CHOOSE_PHOTO must match the request code passed to forResult in showAlbum.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // Only the first result is used; maxSelectable(1) in showAlbum already limits the
            // picker to one image.
            val uri = Matisse.obtainResult(data).first()
            // If the picked content has no file path, the return leaves onActivityResult and
            // nothing is compressed. Otherwise the compressed file is assigned to image on the
            // main thread, and its setter starts the upload and the UI work.
            compress(uri.realPath() ?: return).observeOn(AndroidSchedulers.mainThread()).subscribe({
                image = Uri.fromFile(it)
            }, {
                Logger.e("compress error: $it")
            }, {
                Logger.d("compress completed.")
            })

            Logger.d("selected: $uri")
        }
    }

    /**
     * 点击封面图选择
     */
    fun onPickButtonClicked(view: View) {
        // 如果权限已允许，直接显示相册选取
        if (permission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showAlbum()
        }
        // 权限未允许，先请求
        else {
            // The answer arrives asynchronously. Granted opens the picker, and refused only shows
            // a toast.
            permission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
                if (it) {
                    showAlbum()
                } else toast("没有访问权限就打不开相册了", this)
            }.disposedBy(disposeBag)
        }
    }

    /**
     * 显示相册
     */
    private fun showAlbum() {
        // The picked result returns through onActivityResult under REQUEST_CODE_CHOOSE_PHOTO.
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .maxSelectable(1)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_album_column_width))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(MatisseGlideEngine())
            .theme(R.style.Matisse_Dracula)
            .forResult(REQUEST_CODE_CHOOSE_PHOTO)
    }

    /**
     * 创建按钮点击
     */
    fun onSendButtonClicked(view: View) {
        val title = binding.editTitle.text.toString()
        val description = binding.editDescription.text.toString()
        // The draft is updated before validation, so even a rejected attempt keeps the latest
        // text.
        Draft.collection!!.title = title
        Draft.collection!!.description = description

        if (title.isEmpty()) {
            toast("请填写文集标题", this)
            return
        }

        // Cover is filled only by a finished upload or by an earlier draft, so an empty value
        // means no cover is ready yet.
        if (Draft.collection!!.cover.isEmpty()) {
            toast("请上传文集封面", this)
            return
        }

        loading.show("正在创建文集")
        // Disabled to block duplicate submissions. Only the error path enables it again, because
        // success finishes the screen.
        binding.btnSend.isEnabled = false
        WenxueAPI.shared().createCollection(Draft.collection!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                loading.dismiss()
                // 发送创建成功事件
                EventBus.getDefault().postSticky(CollectionCreatedEvent(it))
                toastSuccess("创建成功", this)
                // Cleared before finish. When onStop then calls saveDraft, saveDraft returns early
                // if Draft.collection is null.
                Draft.clearCollection()
                finish()
                // 跳转到文集页面
                Navigation.to("/wenxue/collection", "hashId", it.hashId)
            }, {
                loading.dismiss()
                binding.btnSend.isEnabled = true
                toastError("创建失败", this)
                Logger.e("创建文集失败：$it")
            }).disposedBy(disposeBag)
    }

    /**
     * 上传封面图
     */
    private fun updateCover(image: Uri) {
        // The dialog stays up until the success or error handler of the upload dismisses it.
        loading.show("正在生成封面...")
        uploadCover(File(image.realPath()!!))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                loading.dismiss()
                // Shows the uploaded URL rather than the local file, and storing it as the cover
                // is what lets onSendButtonClicked pass its cover check.
                Glide.with(this).load(it).into(binding.imgCover)
                Draft.collection!!.cover = it
            }, {
                loading.dismiss()
                toastError("上传封面图片失败", this)
            }).disposedBy(disposeBag)
    }

    /**
     * Sends the file as a multipart part named "file", using the file's own name, and maps the
     * response to its url. The schedulers applied here already move the work to io and the result
     * to the main thread.
     */
    private fun uploadCover(file: File): Observable<String> {
        val api = APIStore.retrofit.create(APIStore.ObjectAPI::class.java)
        val requestFile = RequestBody.create(MediaType.get("multipart/form-data"), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        return api.uploadCover(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.url
            }
    }

    /**
     * 加载草稿
     */
    private fun loadDraft() {
        binding.editTitle.setText(Draft.collection!!.title)
        binding.editDescription.setText(Draft.collection!!.description)
        // An empty cover means none has been uploaded, so imgCover is left unchanged.
        if (Draft.collection!!.cover.isNotEmpty()) {
            Glide.with(this).load(Draft.collection!!.cover).into(binding.imgCover)
        }
    }

    /**
     * 保存草稿
     */
    private fun saveDraft() {
        // onStop can run after the draft has been cleared by a successful send, so a missing draft
        // is skipped here.
        if (Draft.collection == null) return
        Draft.collection?.title = binding.editTitle.text.toString()
        Draft.collection?.description = binding.editDescription.text.toString()
        // The toast shows only when something was typed, so leaving an empty form stays silent.
        if (Draft.collection!!.title.isNotEmpty() || Draft.collection!!.description.isNotEmpty()) {
            toast("内容已临时保存草稿", this)
        }
    }
}
