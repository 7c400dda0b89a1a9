/*
 * Declares the chained setters that configure a CarouselViewModel_ whose view type is
 * CarouselView. It covers the id overloads, a span size override, bound, unbound and visibility
 * listeners, and a list of BannerModel banners. Unlike ArticleItemViewBuilder, it has no layout
 * setter. Each method returns the builder for chaining.
 */
package com.seltetia.community.bundles.wenxue.view;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.seltetia.community.bundles.wenxue.data.BannerModel;

import java.util.List;

/**
 * A builder interface for {@link CarouselViewModel_}.
 */
@EpoxyBuildScope
public interface CarouselViewModelBuilder {

    CarouselViewModelBuilder id(long id);

    CarouselViewModelBuilder id(long id1, long id2);

    CarouselViewModelBuilder id(CharSequence key);

    CarouselViewModelBuilder id(CharSequence key, long id);

    CarouselViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

    CarouselViewModelBuilder id(Number... ids);

    CarouselViewModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Listener types pair CarouselViewModel_ with CarouselView itself, so callbacks get the view
     * rather than a separate holder.
     */
    CarouselViewModelBuilder onBind(
            OnModelBoundListener<CarouselViewModel_, CarouselView> listener);

    CarouselViewModelBuilder onUnbind(
            OnModelUnboundListener<CarouselViewModel_, CarouselView> listener);

    CarouselViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<CarouselViewModel_, CarouselView> listener);

    CarouselViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<CarouselViewModel_, CarouselView> listener);

    /**
     * Takes the whole list of BannerModel values in one call.
     */
    CarouselViewModelBuilder banners(List<BannerModel> banners);

}
