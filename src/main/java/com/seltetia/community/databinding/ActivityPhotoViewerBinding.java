/*
 * Gives typed access to the views of the activity_photo_viewer layout: a ConstraintLayout root and
 * one ViewPager. Both inflate overloads end in bind, which finds the pager by ID and throws if it
 * is absent, so every constructed instance holds non-null references.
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
import androidx.viewpager.widget.ViewPager;

import com.seltetia.community.R;

public final class ActivityPhotoViewerBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ViewPager viewPager;

private ActivityPhotoViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
}

@NonNull
@Override
public final ConstraintLayout getRoot() {
    return this.rootView;
}


@NonNull
public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated root gets no layout params from a parent
    // and is left detached for the caller to place.
    return ActivityPhotoViewerBinding.inflate(inflater, null, false);
}

@NonNull
public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params, yet returns
    // the layout's own root rather than the parent; when attachToParent is true the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_photo_viewer, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return ActivityPhotoViewerBinding.bind(root);
}

@NonNull
public static ActivityPhotoViewerBinding bind(@NonNull View rootView) {
    int id = R.id.view_pager;
    ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityPhotoViewerBinding((ConstraintLayout) rootView, viewPager);
}
}
