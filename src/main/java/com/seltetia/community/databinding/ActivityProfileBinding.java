/*
 * Wraps the activity_profile layout, exposing its ConstraintLayout root and a StaticTableView
 * found by the static_table ID. Callers either inflate a new tree or call bind on an existing one,
 * and both paths end in bind's lookup, which throws before construction if the table is missing.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltetia.community.R;
import com.seltetia.statictable.StaticTableView;

public final class ActivityProfileBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final StaticTableView staticTable;

private ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull StaticTableView staticTable) {
    this.rootView = rootView;
    this.staticTable = staticTable;
}

@NonNull
@Override
public final ConstraintLayout getRoot() {
    return this.rootView;
}


@NonNull
public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivityProfileBinding.inflate(inflater, null, false);
}

@NonNull
public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return ActivityProfileBinding.bind(root);
}

@NonNull
public static ActivityProfileBinding bind(@NonNull View rootView) {
    // findChildViewById searches the descendants of rootView, so the table may sit at any depth
    // below the root.
    int id = R.id.static_table;
    StaticTableView staticTable = ViewBindings.findChildViewById(rootView, id);
    if (staticTable == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout's root element is a ConstraintLayout; binding a view of another
    // type ends in a ClassCastException here.
    return new ActivityProfileBinding((ConstraintLayout) rootView, staticTable);
}
}
