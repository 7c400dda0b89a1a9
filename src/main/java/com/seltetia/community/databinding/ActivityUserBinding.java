/*
 * Binds the activity_user layout, whose CoordinatorLayout root holds an app bar, a tab strip, a
 * pager and an included header. Unlike the plain view fields, the header is first found as a bare
 * View and then passed to UserHeaderBinding.bind, so this binding stores a nested binding object
 * rather than the header view. bind checks IDs in the order appbar, navigation_tab, user_header,
 * view_pager and stops at the first one absent; an exception from the nested bind also propagates
 * out.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.android.material.appbar.AppBarLayout;
import com.seltetia.community.R;

public final class ActivityUserBinding implements ViewBinding {
@NonNull
private final CoordinatorLayout rootView;

@NonNull
public final AppBarLayout appbar;

@NonNull
public final NavigationTabStrip navigationTab;

@NonNull
public final UserHeaderBinding userHeader;

@NonNull
public final ViewPager viewPager;

private ActivityUserBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
        @NonNull NavigationTabStrip navigationTab, @NonNull UserHeaderBinding userHeader,
        @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.navigationTab = navigationTab;
    this.userHeader = userHeader;
    this.viewPager = viewPager;
}

@NonNull
@Override
public CoordinatorLayout getRoot() {
    return this.rootView;
}


@NonNull
public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivityUserBinding.inflate(inflater, null, false);
}

@NonNull
public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return ActivityUserBinding.bind(root);
}

@NonNull
public static ActivityUserBinding bind(@NonNull View rootView) {
    int id = R.id.appbar;
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
    if (appbar == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.navigation_tab;
    NavigationTabStrip navigationTab = ViewBindings.findChildViewById(rootView, id);
    if (navigationTab == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.user_header;
    // Kept as a plain View because only its presence is checked here; typing it is left to
    // UserHeaderBinding.bind on the next step.
    View userHeader = ViewBindings.findChildViewById(rootView, id);
    if (userHeader == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Runs before the view_pager lookup, so a failure inside the header binding is reported even
    // when the pager is also missing.
    UserHeaderBinding userHeaderBinding = UserHeaderBinding.bind(userHeader);

    id = R.id.view_pager;
    ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to CoordinatorLayout, so the layout's top element must be one.
    return new ActivityUserBinding((CoordinatorLayout) rootView, appbar, navigationTab,
            userHeaderBinding, viewPager);
}
}
