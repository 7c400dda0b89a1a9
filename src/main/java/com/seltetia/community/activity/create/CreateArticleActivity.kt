/*
 * Runs the screen for writing an article with a title, a body, a category from a spinner and up to
 * 9 photos. The shared Draft.article carries the text and category between visits: it is read when
 * the views load, written on every stop, and written again before sending. Photos go through a
 * storage permission check, the Matisse album, compression, `imageList` and then the photo grid.
 * Sending checks the text, uploads all images, stores their ids in the draft and posts the draft
 * through WenxueAPI. On success it posts an event, clears the draft and opens the new article.
 */
package com.seltetia.community.activity.create

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.widget.ArrayAdapter
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.orhanobut.logger.Logger
import com.seltetia.community.R
import com.seltetia.community.access.all
import com.seltetia.community.access.saveToDB
import com.seltetia.community.activity.RoutedActivity
import com.seltetia.community.bundles.quanzi.model.Image
import com.seltetia.community.bundles.quanzi.view.REQUEST_CODE_CHOOSE_PHOTO
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.databinding.ActivityCreateArticleBinding
import com.seltetia.community.extension.disposedBy
import com.seltetia.community.model.Category
import com.seltetia.community.service.checkAuth
import com.seltetia.community.service.draft.Draft
import com.seltetia.community.service.event.ArticleCreatedEvent
import com.seltetia.community.utils.MatisseGlideEngine
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.compress
import com.seltetia.community.utils.realPath
import com.seltetia.community.utils.showKeyboard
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
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CreateArticleActivity : RoutedActivity(), PhotoGridAdapter.OnItemRemovedListener {

    override val binding: ActivityCreateArticleBinding by viewBinding(CreateMethod.INFLATE)
    override var layoutActivity = R.layout.activity_create_article
    override val canRestore = false
    /**
     * Lazy because the adapter is built from this activity. It is refilled from `imageList` on
     * every change and reports removals back through onItemRemoved.
     */
    private val gridAdapter by lazy { PhotoGridAdapter(this) }
    /**
     * Holds the list the spinner shows. It starts with the cached categories and is replaced by
     * the network list, so indexes looked up in it match the spinner's positions.
     */
    private var categories: List<Category> = ArrayList()
    private val permission = RxPermissions(this)
    private val loading by lazy { Loading(this) }
    /**
     * File URIs of the compressed photos in the order they were added. onActivityResult keeps at
     * most 9, and the grid removes entries through onItemRemoved.
     */
    private val imageList = ArrayList<Uri>()

    /**
     * The order matters. loadCategories fills `categories` from the cache before loadDraft looks
     * up the draft's category in it. loadDraft dereferences Draft.article with !!, so
     * Draft.makeArticle has to run before it.
     */
    override fun loadSubviews() {
        super.loadSubviews()
        loadCategories()
        binding.photoGrid.adapter = gridAdapter
        gridAdapter.onItemRemovedListener = this
        Draft.makeArticle()
        checkAuth()
        loadDraft()
        binding.editTitle.showKeyboard()
    }

    /**
     * Runs on every stop, including when the album opens and after a successful send has called
     * finish().
     */
    override fun onStop() {
        super.onStop()
        saveDraft()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_CODE_CHOOSE_PHOTO is the request code passed to forResult() in showAlbum(), so only
        // album results are handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            val paths = Matisse.obtainResult(data)
            // This is only a warning; the photos are still added. For example, with 6 photos
            // already present and 5 picked, 11 > 9, so the toast appears and only 3 of the
            // compressed files are kept.
            if (imageList.size + paths.size > 9) {
                toast("最多可添加9张图片")
            }
            // Any URI whose realPath() is null is left out before compression, so fewer files can
            // come back than were picked.
            val files = compress(paths.mapNotNull { it.realPath() })
            files.observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Compressed images beyond the limit of 9 are dropped
                if (imageList.size != 9) {
                    imageList.add(Uri.fromFile(it))
                    updateGrid()
                }
            }, {
                Logger.e("compress error: $it")
            }, {
                Logger.d("compress completed.")
            })
            Logger.d("selected: $paths")
        }
    }

    override fun onItemRemoved(element: Uri) {
        imageList.remove(element)
    }

    fun onPickButtonClicked(view: View) {
        // If the permission was granted earlier, the album opens straight away. Otherwise the
        // request result is tied to `disposeBag`, so it stops when the screen goes away.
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

    private fun showAlbum() {
        // maxSelectable(9) limits one pick only. The total across several picks is limited in
        // onActivityResult.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(9)
                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_album_column_width))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(MatisseGlideEngine())
                .theme(R.style.Matisse_Dracula)
                .forResult(REQUEST_CODE_CHOOSE_PHOTO)
    }

    fun onSendButtonClicked(view: View) {
        val title = binding.editTitle.text.toString()
        val body = binding.editBody.text.toString()
        // The image ids are cleared first, so ids from an earlier upload never stay on the draft.
        // Title, body and category are written to the draft before the checks below, so rejected
        // text is kept as well.
        Draft.article?.imageIds = null
        Draft.article!!.title = title
        Draft.article!!.body = body
        // With no category loaded yet, the draft keeps its own.
        (binding.spinnerCategory.selectedItem as Category?)?.let { Draft.article!!.categoryID = it.id }

        if (title.isEmpty()) {
            toast("请填写文章标题")
            return
        }
        // Measured in characters after toString(), with no trimming: a 9-character body is
        // rejected and a 10-character one passes.
        if (body.length < 10) {
            toast("文章正文太短")
            return
        }

        loading.show("正在发表文章")
        val images = ArrayList<Image>()
        // Turned off so a second tap cannot start another upload while this one runs. Both error
        // paths turn it back on.
        binding.btnSend.isEnabled = false
        // Each uploaded image arrives in the first callback and is collected. An error in any
        // upload cancels the whole send, and only the completion callback goes on to
        // createArticle.
        imageList.upload().subscribe({
            images.add(it)
        }, {
            loading.dismiss()
            binding.btnSend.isEnabled = true
            toastError("发表失败")
        }, {
            // The ids are joined in upload order, so images with ids 3 and 7 give "3,7".
            Draft.article?.imageIds = images.joinToString(",") { it.id.toString() }
            createArticle()
        }).disposedBy(disposeBag)
    }

    private fun createArticle() {
        WenxueAPI.shared().createArticle(Draft.article!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Posted as sticky so that a subscriber which registers after this screen has
                    // finished still gets the new article.
                    EventBus.getDefault().postSticky(ArticleCreatedEvent(it))
                    toastSuccess("发表成功")
                    // The draft is cleared before finish(), so the saveDraft call in onStop does
                    // not bring back the sent text.
                    Draft.clearArticle()
                    finish()
                    Navigation.to("/wenxue/article", "hashId", it.hashId)
                }, {
                    loading.dismiss()
                    binding.btnSend.isEnabled = true
                    toastError("发表失败")
                }, {
                    // On success the screen has already finished, so this only dismisses the
                    // loading dialog.
                    loading.dismiss()
                }).disposedBy(disposeBag)
    }

    private fun loadCategories() {
        // Cached categories fill the spinner at once. The network list then replaces them and is
        // saved. On failure the cached list stays. The request ends with the screen (onDestroy
        // disposes the bag); that is no failure to show.
        setCategories(Category.all())
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val resp = WenxueAPI.shared().categories().await()
                setCategories(resp.list)
                categories.saveToDB()
            } catch (e: Throwable) {
                if (e !is CancellationException) toastError("加载分类失败")
            }
        }.disposedBy(disposeBag)
    }

    /**
     * Every assignment rebuilds the spinner through updateCategories, so the spinner always shows
     * the current list.
     */
    private fun setCategories(value: List<Category>) {
        categories = value
        updateCategories()
    }

    private fun updateCategories() {
        // Each Category is shown through the adapter's default text, which is its toString().
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, categories)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerCategory.adapter = adapter
        // A new adapter starts at the first category: the network list keeps the draft's category.
        categories.indexOfFirst { it.id == Draft.article?.categoryID }.takeIf { it >= 0 }?.let { binding.spinnerCategory.setSelection(it) }
    }

    private fun loadDraft() {
        binding.editTitle.setText(Draft.article?.title)
        binding.editBody.setText(Draft.article?.body)
        // This looks up the cached list that loadCategories has just set, and indexOfFirst gives
        // -1 when the draft's category is not in it.
        val index = categories.indexOfFirst { it.id == Draft.article!!.categoryID }
        binding.spinnerCategory.setSelection(index)
    }

    /**
     * Writes the current title, body and category into the draft even when they are empty. The
     * empty check only decides whether the toast appears.
     */
    private fun saveDraft() {
        if (Draft.article == null) {
            return
        }
        Draft.article?.imageIds = null
        Draft.article?.title = binding.editTitle.text.toString()
        Draft.article?.body = binding.editBody.text.toString()
        (binding.spinnerCategory.selectedItem as Category?)?.let { Draft.article?.categoryID = it.id }
        // The toast is skipped only when both the title and the body are empty; text in either one
        // shows it.
        if (Draft.article!!.title.isEmpty() && Draft.article!!.body.isEmpty()) {
            return
        }
        toast("内容已临时保存草稿")
    }

    /**
     * The grid is always given the whole `imageList`, so the grid and the list never drift apart.
     */
    private fun updateGrid() {
        gridAdapter.reload(imageList)
    }
}
