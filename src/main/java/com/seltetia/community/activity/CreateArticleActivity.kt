/*
 * A screen for composing an article, backed by the shared Draft.article. onCreate creates the
 * draft and fills the title, body and category fields from it, and onStop writes those fields
 * back. Categories are shown from Realm first and then from the server. Sending checks the fields
 * and uploads each picked picture, adding every returned id to the draft. Only after all uploads
 * complete does it post the article, announce it on EventBus, clear the draft and open the new
 * article. Draft.makeArticle must run before any of the Draft.article!! accesses.
 */
package com.seltetia.community.activity

import android.os.Bundle
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.app.Activity
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.seltetia.community.R
import com.seltetia.community.access.all
import com.seltetia.community.access.saveToDB
import com.seltetia.community.adapter.ImageAdapter
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.databinding.ActivityCreateArticleBinding
import com.seltetia.community.extension.co
import com.seltetia.community.utils.toast
import com.seltetia.community.utils.toastError
import com.seltetia.community.utils.toastSuccess
import com.seltetia.community.model.Category
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.draft.Draft
import com.seltetia.community.service.event.ArticleCreatedEvent
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.usedPath
import com.seltetia.community.view.Loading
import com.seltetia.community.view.PictureGridView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileInputStream

class CreateArticleActivity: RoutedActivity() {

    override var layoutActivity = R.layout.activity_create_article
    override val binding: ActivityCreateArticleBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Shows the picked pictures in the grid; setImageList keeps it in step with imageList.
     */
    private val gridAdapter = ImageAdapter(this)
    private var categories: List<Category> = mutableListOf()
    private val loading: Loading by lazy { Loading(this) }
    /**
     * The gallery selection: it is handed back to the picker as preselected media and is what
     * uploadPictures sends.
     */
    private var imageList: List<LocalMedia> = mutableListOf()

    /**
     * Expects Draft.article to already hold the text, the category and the joined image ids set by
     * onSendButtonClicked.
     */
    private fun createArticle() {
        WenxueAPI.shared()
                .createArticle(Draft.article!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success clears the draft before finishing, so onStop's saveDraft writes to
                    // whatever Draft.article is left after clearArticle.
                    EventBus.getDefault().post(ArticleCreatedEvent(it))
                    this.toastSuccess("发表成功")
                    Draft.clearArticle()
                    finish()
                    Navigation.to("/wenxue/article", "hashId", it.hashId)
                }, {
                    // On failure the loading dialog is closed and the send button is re-enabled,
                    // so the user can retry with the draft intact.
                    loading.dismiss()
                    findViewById<Button>(R.id.btn_send).isEnabled = true
                    this.toastError("发表失败")
                }, {
                    loading.dismiss()
                })
    }

    private fun loadCategories() {
        // Shows the cached list at once; the server list replaces it and is persisted only
        // on success.
        setCategories(Category.all())
        co {
            runCatching { WenxueAPI.shared().categories().await() }
                .onSuccess {
                    setCategories(it.list)
                    categories.saveToDB()
                }.onFailure {
                    this@CreateArticleActivity.toastError("加载分类失败")
                }
        }
    }

    /**
     * Reads title, body and category from the draft. The category is matched by id against the
     * currently loaded list.
     */
    private fun loadDraft() {
        findViewById<EditText>(R.id.edit_title).setText(Draft.article!!.title)
        findViewById<EditText>(R.id.edit_body).setText(Draft.article!!.body)
        val spinner = findViewById<Spinner>(R.id.spinner_category)
        val index = categories.indexOfFirst { it.id == Draft.article!!.categoryID }
        spinner.setSelection(index)
    }

    /**
     * Image ids are dropped because they are rebuilt by uploading on every send. Text and category
     * are kept for the next visit.
     */
    private fun saveDraft() {
        Draft.article!!.imageIds = null
        Draft.article!!.title = findViewById<EditText>(R.id.edit_title)
                .text.toString()
        Draft.article!!.body = findViewById<EditText>(R.id.edit_body)
                .text.toString()
        // With no category loaded yet, the draft keeps its own.
        (findViewById<Spinner>(R.id.spinner_category)
                .selectedItem as Category?)?.let { Draft.article!!.categoryID = it.id }
        // The toast appears only if something was typed; for example, an empty title and an empty
        // body save silently.
        if (Draft.article != null && Draft.article!!.run { title.isNotEmpty() || body.isNotEmpty() }) {
            this.toast("内容已临时保存草稿")
        }
    }

    private fun setCategories(categories: List<Category>) {
        this.categories = categories
        updateCategories()
    }

    private fun setImageList(imageList: List<LocalMedia>) {
        this.imageList = imageList
        gridAdapter.setImageList(imageList)
        gridAdapter.notifyDataSetChanged()
    }

    /**
     * Each call builds a fresh adapter from the current list, so both the cached list and the
     * server list go through here.
     */
    private fun updateCategories() {
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, categories)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner = findViewById<Spinner>(R.id.spinner_category)
        spinner.adapter = adapter
        // A new adapter starts at the first category: the server list keeps the draft's category.
        categories.indexOfFirst { it.id == Draft.article?.categoryID }.takeIf { it >= 0 }?.let { spinner.setSelection(it) }
    }

    /**
     * Produces one upload per picked image and emits each returned id as a string. flatMap does
     * not guarantee the picked order. An empty selection completes at once, which leaves imageIds
     * null.
     */
    private fun uploadPictures(): Observable<String> {
        val api = APIStore.retrofit.create(APIStore.ObjectAPI::class.java)
        return Observable.fromIterable(imageList)
                .flatMap {
                    val stream = FileInputStream(File(it.usedPath()))
                    // The whole file is read into memory, and use closes the stream after reading.
                    // The part is sent under the form name "file" with the file's own name.
                    val requestBody = RequestBody.create(MediaType.parse("image/*"), stream.use { s -> s.readBytes() })
                    api.uploadImage(MultipartBody.Part.createFormData("file", File(it.usedPath()).name, requestBody))
                }
                .map {
                    it.id.toString()
                }
    }

    /**
     * Only an OK result from the gallery request replaces the selection, so cancelling keeps the
     * earlier pictures.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val list = PictureSelector.obtainMultipleResult(data)
                    setImageList(list)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // loadCategories runs before makeArticle, so the cached list is selected against whatever
        // Draft.article held at that moment, which is why updateCategories reads it with a safe
        // call.
        loadCategories()
        val view = findViewById<PictureGridView>(R.id.grid_picture)
        view.adapter = gridAdapter
        Draft.makeArticle()
        loadDraft()
    }

    fun onPickButtonClicked(view: View) {
        // Allows up to 9 images in a 4-column grid with compression and no camera, preselecting
        // the current imageList.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(9)
                .imageSpanCount(4).selectionMode(PictureConfig.MULTIPLE).previewImage(true).isCamera(false)
                .compress(true).selectionMedia(imageList).previewEggs(true)
                .isZoomAnim(true)
                .minimumCompressSize(200).forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * The fields are copied into the draft before validation, so a rejected send still keeps the
     * typed text.
     */
    fun onSendButtonClicked(view: View) {
        val title = findViewById<EditText>(R.id.edit_title).text.toString()
        val body = findViewById<EditText>(R.id.edit_body).text.toString()
        // Cleared before uploading so a repeated send does not keep image ids from an earlier
        // attempt.
        Draft.article!!.imageIds = null
        Draft.article!!.title = title
        Draft.article!!.body = body
        (findViewById<Spinner>(R.id.spinner_category)
                .selectedItem as Category?)?.let { Draft.article!!.categoryID = it.id }
        when {
            title.isEmpty() -> {
                this.toast("请填写文章标题")
            }
            // The body must have at least 10 characters; for example, 9 characters is rejected and
            // nothing is uploaded.
            body.length < 10 -> {
                this.toast("文章正文太短")
            }
            else -> {
                loading.show("正在发表文章")
                findViewById<Button>(R.id.btn_send).isEnabled = false
                // Upload every picture first, then create the article once all uploads completed
                uploadPictures()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Collects each uploaded image id; createArticle runs only after
                            // every upload has completed.
                            Draft.article!!.imageIds = listOfNotNull(Draft.article!!.imageIds, it).joinToString(",")
                        }, {
                            // A failed upload stops the chain before createArticle, so no article
                            // is created, and the button is re-enabled.
                            loading.dismiss()
                            findViewById<Button>(R.id.btn_send).isEnabled = true
                            this.toastError("发表失败")
                        }) {
                            createArticle()
                        }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Saving on every stop also covers leaving for the picture picker, not only leaving the
        // screen.
        saveDraft()
    }
}
