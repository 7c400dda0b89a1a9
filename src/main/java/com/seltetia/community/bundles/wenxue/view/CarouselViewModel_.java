/*
 * Describes one banner carousel row to an Epoxy controller. A caller chains banners, which is
 * required, and any of four optional listeners; addTo checks the list was given, and each bind
 * pushes it into a CarouselView that buildView makes in code. Every setter calls onMutation before
 * changing a field, and the bind hooks compare the model's state with what was recorded when it
 * was added. equals and hashCode cover the list and only whether each listener is set; reset
 * returns everything to unset.
 */
package com.seltetia.community.bundles.wenxue.view;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.seltetia.community.bundles.wenxue.data.BannerModel;

import java.util.BitSet;
import java.util.List;

/**
 * Model for the banner carousel at the top of the home tab. The view is built in code.
 * Written by hand in the form of Epoxy's annotation processor output, since no processor runs
 * in this build.
 */
public class CarouselViewModel_ extends EpoxyModel<CarouselView> implements GeneratedModel<CarouselView>, CarouselViewModelBuilder {
  /**
   * Bit 0 records whether banners() was called. addTo checks it and reset clears it.
   */
  private final BitSet assignedAttributes = new BitSet(1);
  /**
   * Optional callbacks, each set by its chained method and cleared by reset; equals and hashCode
   * look only at whether each is null.
   */
  private OnModelBoundListener<CarouselViewModel_, CarouselView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CarouselViewModel_, CarouselView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CarouselViewModel_, CarouselView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CarouselViewModel_, CarouselView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Stays null until banners(list) runs, since that setter rejects null; reset makes it null
   * again.
   */
  private List<BannerModel> banners;

  /**
   * The base addTo hands the model to the controller and addWithDebugValidation records its state
   * for the bind checks; the missing-list check runs only afterwards, so a model without banners
   * throws from inside the controller's build.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setBanners");
    }
  }

  /**
   * Takes the place of layout inflation: each view fills the parent's width and takes its
   * content's height.
   */
  @Override
  public CarouselView buildView(ViewGroup parent) {
    final CarouselView view = new CarouselView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Throws if anything hashCode covers, such as the list, changed after addTo recorded it.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CarouselView viewToBind,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind, for a fresh view or one last bound to another model type: the list is always set.
   */
  @Override
  public void bind(CarouselView view) {
    super.bind(view);
    view.setBanners(banners);
  }

  /**
   * Partial bind when the view last showed a CarouselViewModel_: setBanners runs only if the lists
   * differ by List.equals, so a new list holding equal banners in the same order skips it, while a
   * changed order or count calls it.
   */
  @Override
  public void bind(CarouselView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof CarouselViewModel_)) {
      bind(view);
      return;
    }
    CarouselViewModel_ that = (CarouselViewModel_) previousModel;
    super.bind(view);
    if ((banners != null ? !banners.equals(that.banners) : that.banners != null)) {
      view.setBanners(banners);
    }
  }

  /**
   * Runs after bind: the onBind listener gets the model, view and adapter position, and then a
   * second check catches any change made by the bind or by that listener.
   */
  @Override
  public void handlePostBind(CarouselView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Listeners take part in equals and hashCode, so onMutation runs before the field is replaced;
   * passing null removes the listener.
   */
  @Override
  public CarouselViewModel_ onBind(
      OnModelBoundListener<CarouselViewModel_, CarouselView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The unbind listener is called after the base unbind, with the view just unbound.
   */
  @Override
  public void unbind(CarouselView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CarouselViewModel_ onUnbind(
      OnModelUnboundListener<CarouselViewModel_, CarouselView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CarouselView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CarouselViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CarouselViewModel_, CarouselView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Visibility comes both as percentages and as visible pixels of height and width; the listener
   * gets them first, then the base model.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CarouselView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CarouselViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CarouselViewModel_, CarouselView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Null throws at once; otherwise bit 0 is set so addTo accepts the model.
   */
  @Override
  public CarouselViewModel_ banners(List<BannerModel> banners) {
    if (banners == null) {
      throw new IllegalArgumentException("banners cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.banners = banners;
    return this;
  }

  /**
   * Null before banners(list) is called or after reset.
   */
  public List<BannerModel> banners() {
    return banners;
  }

  /**
   * Each id overload passes its arguments to EpoxyModel unchanged and only returns this model's
   * own type, so chained calls keep the carousel setters in reach.
   */
  @Override
  public CarouselViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CarouselViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CarouselViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CarouselViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CarouselViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public CarouselViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Always throws: views come from buildView, so there is no layout resource to set.
   */
  @Override
  public CarouselViewModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CarouselViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public CarouselViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CarouselViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CarouselViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Throws for the same reason; getViewType below returns its own value, so this is not needed to
   * tell rows apart.
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Listeners, the required flag and the list are cleared before the base reset, so a reused model
   * fails addTo until banners is set again.
   */
  @Override
  public CarouselViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes.clear();
    banners = null;
    super.reset();
    return this;
  }

  /**
   * Equal models need the same base state, the same set of present listeners and equal lists; two
   * different onBind listeners still count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CarouselViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CarouselViewModel_ that = (CarouselViewModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
         != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((banners != null ? !banners.equals(that.banners) : that.banners != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, matching equals. With base hash b, only onBind set
    // and list hash h, the result is 31^5·b + 31^4 + h.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (banners != null ? banners.hashCode() : 0);
    return result;
  }

  /**
   * Shows only the list, followed by the base model's own text.
   */
  @Override
  public String toString() {
    return "CarouselViewModel_{"
        + "banners_List=" + banners
        + "}"
        + super.toString();
  }

  /**
   * Returns 0 instead of a layout id, since this model has none and getDefaultLayout throws.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Takes every span of a grid row, e.g. 3 of 3, whatever the position or item count.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
}
