package com.seltetia.community.bundles.wenxue.view

import com.airbnb.epoxy.ModelCollector

/**Kotlin extension to allow a more concise representation of models in [ModelCollector].*/
inline fun ModelCollector.articleItemView(modelInitializer: ArticleItemViewBuilder.() -> Unit) {
    // The initializer runs on the new model before it is added, so every attribute set in the
    // block is in place when the collector receives it.
    add(ArticleItemView_().apply { modelInitializer() })
}

/**Kotlin extension to allow a more concise representation of models in [ModelCollector].*/
inline fun ModelCollector.collectionItemView(modelInitializer: CollectionItemViewBuilder.() -> Unit) {
    add(CollectionItemView_().apply { modelInitializer() })
}

/**Kotlin extension to allow a more concise representation of models in [ModelCollector].*/
inline fun ModelCollector.niceArticleItemView(modelInitializer: NiceArticleItemViewBuilder.() -> Unit) {
    add(NiceArticleItemView_().apply { modelInitializer() })
}

/**Kotlin extension to allow a more concise representation of models in [ModelCollector].*/
inline fun ModelCollector.sectionHeaderView(modelInitializer: SectionHeaderViewBuilder.() -> Unit) {
    add(SectionHeaderView_().apply { modelInitializer() })
}
