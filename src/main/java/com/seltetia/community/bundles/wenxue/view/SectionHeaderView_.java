/*
 * Builds the list-item model for a section header on top of SectionHeaderView, with a title, an
 * optional height and the four Epoxy lifecycle hooks. Each setter calls onMutation before storing
 * its value, and addTo records the state that the pre-bind and post-bind checks compare against.
 * equals and hashCode compare title and height by value but compare the hooks only by whether they
 * are set. reset puts the title back to an empty string and every other field back to null.
 */
package com.seltetia.community.bundles.wenxue.view;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.seltetia.community.R;

public class SectionHeaderView_ extends SectionHeaderView
    implements GeneratedModel<SectionHeaderView.Holder>, SectionHeaderViewBuilder {
  /**
   * The hooks start null and are assigned only through the builder methods below. Their identity
   * never affects equality, only whether each is set.
   */
  private OnModelBoundListener<SectionHeaderView_, SectionHeaderView.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SectionHeaderView_, SectionHeaderView.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SectionHeaderView_, SectionHeaderView.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SectionHeaderView_, SectionHeaderView.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added first, and then addWithDebugValidation records the state used by the
    // bind-time checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, SectionHeaderView.Holder dataBindingHolder, final int position) {
    // With debug validation on, this fails if any value folded into hashCode, such as title or
    // height, changed after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SectionHeaderView.Holder object, int position) {
    // Calling the bound hook before the validation means any change the hook makes during bind is
    // reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SectionHeaderView_ onBind(
      OnModelBoundListener<SectionHeaderView_, SectionHeaderView.Holder> onModelBoundListener) {
    // Calling onMutation before the write lets a model already in a controller be flagged before
    // its fields change.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(SectionHeaderView.Holder dataBindingHolder) {
    // The unbound hook is called only after the parent's unbind returns.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public SectionHeaderView_ onUnbind(
      OnModelUnboundListener<SectionHeaderView_, SectionHeaderView.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      SectionHeaderView.Holder dataBindingHolder) {
    // The hook hears about the visibility-state change before the parent handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);

  }

  @Override
  public SectionHeaderView_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SectionHeaderView_, SectionHeaderView.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SectionHeaderView.Holder dataBindingHolder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  public SectionHeaderView_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SectionHeaderView_, SectionHeaderView.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public SectionHeaderView_ title(String title) {
    onMutation();
    // Passing null here stores null, which differs from the empty string that reset uses.
    super.setTitle(title);
    return this;
  }

  public String title() {
    // This read-only accessor skips onMutation, so reading after addTo never triggers the mutation
    // check.
    return super.getTitle();
  }

  @Override
  public SectionHeaderView_ height(Integer height) {
    onMutation();
    // Null and 0 are different values here: Integer.equals treats them as unequal, so they make
    // different models.
    super.setHeight(height);
    return this;
  }

  public Integer height() {
    return super.getHeight();
  }

  @Override
  public SectionHeaderView_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SectionHeaderView_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SectionHeaderView_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SectionHeaderView_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SectionHeaderView_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public SectionHeaderView_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SectionHeaderView_ layout(int layoutRes) {
    // A layout set here replaces the wenxue_section_header default.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SectionHeaderView_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SectionHeaderView_ show() {
    super.show();
    return this;
  }

  @Override
  public SectionHeaderView_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SectionHeaderView_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SectionHeaderView.Holder createNewHolder(ViewParent parent) {
    // Each new view holder gets a fresh Holder; the parent view is ignored.
    return new SectionHeaderView.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.wenxue_section_header;
  }

  @Override
  public SectionHeaderView_ reset() {
    // Returns every field to its unset value (the non-null title to "") before the parent resets
    // its own state. Title and height go through parent setters without onMutation.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTitle("");
    super.setHeight(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SectionHeaderView_)) {
      return false;
    }
    // Base-model fields are compared before this class's own fields.
    if (!super.equals(o)) {
      return false;
    }
    SectionHeaderView_ that = (SectionHeaderView_) o;
    // Hooks are compared only by being null or not; any two set bound listeners count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // A title of "" and a null title are unequal, so a model after reset differs from one whose
    // title was explicitly set to null.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getHeight() != null ? !getHeight().equals(that.getHeight()) : that.getHeight() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each hook contributes 1 if set and 0 if not. For example, with parent hash h and all four
    // hooks set, the result so far is 923521h+29791+961+31+1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The title and height hashes come last, using 0 for null, so a null height and a height of 0
    // (whose Integer hash is 0) add the same amount even though equals separates them.
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getHeight() != null ? getHeight().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Title and height are printed before the parent's own text.
    return "SectionHeaderView_{"
        + "title=" + getTitle()
        + ", height=" + getHeight()
        + "}"
        + super.toString();
  }
}
