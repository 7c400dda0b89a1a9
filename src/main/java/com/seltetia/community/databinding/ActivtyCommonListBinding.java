/*
 * Binds the activty_common_list layout, pairing a RecyclerView with a SuperSwipeRefreshLayout
 * under a ConstraintLayout root. bind looks up the recycler first and the refresh container
 * second, throwing on the first missing ID; the inflate overloads only create the tree and
 * delegate to bind. The binding holds references only and configures neither view, setting no
 * adapter, listener or layout manager.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.seltetia.community.R;

public final class ActivtyCommonListBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final RecyclerView recyclerView;

/**
 * Third-party refresh container, found by its own ID independently of the recycler lookup, so how
 * the two are nested in the XML does not matter to bind.
 */
@NonNull
public final SuperSwipeRefreshLayout refreshContainer;

private ActivtyCommonListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
        @NonNull SuperSwipeRefreshLayout refreshContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshContainer = refreshContainer;
}

@NonNull
@Override
public final ConstraintLayout getRoot() {
    return this.rootView;
}


@NonNull
public static ActivtyCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached tree that the caller
    // places.
    return ActivtyCommonListBinding.inflate(inflater, null, false);
}

@NonNull
public static ActivtyCommonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activty_common_list, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return ActivtyCommonListBinding.bind(root);
}

@NonNull
public static ActivtyCommonListBinding bind(@NonNull View rootView) {
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.refresh_container;
    SuperSwipeRefreshLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
    if (refreshContainer == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivtyCommonListBinding((ConstraintLayout) rootView, recyclerView, refreshContainer);
}
}
