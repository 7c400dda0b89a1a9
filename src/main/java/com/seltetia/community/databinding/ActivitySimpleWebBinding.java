/*
 * Binds the activity_simple_web layout to a ConstraintLayout root and a single RGWebView. inflate
 * builds the tree and bind performs the one ID lookup, throwing with the ID's resource name if the
 * web view is missing.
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
import com.seltetia.community.view.webview.RGWebView;

public final class ActivitySimpleWebBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Declared as RGWebView, so the view under web_view must be that class or a subclass for the
 * assignment in bind to succeed.
 */
@NonNull
public final RGWebView webView;

private ActivitySimpleWebBinding(@NonNull ConstraintLayout rootView, @NonNull RGWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
}

@NonNull
@Override
public final ConstraintLayout getRoot() {
    return this.rootView;
}


@NonNull
public static ActivitySimpleWebBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivitySimpleWebBinding.inflate(inflater, null, false);
}

@NonNull
public static ActivitySimpleWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned here rather than the parent, which is what bind expects to cast.
    View root = inflater.inflate(R.layout.activity_simple_web, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return ActivitySimpleWebBinding.bind(root);
}

@NonNull
public static ActivitySimpleWebBinding bind(@NonNull View rootView) {
    int id = R.id.web_view;
    RGWebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivitySimpleWebBinding((ConstraintLayout) rootView, webView);
}
}
