/*
 * Shows one article, chosen by hashId, as a web page with an action bar for collecting, commenting
 * and sharing. loadSubviews starts the web load and a separate fetch of the article record; when
 * the record arrives, it is stored, the title is updated and the action bar receives it. The
 * user's collections are loaded at start when logged in and reloaded on login and
 * collection-created events. collect() offers them in a dialog where picking one files the article
 * there. Network subscriptions are tied to disposeBag.
 */
package com.seltetia.community.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.seltetia.community.R
import com.seltetia.community.adapter.ListItemClickListener
import com.seltetia.community.adapter.SelectCollectionListAdapter
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.databinding.ActivityArticleShowBinding
import com.seltetia.community.extension.co
import com.seltetia.community.extension.disposedBy
import com.seltetia.community.model.Article
import com.seltetia.community.model.Collection
import com.seltetia.community.service.AppConst
import com.seltetia.community.service.Auth
import com.seltetia.community.service.checkAuth
import com.seltetia.community.service.event.CollectionCreatedEvent
import com.seltetia.community.service.event.LoginEvent
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.ShareHelper
import com.seltetia.community.utils.debugToast
import com.seltetia.community.utils.toastError
import com.seltetia.community.utils.toastSuccess
import com.seltetia.community.view.ArticleActionBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArticleShowActivity : RoutedActivity(), ArticleActionBar.ClickListener {

    override var layoutActivity = R.layout.activity_article_show

    override var shouldListenEvent = true

    override var canRestore = true

    @JvmField
    var hashId = ""

    /**
     * Replaced wholesale by reloadUsersCollections; collect() builds its dialog from whatever list
     * is held at that moment.
     */
    var collections = listOf<Collection>()
    var article: Article? = null
        set(value) {
            // The title follows the article: a null title gives "文章", and a title "X" gives
            // "文章：X".
            field = value
            title = if (value?.title == null) "文章" else "文章：" + value.title
        }

    override fun loadSubviews() {
        super.loadSubviews()
        debugToast("hashId: $hashId")
        // The web page and the API fetch are independent, so the page does not wait for the
        // article record.
        loadWeb()
        loadArticle {
            article = it
            binding.articleActionBar.article = article
        }
        binding.articleActionBar.listener = this
        // Without a login there is no user to query, so the list is cleared instead.
        if (Auth.isLogin) {
            reloadUsersCollections()
        } else {
            collections = listOf()
        }
    }

    override val binding: ActivityArticleShowBinding by viewBinding(CreateMethod.INFLATE)

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
    }

    override fun onActionBarItemClick(v: View) {
        // Every action needs the fetched article, so clicks before it loads, or after the fetch
        // failed, are ignored.
        if (article == null) {
            return
        }
        when (v.id) {
            // The collect dialog is opened only through checkAuth's passed callback.
            R.id.actionbar_item_collect ->
                checkAuth().passed { collect() }

            R.id.actionbar_item_comment -> {
                Navigation.to("/wenxue/article/comments", "hashId", article!!.hashId)
            }
            R.id.actionbar_item_share -> {
                share()
            }
        }
    }

    private fun loadWeb() {
        // hashId is substituted into the articleShow URL pattern.
        val url = String.format(AppConst.URL.articleShow, hashId)
        binding.webView.loadUrl(url)
    }

    private fun loadArticle(then: (Article) -> Unit) {
        // The request runs on the io scheduler and delivers on the main thread, so the callback
        // can touch views. A failure only shows a toast and leaves article null.
        WenxueAPI.shared().showArticle(hashId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                then(it)
            }, {
                toastError("加载文章失败")
            }).disposedBy(disposeBag)
    }

    private fun collect() {
        val dialog = DialogPlus.newDialog(this)
            .setContentHolder(ViewHolder(R.layout.dialog_select_collection))
            .create()
        val listView = dialog.holderView.findViewById<RecyclerView>(R.id.select_collection_list_view)
        // A one-span horizontal grid lays the collections out as a single scrolling row.
        listView.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        val adapter = SelectCollectionListAdapter(this)
        listView.adapter = adapter
        adapter.reloadList(collections)
        val header = layoutInflater.inflate(R.layout.select_collection_item, null, false)
        Glide.with(this).load(R.mipmap.select_collection_create).into(header.findViewById<ImageView>(R.id.img_cover))
        header.findViewById<TextView>(R.id.text_title).text = getString(R.string.创建文集)
        // The header is a "create collection" entry. It leaves for the create screen, and the new
        // collection comes back through onCollectionCreated.
        adapter.headerView = header
        header.isClickable = true
        header.setOnClickListener {
            Navigation.to("/create/collection")
        }
        adapter.listItemClickListener = (object : ListItemClickListener {
            override fun onListItemClick(data: Any) {
                // Items handed to this listener must be Collection objects for the cast to hold.
                val collection = data as Collection
                WenxueAPI.shared()
                    .collectArticle(collection.hashId, hashId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        toastSuccess("收藏成功")
                        // The dialog closes only on success, so after an error the user can pick
                        // again.
                        dialog.dismiss()
                    }, {
                        toastError("收藏失败")
                    })
                    .disposedBy(disposeBag)
            }
        })
        dialog.show()
    }

    private fun share() {
        // The text joins the title, summary and a link built from hashId. A null title or summary
        // appears as "null".
        ShareHelper(this).shareText("墨香书苑 - ${article?.title}\n${article?.summary}\nhttps://www.literature.example/article/${hashId}")
    }

    /**
     * Sticky subscriptions also receive the last such event posted before registration, so an
     * earlier login or new collection still triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCollectionCreated(event: CollectionCreatedEvent) {
        reloadUsersCollections()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLogin(event: LoginEvent) {
        reloadUsersCollections()
    }

    private fun reloadUsersCollections() {
        // Does nothing when there is no user id.
        Auth.userId?.let { userId ->
            co {
                // Failures are dropped, so collections keeps its previous value when the request
                // fails.
                runCatching {
                    UserAPI.shared().userCollections(userId).await()
                }.onSuccess {
                    collections = it.data
                }
            }
        }
    }

}
