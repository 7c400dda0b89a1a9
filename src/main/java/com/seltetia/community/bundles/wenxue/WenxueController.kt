/*
 * Builds the Wenxue home feed as an Epoxy list from data the presenter pushes back through
 * WenxueInterface. reload asks the presenter for banners, entries and the index. Each show
 * callback stores its data and calls requestModelBuild, and buildModels then renders the non-empty
 * sections in a fixed order. Callers must subscribe to observe before an index result or error
 * arrives, since showIndex and showError push true or false into the emitter stored at
 * subscription.
 */
package com.seltetia.community.bundles.wenxue

import android.content.Context
import android.view.Gravity

import androidx.recyclerview.widget.SnapHelper

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyController
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.seltetia.community.bundles.wenxue.data.BannerModel
import com.seltetia.community.bundles.wenxue.data.CategoryWithArticlesModel
import com.seltetia.community.bundles.wenxue.data.EntryModel
import com.seltetia.community.bundles.wenxue.data.IndexModel
import com.seltetia.community.bundles.wenxue.view.CollectionItemView_
import com.seltetia.community.bundles.wenxue.view.articleItemView
import com.seltetia.community.bundles.wenxue.view.carouselView
import com.seltetia.community.bundles.wenxue.view.entryMenuView
import com.seltetia.community.bundles.wenxue.view.niceArticleItemView
import com.seltetia.community.bundles.wenxue.view.sectionHeaderView
import com.seltetia.community.model.Article
import com.seltetia.community.model.Collection
import com.seltetia.community.utils.Navigation

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WenxueController(val context: Context) : EpoxyController(), WenxueInterface {

    init {
        // The snap helper factory is a global setting on Carousel, so once this controller is
        // built, every Epoxy carousel in the process snaps with start gravity.
        Carousel.setDefaultGlobalSnapHelperFactory(object : Carousel.SnapHelperFactory() {
            override fun buildSnapHelper(context: Context?): SnapHelper {
                return GravitySnapHelper(Gravity.START)
            }
        })
    }

    /**
     * Assigned in the second init block, which runs after the property initializers above it, so
     * presenter is set before any method can use it.
     */
    private val presenter: WenxuePresenter
    private var banners: List<BannerModel> = listOf()
    private var entries: List<EntryModel> = listOf()
    /**
     * Set only when the Observable from observe is subscribed; each new subscription replaces it,
     * so only the latest subscriber receives results.
     */
    private lateinit var emitter: ObservableEmitter<Boolean>
    private var collections: List<Collection> = listOf()
    private var niceArticles: List<Article> = listOf()
    private var categories: List<CategoryWithArticlesModel> = listOf()
    private var indexModel: IndexModel? = null


    init {
        presenter = WenxuePresenter()
        presenter.viewInterface = this
        presenter.context = context
    }

    /**
     * Epoxy calls this after requestModelBuild. Banners, entries, collections, nice articles and
     * categories always appear in that order, and an empty list drops its section together with
     * its header.
     */
    override fun buildModels() {
        if (banners.isNotEmpty()) {
            carouselView {
                id("banner")
                banners(this@WenxueController.banners)
            }
        }
        if (entries.isNotEmpty()) {
            entryMenuView {
                id("entry")
                entries(this@WenxueController.entries)
            }
        }
        if (collections.isNotEmpty()){
            sectionHeaderView {
                id("nice_collection_header")
                title("推荐文集")
            }
            // Collection items are only built here; the carousel below adds them
            val collectionList = collections.map { collection ->
                CollectionItemView_()
                    .id("collection", collection.hashId)
                    .collection(collection)
                    .listener {
                        Navigation.to("/wenxue/collection", "hashId", collection.hashId)
                    }
            }

            // The collection items are passed in as the carousel's child models, so the carousel
            // is the only model added for them; its fixed id allows one collection carousel per
            // build.
            CarouselModel_()
                .id("carousel")
                .models(collectionList)
                .addTo(this)

        }

        if (niceArticles.isNotEmpty()) {
            sectionHeaderView {
                id("nice_article_header")
                title("精品文章")
            }

            for (article in niceArticles) {
                niceArticleItemView {
                    // The "nice_article" prefix keeps these ids apart from the "hashId"-prefixed
                    // category rows, even when the same article appears in both sections.
                    id("nice_article", article.hashId)
                    article(article)
                    listener {
                        Navigation.to("/wenxue/article","hashId",article.hashId)
                    }
                }
            }


        }

        for (category in categories) {
            sectionHeaderView {
                id("category", category.id)
                title(category.name)

            }
            for (article in category.articles) {
                articleItemView {
                    id("hashId", article.hashId)
                    article(article)
                    listener {
                        Navigation.to("/wenxue/article","hashId",article.hashId)
                    }
                }
            }
        }
    }

    fun observe(): Observable<Boolean> {
        // The lambda runs on each subscribe and only captures the emitter; nothing is emitted
        // until showIndex or showError is called.
        return Observable.create { emitter ->
            this.emitter = emitter
        }
    }


    fun reload() {
        // The three loads are started in this order on the main thread, so the presenter's
        // callbacks can touch the controller directly.
        GlobalScope.launch(Dispatchers.Main) {
            presenter.loadBanners()
            presenter.loadEntries()
            presenter.loadIndex()
        }
    }

    override fun showBanner(banners: List<BannerModel>) {
        this.banners = banners
        requestModelBuild()

    }

    override fun showEntry(entries: List<EntryModel>) {
        this.entries = entries
        requestModelBuild()
    }

    /**
     * The three lists are replaced before a single rebuild, so all index sections refresh
     * together, and then true is signalled.
     */
    override fun showIndex(indexModel: IndexModel) {
        this.indexModel = indexModel
        collections = indexModel.collections
        niceArticles = indexModel.nices
        categories = indexModel.categories
        requestModelBuild()
        emitter.onNext(true)
    }

    /**
     * The message is not shown; the existing models stay on screen, and only false is signalled to
     * the observer.
     */
    override fun showError(message: String) {
        emitter.onNext(false)
    }


}
