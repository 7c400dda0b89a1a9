package com.seltetia.community.bundles.wenxue.view;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.seltetia.community.bundles.wenxue.data.EntryModel;

import java.util.List;

/**
 * Builder interface for configuring an {@link EntryMenuViewModel_}.
 */
@EpoxyBuildScope
public interface EntryMenuViewModelBuilder {

  /**
   * Each id overload sets the single id Epoxy uses to match this model across rebuilds. A later
   * call replaces an earlier id rather than adding to it.
   */
  EntryMenuViewModelBuilder id(long id);

  EntryMenuViewModelBuilder id(long id, long idStrings);

  EntryMenuViewModelBuilder id(CharSequence key);

  EntryMenuViewModelBuilder id(CharSequence key, long id);

  EntryMenuViewModelBuilder id(CharSequence id, CharSequence... idStrings);

  /**
   * Numbers are combined into one id. A null element is allowed but still changes the result.
   */
  EntryMenuViewModelBuilder id(Number... id);

  /**
   * Sets how many columns (out of the total span count used in a grid) that a model should occupy.
   */
  EntryMenuViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Required: adding the model to a controller without this throws IllegalStateException, and a
   * null list is rejected with IllegalArgumentException.
   */
  EntryMenuViewModelBuilder entries(List<EntryModel> entries);

  /**
   * Register a listener that will be called when this model is bound to a view.
   *
   * @param listener This will replace any previously set listener.
   */
  EntryMenuViewModelBuilder onBind(
      OnModelBoundListener<EntryMenuViewModel_, EntryMenuView>
          listener
  );

  /**
   * Register a listener that will be called when this model is unbound from a view.
   *
   * @param listener This will replace any previously set listener.
   */
  EntryMenuViewModelBuilder onUnbind(
      OnModelUnboundListener<EntryMenuViewModel_, EntryMenuView>
          listener
  );

  /**
   * Register a listener that will be called when the visibility state of this model changes.
   *
   * @param listener This will replace any previously set listener.
   */
  EntryMenuViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EntryMenuViewModel_, EntryMenuView>
          listener
  );

  /**
   * Register a listener that will be called when the visibility of this model changes.
   *
   * @param listener This will replace any previously set listener.
   */
  EntryMenuViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<EntryMenuViewModel_, EntryMenuView>
          listener
  );

}
