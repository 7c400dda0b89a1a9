/*
 * Gives Epoxy's ModelCollector DSL functions that create each generated model, apply the caller's
 * initializer to it, and add it to the collector.
 */
package com.seltetia.community.bundles.wenxue.view

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.carouselView(modelInitializer: CarouselViewModelBuilder.() -> Unit) {
    add(CarouselViewModel_().apply(modelInitializer))
}

fun ModelCollector.entryMenuView(modelInitializer: EntryMenuViewModelBuilder.() -> Unit) {
    add(EntryMenuViewModel_().apply(modelInitializer))
}
