/*
 * Adds one function to EpoxyController for each view model. Each function creates a new generated
 * model (the underscore-suffixed class), runs the caller's block on it, and adds it to the
 * controller. Models join the controller in the order these functions are called.
 */
package com.seltetia.community.bundles.wenxue.view

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.sectionHeaderView(modelInitializer: SectionHeaderViewBuilder.() -> Unit) {
  // apply runs the block with the model as its receiver, typed as the builder interface, so only
  // builder setters are visible. addTo runs after it, so the controller only ever gets a fully set
  // model.
  SectionHeaderView_().apply {
    modelInitializer()
  }.addTo(this)
}

fun EpoxyController.collectionItemView(modelInitializer: CollectionItemViewBuilder.() -> Unit) {
  CollectionItemView_().apply {
    modelInitializer()
  }.addTo(this)
}

fun EpoxyController.articleItemView(modelInitializer: ArticleItemViewBuilder.() -> Unit) {
  ArticleItemView_().apply {
    modelInitializer()
  }.addTo(this)
}

fun EpoxyController.niceArticleItemView(modelInitializer: NiceArticleItemViewBuilder.() -> Unit) {
  NiceArticleItemView_().apply {
    modelInitializer()
  }.addTo(this)
}

fun EpoxyController.carouselView(modelInitializer: CarouselViewModelBuilder.() -> Unit) {
  CarouselViewModel_().apply {
    modelInitializer()
  }.addTo(this)
}

fun EpoxyController.entryMenuView(modelInitializer: EntryMenuViewModelBuilder.() -> Unit) {
  EntryMenuViewModel_().apply {
    modelInitializer()
  }.addTo(this)
}
