/*
 * Wraps the collect action-bar item layout, whose root LinearLayout is itself the item, so getRoot
 * and actionItemCollect return one view. Both inflate overloads end in bind, which checks only for
 * a null view and casts it.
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

public final class ActionbarItemCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionItemCollect;

  private ActionbarItemCollectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionItemCollect) {
    this.rootView = rootView;
    this.actionItemCollect = actionItemCollect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarItemCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of parent, while parent still
    // supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.actionbar_item_collect, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarItemCollectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the root is the item; a root of another type throws
    // ClassCastException here.
    LinearLayout actionItemCollect = (LinearLayout) rootView;

    return new ActionbarItemCollectBinding((LinearLayout) rootView, actionItemCollect);
  }
}
