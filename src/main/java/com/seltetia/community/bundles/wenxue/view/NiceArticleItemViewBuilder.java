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
 * Builder interface for configuring a {@link NiceArticleItemView_}.
 */
@EpoxyBuildScope
public interface NiceArticleItemViewBuilder {

  /**
   * @param layoutRes The layout resource to use for this model.
   */
  NiceArticleItemViewBuilder layout(int layoutRes);

  /**
   * Each id overload sets the id used to match this model between rebuilds. A later call replaces
   * an earlier one. Unlike EntryMenuViewModelBuilder, this builder also accepts a layout resource.
   */
  NiceArticleItemViewBuilder id(long id);

  NiceArticleItemViewBuilder id(long id, long idStrings);

  NiceArticleItemViewBuilder id(CharSequence key);

  NiceArticleItemViewBuilder id(CharSequence key, long id);

  NiceArticleItemViewBuilder id(CharSequence id, CharSequence... idStrings);

  NiceArticleItemViewBuilder id(Number... id);

  /**
   * Sets how many columns (out of the total span count used in a grid) that a model should occupy.
   */
  NiceArticleItemViewBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The Article shown by the item's holder.
   */
  NiceArticleItemViewBuilder article(Article article);

  /**
   * A no-argument callback returning Unit, so a Kotlin () -> Unit lambda fits. It receives neither
   * the article nor the view, so the lambda must capture any context it needs.
   */
  NiceArticleItemViewBuilder listener(Function0<Unit> listener);

  /**
   * Register a listener that will be called when this model is bound to a view.
   *
   * @param listener This will replace any previously set listener.
   */
  NiceArticleItemViewBuilder onBind(
      OnModelBoundListener<NiceArticleItemView_, NiceArticleItemView.Holder>
          listener
  );

  /**
   * Register a listener that will be called when this model is unbound from a view.
   *
   * @param listener This will replace any previously set listener.
   */
  NiceArticleItemViewBuilder onUnbind(
      OnModelUnboundListener<NiceArticleItemView_, NiceArticleItemView.Holder>
          listener
  );

  /**
   * Register a listener that will be called when the visibility state of this model changes.
   *
   * @param listener This will replace any previously set listener.
   */
  NiceArticleItemViewBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NiceArticleItemView_, NiceArticleItemView.Holder>
          listener
  );

  /**
   * Register a listener that will be called when the visibility of this model changes.
   *
   * @param listener This will replace any previously set listener.
   */
  NiceArticleItemViewBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<NiceArticleItemView_, NiceArticleItemView.Holder>
          listener
  );

}
