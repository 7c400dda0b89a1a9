/*
 * Composes and publishes a quanzi tweet whose content comes from the saved draft, from a routed
 * "text" value, or from images or text shared in through ACTION_SEND intents. loadSubviews picks a
 * CreateType, which decides whether the webpage or the photo container is visible and whether
 * onStop saves the draft. Picked images are compressed into imageList, which holds at most nine.
 * On send, each image is uploaded, the returned ids are joined into creatableTweet, and
 * createTweet posts it. Shared text that contains a URL starts a background fetch whose result
 * goes through the createWebpage setter, which updates the preview and stores the webpage JSON on
 * creatableTweet.
 */
package com.seltetia.community.bundles.quanzi.view

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.orhanobut.logger.Logger
import com.seltetia.community.R
import com.seltetia.community.localServer
import com.seltetia.community.activity.RoutedActivity
import com.seltetia.community.bundles.quanzi.interactor.QuanziAPI
import com.seltetia.community.bundles.quanzi.interactor.shared
import com.seltetia.community.bundles.quanzi.model.Image
import com.seltetia.community.databinding.ActivityCreateTweetBinding
import com.seltetia.community.extension.disposedBy
import com.seltetia.community.service.api.param.CreatableTweetParam
import com.seltetia.community.service.api.param.CreatableTweetWebpage
import com.seltetia.community.service.checkAuth
import com.seltetia.community.service.draft.Draft
import com.seltetia.community.service.event.TweetCreatedEvent
import com.seltetia.community.utils.MatisseGlideEngine
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.compress
import com.seltetia.community.utils.filterURL
import com.seltetia.community.utils.isTrue
import com.seltetia.community.utils.realPath
import com.seltetia.community.utils.showKeyboard
import com.seltetia.community.utils.thread
import com.seltetia.community.utils.toast
import com.seltetia.community.utils.toastError
import com.seltetia.community.utils.toastSuccess
import com.seltetia.community.utils.upload
import com.seltetia.community.view.Loading
import com.seltetia.community.view.PhotoGridAdapter
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import java.util.UUID

/**
 * 图片选择器的回调 code
 */
const val REQUEST_CODE_CHOOSE_PHOTO = 1077

class CreateTweetActivity:RoutedActivity(), PhotoGridAdapter.OnItemRemovedListener {
    override val binding: ActivityCreateTweetBinding by viewBinding(CreateMethod.INFLATE)
    override var layoutActivity: Int = R.layout.activity_create_tweet
    override val canRestore: Boolean = false
    
    
    @JvmField
    var text: String? = null
    
    
    /**
     * Only NATIVE makes onStop save the draft, so shared content never overwrites it.
     */
    private var createType = CreateType.NATIVE
    
    private val gridAdapter by lazy { PhotoGridAdapter(this) }
    /**
     * Holds the images that will be uploaded; updateGrid pushes it to the adapter, and
     * onItemRemoved keeps it matching the grid.
     */
    private val imageList = arrayListOf<Uri>()
    
    private val permission = RxPermissions(this)
    
    private val loading by lazy { Loading(this) }
    
    /**
     * Collects content, imageIds and webpage across the screen's lifetime, and createTweet sends
     * it as it stands.
     */
    private val creatableTweet = CreatableTweetParam("")
    private var createWebpage: CreatableTweetWebpage? = null
        set(value) {
            field = value
            // A null value shows the placeholder title, and Gson writes null as the JSON text
            // "null" for the webpage field.
            binding.webpageTitle.text = value?.title ?: "[无法获取标题]"
            if (value?.icon != null) {
                Glide.with(this).load(value.icon).into(binding.webpageIcon)
            }
            creatableTweet.webpage = Gson().toJson(value)
        }
    
    override fun loadSubviews() {
        super.loadSubviews()
        
        // 准备图片列表
        binding.photoGrid.adapter = gridAdapter
        gridAdapter.onItemRemovedListener = this
        
        // 判断是否已经登录
        checkAuth()
        
        // 是否有接收到分享
        if (intent.action == Intent.ACTION_SEND && intent.type?.startsWith("image/").isTrue()) {
            intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { handleReceivedImage(it) }
            binding.editContent.showKeyboard()
            return
        }
        if (intent.action == Intent.ACTION_SEND_MULTIPLE && intent.type?.startsWith("image/").isTrue()) {
            intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.let { handleReceivedImages(it) }
            binding.editContent.showKeyboard()
            return
        }
        if (intent.action == Intent.ACTION_SEND && intent.type == "text/plain") {
            intent.getStringExtra(Intent.EXTRA_TEXT)?.let { handleReceived(it) }
        } else if (text != null && text?.isNotEmpty().isTrue()) {
            handleReceived(text!!)
        } else {
            setCreateType(CreateType.NATIVE)
            // Draft.makeTweet is called before loadDraft reads Draft.tweet into the editor.
            Draft.makeTweet()
            loadDraft()
        }
        binding.editContent.showKeyboard()
    }
    
    override fun onStop() {
        super.onStop()
        if (createType == CreateType.NATIVE) {
            saveDraft()
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_CODE_CHOOSE_PHOTO is the request code passed to forResult in showAlbum.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            val selected = Matisse.obtainResult(data)
            if (imageList.size + selected.size > 9) {
                toast("最多可添加9张图片")
            }
            // Files whose URIs have no real path are dropped before compression.
            compress(selected.mapNotNull { it.realPath() }).observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (imageList.size == 9) return@subscribe
                imageList.add(Uri.fromFile(it))
                updateGrid()
            }, {
                Logger.e("compress error: $it")
            }, {
                Logger.d("compress completed.")
            })
            Logger.d("selected: $selected")
        }
    }
    
    /**
     * Removing the URI here keeps it from being uploaded on send.
     */
    override fun onItemRemoved(element: Uri) {
        imageList.remove(element)
    }
    
    fun onPickButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Opening the album needs storage permission; a denied request only shows a toast.
        if (permission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showAlbum()
        } else {
            permission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
                if (it) {
                    showAlbum()
                } else {
                    toast("没有访问权限就打不开相册了")
                }
            }.disposedBy(disposeBag)
        }
    }
    
    fun onWebPageContainerClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Does nothing when there is no fetched webpage or it has no URL.
        Navigation.dispatch(createWebpage?.url ?: return)
    }
    
    private fun showAlbum() {
        // The limit of nine applies to a single pick; images chosen earlier are capped later in
        // onActivityResult.
        Matisse.from(this).choose(MimeType.ofImage())
            .countable(true).maxSelectable(9)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_album_column_width))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f).imageEngine(MatisseGlideEngine())
            .theme(R.style.Matisse_Dracula).forResult(REQUEST_CODE_CHOOSE_PHOTO)
    }
    
    /**
     * Empty text blocks sending even when images are attached.
     */
    fun onSendButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        binding.editContent.text.toString().apply {
            if (isEmpty()) {
                toast("说点内容吧")
                return
            }
            creatableTweet.content = this
        }
        val allImages = arrayListOf<Image>()
        if (imageList.isNotEmpty()) {
            loading.show("正在上传图片")
            // Uploaded images are collected as they arrive, and their ids are joined only on
            // completion: ids 12 and 34 become "12,34". An upload error dismisses the loading view
            // and never creates the tweet.
            imageList.upload().subscribe({
                Logger.d("上传图片：$it")
                allImages.add(it)
            }, {
                Logger.e("上传图片失败：$it")
                loading.dismiss()
                toastError("上传图片失败")
            }, {
                Logger.d("上传图片完成")
                creatableTweet.imageIds = allImages.joinToString(",") { img -> "${img.id}" }
                loading.dismiss()
                createTweet()
            }).disposedBy(disposeBag)
        } else {
            createTweet()
        }
    }
    
    /**
     * SHARE_WEBPAGE shows only the webpage preview; every other type shows the photo grid.
     */
    private fun setCreateType(target: CreateType) {
        createType = target
        if (target == CreateType.SHARE_WEBPAGE) {
            binding.shareContainer.visibility = View.VISIBLE
            binding.photoContainer.visibility = View.GONE
        } else {
            binding.shareContainer.visibility = View.GONE
            binding.photoContainer.visibility = View.VISIBLE
        }
    }
    
    private fun handleReceivedImage(uri: Uri) {
        setCreateType(CreateType.SHARE_IMAGE)
        Logger.d("share: $uri")
        imageList.add(uri)
        updateGrid()
    }
    
    private fun handleReceivedImages(uris: List<Uri>) {
        setCreateType(CreateType.SHARE_IMAGE)
        Logger.d("share: $uris")
        imageList.addAll(uris)
        updateGrid()
    }
    
    private fun handleReceived(text: String) {
        val url = text.filterURL()
        if (url != null) {
            setCreateType(CreateType.SHARE_WEBPAGE)
            catchWebPage(url)
            if (text == url) {
                binding.editContent.setText("")
            } else {
                binding.editContent.setText(text)
            }
        } else {
            setCreateType(CreateType.SHARE_TEXT)
            binding.editContent.setText(text)
        }
    }
    
    private fun updateGrid() { gridAdapter.reload(imageList) }
    
    private fun loadDraft() { binding.editContent.setText(Draft.tweet?.content) }
    
    private fun saveDraft() {
        // Without a draft tweet nothing is saved; the toast appears only when the saved content is
        // non-empty.
        Draft.tweet ?: return
        Draft.tweet?.content = binding.editContent.text.toString()
        if (!Draft.tweet!!.content.isNullOrEmpty()) {
            toast("内容已临时保存草稿")
        }
    }
    
    /**
     * The fetch runs off the main thread, and the result is applied through runOnUiThread because
     * the createWebpage setter touches views.
     */
    private fun catchWebPage(url: String) {
        thread {
            try {
                // Each request carries a fresh random UUID in the X-Ca-Nonce header.
                val nonce = UUID.randomUUID().toString()
                val client = OkHttpClient()
                val request = Request.Builder().get().header("X-Ca-Nonce", nonce)
                    .url("${localServer ?: "http://service-api.example"}/s2?webpage=${Uri.encode(url)}")
                    .build()
                val response = client.newCall(request).execute()
                val body = response.body()?.string()
                // A null body makes Gson return null, and the property access on the next line
                // then throws; the catch below logs it.
                val webpage = Gson().fromJson(body, CatchWebpage::class.java)
                // A preview is shown only when the response has no error and has a title; icon and
                // description may be null.
                if (webpage.error == null && webpage.title != null) {
                    runOnUiThread { createWebpage = CreatableTweetWebpage(url, webpage.title!!, webpage.icon, webpage.description) }
                }
            } catch (e: Throwable) {
                Logger.e("Failed to catch web page: $url", e)
            }
        }
    }
    
    /**
     * On success a sticky TweetCreatedEvent is posted and the draft is cleared, and the new tweet
     * is opened by its hashId after this screen finishes. On failure only the loading view is
     * dismissed, so the user can send again.
     */
    private fun createTweet() {
        loading.show("正在发布到圈子")
        QuanziAPI.shared().createTweet(creatableTweet)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("发布成功: $it")
                loading.dismiss()
                EventBus.getDefault().postSticky(TweetCreatedEvent(it))
                toastSuccess("发布成功")
                Draft.clearTweet()
                finish()
                Navigation.to("/quanzi/tweet", "hashId", it.hashId)
            }, {
                Logger.e("发布失败：$it")
                loading.dismiss()
                toastError("发布失败")
            }).disposedBy(disposeBag)
    }
    
    /**
     * Where the tweet content came from; set only through setCreateType.
     */
    enum class CreateType {
        NATIVE, SHARE_TEXT, SHARE_IMAGE, SHARE_WEBPAGE
    }
    
    /**
     * JSON reply from the webpage fetch in catchWebPage; a non-null error or a missing title
     * discards it.
     */
    data class CatchWebpage(
        @SerializedName("icon")
        var icon: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("description")
        var description: String?,
        @SerializedName("error")
        var error: String? = null
    )
}
