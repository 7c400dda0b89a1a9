/*
 * Binds the article_action_bar layout, a LinearLayout root whose four required children are each
 * an included layout with its own binding class. bind finds each child by ID as a bare View,
 * throws a NullPointerException naming the ID if it is absent, and otherwise passes it to that
 * child's bind, storing the nested binding. The order is collect, comment, like, share; a failure
 * at any step, including inside a nested bind, stops the rest. Callers get one object from which
 * each item's binding is reached.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltetia.community.R;

public final class ArticleActionBarBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

/**
 * Holds the nested binding built from the actionbar_item_collect view, not the view itself.
 */
@NonNull
public final ActionbarItemCollectBinding actionbarItemCollect;

@NonNull
public final ActionbarItemCommentBinding actionbarItemComment;

@NonNull
public final ActionbarItemLikeBinding actionbarItemLike;

@NonNull
public final ActionbarItemShareBinding actionbarItemShare;

/**
 * Each nested binding is already complete when passed here, since its bind ran during this class's
 * bind.
 */
private ArticleActionBarBinding(@NonNull LinearLayout rootView,
        @NonNull ActionbarItemCollectBinding actionbarItemCollect,
        @NonNull ActionbarItemCommentBinding actionbarItemComment,
        @NonNull ActionbarItemLikeBinding actionbarItemLike,
        @NonNull ActionbarItemShareBinding actionbarItemShare) {
    this.rootView = rootView;
    this.actionbarItemCollect = actionbarItemCollect;
    this.actionbarItemComment = actionbarItemComment;
    this.actionbarItemLike = actionbarItemLike;
    this.actionbarItemShare = actionbarItemShare;
}

@NonNull
@Override
public final LinearLayout getRoot() {
    return this.rootView;
}


@NonNull
public static ArticleActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return ArticleActionBarBinding.inflate(inflater, null, false);
}

@NonNull
public static ArticleActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_action_bar, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return ArticleActionBarBinding.bind(root);
}

@NonNull
public static ArticleActionBarBinding bind(@NonNull View rootView) {
    int id = R.id.actionbar_item_collect;
    // Typed only as View because the concrete types are left to the nested binding classes; here
    // only presence is checked.
    View actionbarItemCollect = ViewBindings.findChildViewById(rootView, id);
    if (actionbarItemCollect == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Called immediately after the presence check, so the nested bind always receives a non-null
    // view.
    ActionbarItemCollectBinding actionbarItemCollectBinding =
            ActionbarItemCollectBinding.bind(actionbarItemCollect);

    id = R.id.actionbar_item_comment;
    View actionbarItemComment = ViewBindings.findChildViewById(rootView, id);
    if (actionbarItemComment == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ActionbarItemCommentBinding actionbarItemCommentBinding =
            ActionbarItemCommentBinding.bind(actionbarItemComment);

    id = R.id.actionbar_item_like;
    View actionbarItemLike = ViewBindings.findChildViewById(rootView, id);
    if (actionbarItemLike == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ActionbarItemLikeBinding actionbarItemLikeBinding =
            ActionbarItemLikeBinding.bind(actionbarItemLike);

    id = R.id.actionbar_item_share;
    View actionbarItemShare = ViewBindings.findChildViewById(rootView, id);
    if (actionbarItemShare == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ActionbarItemShareBinding actionbarItemShareBinding =
            ActionbarItemShareBinding.bind(actionbarItemShare);

    // The LinearLayout cast comes after all four nested binds, so a wrong root type surfaces only
    // once every child has bound successfully.
    return new ArticleActionBarBinding((LinearLayout) rootView, actionbarItemCollectBinding,
            actionbarItemCommentBinding, actionbarItemLikeBinding, actionbarItemShareBinding);
}
}
