/*
 * Binds the activity_sentence_show layout, exposing its ConstraintLayout root, a SentenceActionBar
 * and a ListView. Lookups in bind run the action bar first, then the list, and an absent view
 * stops binding with a NullPointerException naming the missing ID. The inflate overloads only
 * build the tree and rely on bind for all checks.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltetia.community.R;
import com.seltetia.community.view.SentenceActionBar;

public final class ActivitySentenceShowBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Declared as the app's own SentenceActionBar type, so the view under action_bar_sentence must be
 * of that class or the assignment in bind throws a ClassCastException.
 */
@NonNull
public final SentenceActionBar actionBarSentence;

@NonNull
public final ListView listComment;

private ActivitySentenceShowBinding(@NonNull ConstraintLayout rootView,
        @NonNull SentenceActionBar actionBarSentence, @NonNull ListView listComment) {
    this.rootView = rootView;
    this.actionBarSentence = actionBarSentence;
    this.listComment = listComment;
}

@NonNull
@Override
public final ConstraintLayout getRoot() {
    return this.rootView;
}


@NonNull
public static ActivitySentenceShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML have nothing to resolve against,
    // so the caller must give it layout params when adding it.
    return ActivitySentenceShowBinding.inflate(inflater, null, false);
}

@NonNull
public static ActivitySentenceShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sentence_show, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return ActivitySentenceShowBinding.bind(root);
}

@NonNull
public static ActivitySentenceShowBinding bind(@NonNull View rootView) {
    int id = R.id.action_bar_sentence;
    SentenceActionBar actionBarSentence = ViewBindings.findChildViewById(rootView, id);
    if (actionBarSentence == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.list_comment;
    ListView listComment = ViewBindings.findChildViewById(rootView, id);
    if (listComment == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivitySentenceShowBinding((ConstraintLayout) rootView, actionBarSentence,
            listComment);
}
}
