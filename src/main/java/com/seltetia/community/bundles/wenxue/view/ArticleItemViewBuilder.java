/*
 * Declares the chained setters that configure an ArticleItemView_ model. Each method returns the
 * builder, so calls can be strung together. It covers the model id in several key forms, the
 * layout, span size, four bind and visibility listeners, and the article and listener values.
 * ArticleItemView_ implements every method here.
 */
package com.seltetia.community.bundles.wenxue.view;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.seltetia.community.model.Article;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface for {@link ArticleItemView_}.
 */
@EpoxyBuildScope
public interface ArticleItemViewBuilder {

    ArticleItemViewBuilder id(long id);

    ArticleItemViewBuilder id(long id1, long id2);

    ArticleItemViewBuilder id(CharSequence key);

    ArticleItemViewBuilder id(CharSequence key, long id);

    /**
     * Takes one required key plus any number of extra keys, so a caller can pass a single string
     * or several strings.
     */
    ArticleItemViewBuilder id(CharSequence key, CharSequence... otherKeys);

    ArticleItemViewBuilder id(Number... ids);

    ArticleItemViewBuilder layout(int layoutRes);

    ArticleItemViewBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Listeners receive the ArticleItemView_ model and its ArticleItemView.Holder, not a bare
     * view.
     */
    ArticleItemViewBuilder onBind(
            OnModelBoundListener<ArticleItemView_, ArticleItemView.Holder> listener);

    ArticleItemViewBuilder onUnbind(
            OnModelUnboundListener<ArticleItemView_, ArticleItemView.Holder> listener);

    ArticleItemViewBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ArticleItemView_, ArticleItemView.Holder> listener);

    ArticleItemViewBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ArticleItemView_, ArticleItemView.Holder> listener);

    ArticleItemViewBuilder article(Article article);

    /**
     * Takes a Kotlin no-argument function returning Unit.
     */
    ArticleItemViewBuilder listener(Function0<Unit> listener);

}
