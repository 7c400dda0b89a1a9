/*
 * Declares the chainable calls a caller uses to configure a section-header model. Every method
 * returns the builder so calls can be chained, and SectionHeaderView_ supplies the
 * implementations.
 */
package com.seltetia.community.bundles.wenxue.view;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The Epoxy build-scope marker restricts which builder's methods are reachable inside nested
 * Kotlin build blocks.
 */
@EpoxyBuildScope
public interface SectionHeaderViewBuilder {

  SectionHeaderViewBuilder layout(int layoutRes);

  SectionHeaderViewBuilder onBind(
      OnModelBoundListener<SectionHeaderView_, SectionHeaderView.Holder> listener);

  SectionHeaderViewBuilder onUnbind(
      OnModelUnboundListener<SectionHeaderView_, SectionHeaderView.Holder> listener);

  SectionHeaderViewBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SectionHeaderView_, SectionHeaderView.Holder> listener);

  SectionHeaderViewBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SectionHeaderView_, SectionHeaderView.Holder> listener);

  SectionHeaderViewBuilder title(String title);

  /**
   * The parameter is a boxed Integer, so callers can pass null to leave the height unset.
   */
  SectionHeaderViewBuilder height(Integer height);

  SectionHeaderViewBuilder id(long id);

  SectionHeaderViewBuilder id(long id1, long id2);

  SectionHeaderViewBuilder id(CharSequence key);

  SectionHeaderViewBuilder id(CharSequence key1, CharSequence... other);

  SectionHeaderViewBuilder id(CharSequence key, long id);

  SectionHeaderViewBuilder id(Number... keys);

  SectionHeaderViewBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
