/*
 * Holds typed references to the four required child views of the activity_search layout and to its
 * ConstraintLayout root. Construction goes through bind, which looks each child up by ID in
 * declaration order and throws on the first one missing; the inflate overloads create the view
 * tree and then hand its root to bind. The fields are final and set once, so the binding reflects
 * the tree as it was at bind time.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.seltetia.community.R;

public final class ActivitySearchBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final EditText editSearch;

/**
 * Container view found by the search_container ID; the binding only holds the reference and puts
 * nothing into it.
 */
@NonNull
public final FrameLayout searchContainer;

@NonNull
public final Toolbar searchToolbar;

@NonNull
public final TabLayout tabLayout;

private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editSearch,
        @NonNull FrameLayout searchContainer, @NonNull Toolbar searchToolbar, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.searchContainer = searchContainer;
    this.searchToolbar = searchToolbar;
    this.tabLayout = tabLayout;
}

@NonNull
@Override
public final ConstraintLayout getRoot() {
    return this.rootView;
}


@NonNull
public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivitySearchBinding.inflate(inflater, null, false);
}

/**
 * Requires a non-null parent when attachToParent is true, since the parent receives the root
 * through addView.
 */
@NonNull
public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return ActivitySearchBinding.bind(root);
}

@NonNull
public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The single id variable is reused for each lookup so the error branch can resolve whichever
    // ID just failed.
    int id = R.id.edit_search;
    EditText editSearch = ViewBindings.findChildViewById(rootView, id);
    if (editSearch == null) {
        // getResourceName turns the integer ID back into a readable package:type/entry name for
        // the message, and is reached only on failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.search_container;
    FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
    if (searchContainer == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.search_toolbar;
    Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
    if (searchToolbar == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tab_layout;
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
    if (tabLayout == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivitySearchBinding((ConstraintLayout) rootView, editSearch, searchContainer,
            searchToolbar, tabLayout);
}
}
