/*
 * Shows one collection: a header with a blurred cover, cover image, title, description and author,
 * above a list of its articles. hashId comes from the intent or from restored state, and it keys
 * both network requests. BaseActivity.onCreate calls loadSubviews, which wires up the list and
 * header and starts the collection request; that request's result sets collection and fills the
 * header, and onPostCreate then starts the article request. Both requests run on the io scheduler,
 * deliver on the main thread and are added to disposeBag, which BaseActivity disposes in
 * onDestroy.
 */
package com.seltetia.community.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.seltetia.community.R
import com.seltetia.community.adapter.ArticleListAdapter
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.databinding.ActivityCollectionShowBinding
import com.seltetia.community.extension.disposedBy
import com.seltetia.community.model.Collection
import com.seltetia.community.utils.debugToast
import com.seltetia.community.utils.toastError
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.glide.transformations.BlurTransformation

class CollectionShowActivity: RoutedActivity() {
    @JvmField
    var hashId: String = ""

    /**
     * Setting this also updates the window title: a null collection or null title gives "文集", and
     * a title "Poems" gives "文集：Poems".
     */
    var collection: Collection? = null
        set(value) {
            field = value
            title = if (value?.title == null) "文集" else "文集：${value.title}"
        }

    private var header: View? = null
    val adapter: ArticleListAdapter by lazy { ArticleListAdapter(this) }

    // life cycle

    override var canRestore = true
    override var layoutActivity = R.layout.activity_collection_show
    /**
     * Inflated on first access, which happens when BaseActivity.onCreate reads binding.root for
     * setContentView.
     */
    override val binding: ActivityCollectionShowBinding by viewBinding(CreateMethod.INFLATE)

    override fun loadSubviews() {
        super.loadSubviews()

        debugToast("hashId: $hashId")

        binding.collectionArticleListView.layoutManager = LinearLayoutManager(this)
        binding.collectionArticleListView.adapter = adapter

        // Inflated with the list as parent so it gets that list's layout params, but not attached
        // to it; it is handed to the adapter as headerView.
        header = this.layoutInflater.inflate(R.layout.collection_header, binding.collectionArticleListView, false)
        adapter.headerView = header

        // render dereferences header, so this request must start after the header is inflated
        // above.
        loadCollection { collection ->
            this.collection = collection

            render(collection)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // onPostCreate runs after onCreate, so the adapter is already set on the list when this
        // request starts.
        loadArticles()
    }

    // reactions

    private fun loadCollection(then: (collection: Collection) -> Unit) {
        WenxueAPI.shared().showCollection(hashId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ collection ->
                then(collection)
            }, {
                // On failure collection stays null, and the header keeps whatever its layout shows
                // by default.
                toastError("加载文集失败，是不是网络有点问题")
            }).disposedBy(disposeBag)
    }

    private fun loadArticles() {
        WenxueAPI.shared().collectionArticles(hashId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ articleList ->
                runOnUiThread {
                    adapter.reloadList(articleList.list)
                    debugToast("文章列表：${articleList.list.count()}")
                }
            }, {
                toastError("加载文章失败")
            }).disposedBy(disposeBag)
    }

    private fun render(collection: Collection) {
        header!!.findViewById<ImageView>(R.id.background_cover).apply {
            // The full cover, blurred with BlurTransformation(25, 10), serves as the header
            // background.
            Glide.with(this@CollectionShowActivity).load(collection.cover)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 10)))
                .into(this)
        }

        header!!.findViewById<ImageView>(R.id.coverView).apply {
            // A quarter-size thumbnail loads first, then the full cover cross-fades in.
            Glide.with(this@CollectionShowActivity).load(collection.cover).thumbnail(0.25f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)
        }

        header!!.findViewById<TextView>(R.id.titleView).apply {
            text = collection.title
        }

        header!!.findViewById<TextView>(R.id.descriptionView).apply {
            text = collection.description
        }

        header!!.findViewById<CircleImageView>(R.id.avatarView).apply {
            // author may be null; in that case both the avatar load and nameView below receive a
            // null value.
            Glide.with(this@CollectionShowActivity).load(collection.author?.avatar).into(this)
        }

        header!!.findViewById<TextView>(R.id.nameView).apply {
            text = collection.author?.name
        }
    }
}
