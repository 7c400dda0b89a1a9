/*
 * Declares the chained setters a build lambda sees for a collection card: identity, layout, span
 * size, the four lifecycle listeners, and the card's two values, its collection and its click
 * listener. CollectionItemView_ implements each method and returns itself, so calls chain in one
 * expression.
 */
package com.seltetia.community.bundles.wenxue.view;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.seltetia.community.model.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface for {@link CollectionItemView_}.
 * Written by hand in the form of Epoxy's annotation processor output, since no processor runs
 * in this build.
 */
@EpoxyBuildScope
public interface CollectionItemViewBuilder {

    CollectionItemViewBuilder id(long id);

    CollectionItemViewBuilder id(long id1, long id2);

    CollectionItemViewBuilder id(CharSequence key);

    CollectionItemViewBuilder id(CharSequence key, long id);

    CollectionItemViewBuilder id(CharSequence key, CharSequence... otherKeys);

    CollectionItemViewBuilder id(Number... ids);

    /**
     * Layout can be set here; CollectionItemView_ passes it on, unlike the carousel model, which
     * throws.
     */
    CollectionItemViewBuilder layout(int layoutRes);

    CollectionItemViewBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    CollectionItemViewBuilder onBind(
            OnModelBoundListener<CollectionItemView_, CollectionItemView.Holder> listener);

    CollectionItemViewBuilder onUnbind(
            OnModelUnboundListener<CollectionItemView_, CollectionItemView.Holder> listener);

    CollectionItemViewBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<CollectionItemView_, CollectionItemView.Holder> listener);

    CollectionItemViewBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<CollectionItemView_, CollectionItemView.Holder> listener);

    CollectionItemViewBuilder collection(Collection collection);

    /**
     * Handed to CollectionItemView_, which stores it in its listener field and compares it by
     * equals.
     */
    CollectionItemViewBuilder listener(Function0<Unit> listener);

}
