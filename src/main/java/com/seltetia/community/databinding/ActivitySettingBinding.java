/*
 * Binds the activity_setting layout, whose root is a ScrollView rather than a ConstraintLayout,
 * and exposes a Button and a StaticTableView. bind checks both children by ID in order and throws
 * on the first one missing, and getRoot returns the ScrollView through its own narrower return
 * type.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltetia.community.R;
import com.seltetia.statictable.StaticTableView;

public final class ActivitySettingBinding implements ViewBinding {
@NonNull
private final ScrollView rootView;

@NonNull
public final Button btnLogout;

@NonNull
public final StaticTableView staticTable;

private ActivitySettingBinding(@NonNull ScrollView rootView, @NonNull Button btnLogout,
        @NonNull StaticTableView staticTable) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.staticTable = staticTable;
}

/**
 * Covariant override: ViewBinding declares getRoot as returning View, and this narrows it to
 * ScrollView so callers need no cast.
 */
@NonNull
@Override
public final ScrollView getRoot() {
    return this.rootView;
}


@NonNull
public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivitySettingBinding.inflate(inflater, null, false);
}

@NonNull
public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return ActivitySettingBinding.bind(root);
}

@NonNull
public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id = R.id.btn_logout;
    Button btnLogout = ViewBindings.findChildViewById(rootView, id);
    if (btnLogout == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.static_table;
    // The static_table ID is also used by ActivityProfileBinding, but the search is scoped to this
    // rootView's descendants, so it resolves only within this tree.
    StaticTableView staticTable = ViewBindings.findChildViewById(rootView, id);
    if (staticTable == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivitySettingBinding((ScrollView) rootView, btnLogout, staticTable);
}
}
