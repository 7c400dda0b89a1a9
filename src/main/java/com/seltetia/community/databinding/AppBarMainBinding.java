/*
 * Binds the app_bar_main layout: a CoordinatorLayout root holding an AppBarLayout, a Toolbar and
 * an RGWebView. bind resolves appbar, toolbar and web_view in that order, throwing a
 * NullPointerException that names the first absent ID, and only then casts the root and constructs
 * the binding. The web_view ID and RGWebView type also appear in ActivitySimpleWebBinding, but
 * each binding searches only its own root's descendants, so the two never share a view.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.seltetia.community.R;
import com.seltetia.community.view.webview.RGWebView;

public final class AppBarMainBinding implements ViewBinding {
@NonNull
private final CoordinatorLayout rootView;

@NonNull
public final AppBarLayout appbar;

/**
 * Bound as a plain Toolbar reference; the binding does not install it as an action bar or
 * otherwise configure it.
 */
@NonNull
public final Toolbar toolbar;

@NonNull
public final RGWebView webView;

private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
        @NonNull Toolbar toolbar, @NonNull RGWebView webView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.webView = webView;
}

@NonNull
@Override
public CoordinatorLayout getRoot() {
    return this.rootView;
}


@NonNull
public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return AppBarMainBinding.inflate(inflater, null, false);
}

@NonNull
public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root's XML layout attributes resolve
    // for that parent type before bind receives the root.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return AppBarMainBinding.bind(root);
}

@NonNull
public static AppBarMainBinding bind(@NonNull View rootView) {
    int id = R.id.appbar;
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
    if (appbar == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.web_view;
    RGWebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AppBarMainBinding((CoordinatorLayout) rootView, appbar, toolbar, webView);
}
}
