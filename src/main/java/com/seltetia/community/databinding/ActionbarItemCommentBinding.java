/*
 * Wraps the comment action-bar item layout; its root LinearLayout is the item itself, so
 * actionItemComment and getRoot refer to the same view. inflate loads actionbar_item_comment and
 * hands the root to bind, which null-checks and casts it.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetia.community.R;

public final class ActionbarItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionItemComment;

  private ActionbarItemCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionItemComment) {
    this.rootView = rootView;
    this.actionItemComment = actionItemComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so this returns the inflated root rather than parent,
    // which bind could not treat as the item.
    View root = inflater.inflate(R.layout.actionbar_item_comment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarItemCommentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root itself; there are no child views to look up.
    LinearLayout actionItemComment = (LinearLayout) rootView;

    return new ActionbarItemCommentBinding((LinearLayout) rootView, actionItemComment);
  }
}
