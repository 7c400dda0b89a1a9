/*
 * Extends ArticleItemView into a list-item model for the Epoxy library and implements
 * ArticleItemViewBuilder. Each setter calls onMutation, stores its value and returns this for
 * chaining. The four listener fields live here and fire from the bind, unbind and visibility
 * callbacks. The article goes through the parent's setArticle and getArticle, and listener writes
 * the parent's field. handlePreBind and handlePostBind check that the model has not changed since
 * addTo registered it.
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

public class ArticleItemView_ extends ArticleItemView
        implements GeneratedModel<ArticleItemView.Holder>, ArticleItemViewBuilder {
    /**
     * Set by onBind and called from handlePostBind once the holder is bound; null means no
     * callback.
     */
    private OnModelBoundListener<ArticleItemView_, ArticleItemView.Holder> onModelBoundListener_epoxyGeneratedModel;
    /**
     * Set by onUnbind and called from unbind after the parent has unbound the holder.
     */
    private OnModelUnboundListener<ArticleItemView_, ArticleItemView.Holder> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Fired before the parent's onVisibilityStateChanged, so the listener sees each state first.
     */
    private OnModelVisibilityStateChangedListener<ArticleItemView_, ArticleItemView.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Fired with both percentages and pixel sizes before the parent's onVisibilityChanged runs.
     */
    private OnModelVisibilityChangedListener<ArticleItemView_, ArticleItemView.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public ArticleItemView_() {
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registering through addWithDebugValidation gives the later
        // validateStateHasNotChangedSinceAdded calls a state to compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ArticleItemView.Holder object,
            int position) {
        // Runs before binding, with its own message, so a failure shows that the change happened
        // between adding and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ArticleItemView.Holder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The bound listener runs before the second check, so a listener that mutates the
            // model is caught by that check.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ArticleItemView_ onBind(
            OnModelBoundListener<ArticleItemView_, ArticleItemView.Holder> listener) {
        // onMutation runs before the field changes, so the library can react to edits of a model
        // it already holds.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(ArticleItemView.Holder object) {
        // The parent unbinds first, so the listener sees a holder that has already been released
        // by ArticleItemView.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public ArticleItemView_ onUnbind(
            OnModelUnboundListener<ArticleItemView_, ArticleItemView.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ArticleItemView.Holder view) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public ArticleItemView_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ArticleItemView_, ArticleItemView.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, ArticleItemView.Holder view) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public ArticleItemView_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ArticleItemView_, ArticleItemView.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ArticleItemView_ article(Article article) {
        onMutation();
        // The article is kept by the parent through its setter, not in a field of this class.
        super.setArticle(article);
        return this;
    }

    public Article article() {
        // Getter overload with no argument, reading back what article(Article) stored.
        return super.getArticle();
    }

    @Override
    public ArticleItemView_ listener(
            Function0<Unit> listener) {
        onMutation();
        // Writes the parent's listener field directly, after onMutation.
        this.listener = listener;
        return this;
    }

    public Function0<Unit> listener() {
        return listener;
    }

    @Override
    public ArticleItemView_ id(long id) {
        // Each id overload delegates to the parent and returns this typed as ArticleItemView_, so
        // chained calls keep this class's type.
        super.id(id);
        return this;
    }

    @Override
    public ArticleItemView_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ArticleItemView_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ArticleItemView_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ArticleItemView_ id(CharSequence key, CharSequence... othersKeys) {
        super.id(key, othersKeys);
        return this;
    }

    @Override
    public ArticleItemView_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ArticleItemView_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ArticleItemView_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public ArticleItemView_ show() {
        // show, show(boolean) and hide follow the same delegate-and-return pattern as id.
        super.show();
        return this;
    }

    @Override
    public ArticleItemView_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ArticleItemView_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        // Each call returns a fresh Holder; nothing is shared between holders.
        return new Holder();
    }

    @Override
    protected int getDefaultLayout() {
        // Layout used when layout() is never called on the model.
        return R.layout.wenxue_article_item;
    }

    @Override
    public ArticleItemView_ reset() {
        // Clears all four listeners, the article and the listener before the parent's reset,
        // leaving the model as if newly built.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setArticle(null);
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ArticleItemView_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ArticleItemView_ that = (ArticleItemView_) o;
        // Listeners are compared only by being null or not. For example, one model with listener x
        // and another with listener y still pass this check.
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
        // Article uses equals, and two null articles count as equal.
        if (getArticle() != null ? !getArticle().equals(that.getArticle()) : that.getArticle() != null) {
            return false;
        }
        // The Kotlin listener is compared with equals, unlike the four bind and visibility
        // listeners.
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each listener adds 1 or 0, so models that compare equal also hash the
        // same.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // Article and listener add their own hash codes, or 0 when null, in the same order equals
        // checks them.
        result = 31 * result + (getArticle() != null ? getArticle().hashCode() : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows only the article, followed by the parent's string.
        return "ArticleItemView_{"
                + "article=" + getArticle()
                + "}"
                + super.toString();
    }
}
