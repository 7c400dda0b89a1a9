/*
 * Binds the activity_scan layout, holding its ConstraintLayout root, a CameraX PreviewView and a
 * ViewfinderView from the zxing library. bind resolves the two views in a fixed order, preview
 * first, and the first one missing aborts with an exception, so the later lookup is then skipped.
 * inflate creates the tree and then delegates to bind.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.zxing.ViewfinderView;
import com.seltetia.community.R;

public final class ActivityScanBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final PreviewView previewView;

@NonNull
public final ViewfinderView viewfinderView;

/**
 * Private so that instances come only from bind, which has already checked that each view exists.
 */
private ActivityScanBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView previewView,
        @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
}

@NonNull
@Override
public final ConstraintLayout getRoot() {
    return this.rootView;
}


@NonNull
public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivityScanBinding.inflate(inflater, null, false);
}

@NonNull
public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params; adding it by
    // hand afterwards keeps the returned view the layout root, which is what bind casts.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return ActivityScanBinding.bind(root);
}

@NonNull
public static ActivityScanBinding bind(@NonNull View rootView) {
    int id = R.id.previewView;
    PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
    if (previewView == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.viewfinderView;
    ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
    if (viewfinderView == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityScanBinding((ConstraintLayout) rootView, previewView, viewfinderView);
}
}
