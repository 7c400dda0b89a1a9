/*
 * Builds the list-item model for an article row on top of NiceArticleItemView. It adds chainable
 * setters for the article, a no-argument callback and four Epoxy lifecycle hooks, and each of
 * those setters calls onMutation first. A controller calls addTo, which records the model for
 * debug validation. handlePreBind and handlePostBind then check that the model has not changed
 * around the bind. equals and hashCode decide whether Epoxy treats two models as the same: article
 * and listener are compared by value, the four hooks only by whether they are set. reset returns
 * every field to null.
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
import com.seltetia.community.model.Article;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class NiceArticleItemView_ extends NiceArticleItemView
    implements GeneratedModel<NiceArticleItemView.Holder>, NiceArticleItemViewBuilder {
  /**
   * The hook fields start null and are set only through their matching builder methods. Only
   * whether each one is set, not which object it holds, feeds into equals and hashCode.
   */
  private OnModelBoundListener<NiceArticleItemView_, NiceArticleItemView.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<NiceArticleItemView_, NiceArticleItemView.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<NiceArticleItemView_, NiceArticleItemView.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<NiceArticleItemView_, NiceArticleItemView.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The model must be added through super.addTo before addWithDebugValidation records the state
    // that validateStateHasNotChangedSinceAdded later checks against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, NiceArticleItemView.Holder dataBindingHolder, final int position) {
    // When debug validation is on, this reports a model whose hashCode differs from the one
    // recorded at addTo. For example, calling article(other) after adding it changes the hash and
    // triggers this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(NiceArticleItemView.Holder object, int position) {
    // The bound hook runs before the check below, so a hook that changes the model during binding
    // is reported with the second message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public NiceArticleItemView_ onBind(
      OnModelBoundListener<NiceArticleItemView_, NiceArticleItemView.Holder> onModelBoundListener) {
    // onMutation runs before the assignment, so a model already added to a controller is flagged
    // before its state changes. The other setters in this class follow the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(NiceArticleItemView.Holder dataBindingHolder) {
    // The base unbind finishes first, so the unbound hook receives the holder only after the
    // parent is done with it.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public NiceArticleItemView_ onUnbind(
      OnModelUnboundListener<NiceArticleItemView_, NiceArticleItemView.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      NiceArticleItemView.Holder dataBindingHolder) {
    // The visibility-state hook is told before the parent handles the change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);

  }

  @Override
  public NiceArticleItemView_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NiceArticleItemView_, NiceArticleItemView.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, NiceArticleItemView.Holder dataBindingHolder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  public NiceArticleItemView_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NiceArticleItemView_, NiceArticleItemView.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public NiceArticleItemView_ article(Article article) {
    onMutation();
    // The article is stored through the parent's setter, while listener below is written straight
    // to the inherited field.
    super.setArticle(article);
    return this;
  }

  public Article article() {
    // Unlike the setter, this reader does not call onMutation, so it can be used after the model
    // is added.
    return super.getArticle();
  }

  @Override
  public NiceArticleItemView_ listener(Function0<Unit> listener) {
    onMutation();
    // A null listener is accepted. Two models with null listeners compare equal on this field.
    this.listener = listener;
    return this;
  }

  public Function0<Unit> listener() {
    return listener;
  }

  @Override
  public NiceArticleItemView_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NiceArticleItemView_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NiceArticleItemView_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public NiceArticleItemView_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NiceArticleItemView_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public NiceArticleItemView_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public NiceArticleItemView_ layout(int layoutRes) {
    // A resource set here takes precedence over getDefaultLayout.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public NiceArticleItemView_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public NiceArticleItemView_ show() {
    super.show();
    return this;
  }

  @Override
  public NiceArticleItemView_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NiceArticleItemView_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected NiceArticleItemView.Holder createNewHolder(ViewParent parent) {
    // A new, empty Holder is created for each view holder; the parent argument is not used.
    return new NiceArticleItemView.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used only when layout(int) was never called.
    return R.layout.wenxue_nice_article_item;
  }

  @Override
  public NiceArticleItemView_ reset() {
    // Every hook and both data fields are cleared before super.reset. The article is nulled
    // through the parent setter rather than article(null), so onMutation is skipped.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setArticle(null);
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NiceArticleItemView_)) {
      return false;
    }
    // The parent's fields are compared first, so only models that already match there reach the
    // per-field checks.
    if (!super.equals(o)) {
      return false;
    }
    NiceArticleItemView_ that = (NiceArticleItemView_) o;
    // Hooks match by presence alone. Two models holding different non-null bound listeners are
    // equal, so replacing one listener with another does not by itself mark the item as changed.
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
    // This null-safe comparison treats two null articles as equal, while one null and one set
    // article differ.
    if (getArticle() != null ? !getArticle().equals(that.getArticle()) : that.getArticle() != null) {
      return false;
    }
    // The callback is compared with its own equals, so whether two callbacks match depends on how
    // that object defines equality.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each hook adds 1 when set and 0 when not, mirroring equals. For example, with a parent hash
    // h and only the bound hook set, the first two steps give 31h+1 and then 961h+31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getArticle() != null ? getArticle().hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the article is printed; the callback and hooks are left out, and the parent's text
    // follows the closing brace.
    return "NiceArticleItemView_{"
        + "article=" + getArticle()
        + "}"
        + super.toString();
  }
}
