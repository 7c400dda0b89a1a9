/*
 * Describes one collection card to an Epoxy controller, on top of CollectionItemView, which holds
 * the card's collection and click listener. Chained setters change those two values or one of four
 * optional lifecycle listeners, each calling onMutation first; the bind hooks then check that
 * nothing changed since addTo recorded the model. Unlike the carousel model, no value is required,
 * views come from a layout resource with a new Holder each, and equals and hashCode compare the
 * collection and click listener themselves but the lifecycle listeners only by presence.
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
import com.seltetia.community.model.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Model for a collection card in the home tab's collection carousel.
 * Written by hand in the form of Epoxy's annotation processor output, since no processor runs
 * in this build.
 */
public class CollectionItemView_ extends CollectionItemView
        implements GeneratedModel<CollectionItemView.Holder>, CollectionItemViewBuilder {
    /**
     * Optional lifecycle callbacks; only their presence counts in equals and hashCode, and reset
     * clears them.
     */
    private OnModelBoundListener<CollectionItemView_, CollectionItemView.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CollectionItemView_, CollectionItemView.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CollectionItemView_, CollectionItemView.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CollectionItemView_, CollectionItemView.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public CollectionItemView_() {
    }

    /**
     * Adds the model and records its state for the bind checks; there is no required value, so a
     * card with no collection passes.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Throws if anything hashCode covers changed between addTo and this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CollectionItemView.Holder object,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * After binding, the onBind listener gets the model, holder and position, then the check runs
     * again so a change made during bind or by that listener throws.
     */
    @Override
    public void handlePostBind(CollectionItemView.Holder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * onMutation runs before the listener is stored, as the listener's presence changes equals and
     * hashCode.
     */
    @Override
    public CollectionItemView_ onBind(
            OnModelBoundListener<CollectionItemView_, CollectionItemView.Holder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The unbind listener is told after the base unbind, with the same holder.
     */
    @Override
    public void unbind(CollectionItemView.Holder object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public CollectionItemView_ onUnbind(
            OnModelUnboundListener<CollectionItemView_, CollectionItemView.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The listener hears each visibility state change before the base model handles it.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, CollectionItemView.Holder view) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public CollectionItemView_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<CollectionItemView_, CollectionItemView.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Gets percent and pixel visibility of height and width; the listener is called first, then
     * the base model.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, CollectionItemView.Holder view) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public CollectionItemView_ onVisibilityChanged(
            OnModelVisibilityChangedListener<CollectionItemView_, CollectionItemView.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Stores the value through CollectionItemView's setter; onMutation comes first so a change
     * after adding can be caught.
     */
    @Override
    public CollectionItemView_ collection(Collection collection) {
        onMutation();
        super.setCollection(collection);
        return this;
    }

    /**
     * Reads the value held by CollectionItemView; it is null after reset.
     */
    public Collection collection() {
        return super.getCollection();
    }

    /**
     * Writes CollectionItemView's listener field directly; the callback takes no arguments and
     * returns Unit.
     */
    @Override
    public CollectionItemView_ listener(
            Function0<Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Null until set, and again after reset.
     */
    public Function0<Unit> listener() {
        return listener;
    }

    /**
     * The id overloads leave the id to EpoxyModel and return this card's type, so chaining
     * continues with the card setters.
     */
    @Override
    public CollectionItemView_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CollectionItemView_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CollectionItemView_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CollectionItemView_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CollectionItemView_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CollectionItemView_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * A layout resource given here replaces the default from getDefaultLayout.
     */
    @Override
    public CollectionItemView_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public CollectionItemView_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public CollectionItemView_ show() {
        super.show();
        return this;
    }

    @Override
    public CollectionItemView_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CollectionItemView_ hide() {
        super.hide();
        return this;
    }

    /**
     * Each new view gets its own empty Holder, which Epoxy fills from the inflated layout before
     * binding.
     */
    @Override
    protected CollectionItemView.Holder createNewHolder(ViewParent parent) {
        return new CollectionItemView.Holder();
    }

    @Override
    protected int getDefaultLayout() {
        // The layout named in CollectionItemView's @EpoxyModelClass annotation.
        return R.layout.wenxue_collection_item_layout;
    }

    /**
     * Clears the lifecycle listeners, the collection through setCollection(null) and the click
     * listener before the base reset.
     */
    @Override
    public CollectionItemView_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setCollection(null);
        this.listener = null;
        super.reset();
        return this;
    }

    /**
     * Needs equal base state, the same lifecycle listeners present, and an equal collection and
     * click listener by their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CollectionItemView_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CollectionItemView_ that = (CollectionItemView_) o;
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
        if (getCollection() != null ? !getCollection().equals(that.getCollection()) : that.getCollection() != null) {
            return false;
        }
        // The click listener is compared with equals, not just by presence, so a listener object
        // not equal to the previous one makes the models differ and the card counts as changed.
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
            return false;
        }
        return true;
    }

    /**
     * Matches equals: lifecycle listeners add 1 or 0, then collection and click listener add their
     * hashes, 0 when null; e.g. with everything null over base hash b the result is 31^6·b.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getCollection() != null ? getCollection().hashCode() : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }

    /**
     * Shows the collection only; the click listener is left out.
     */
    @Override
    public String toString() {
        return "CollectionItemView_{"
                + "collection=" + getCollection()
                + "}"
                + super.toString();
    }
}
