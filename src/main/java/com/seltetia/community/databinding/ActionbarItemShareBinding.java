package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltetia.community.R;

/**
 * The root LinearLayout is the one bound view, exposed both as actionItemShare and through
 * getRoot().
 */
public final class ActionbarItemShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionItemShare;

  private ActionbarItemShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionItemShare) {
    this.rootView = rootView;
    this.actionItemShare = actionItemShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies its layout params. With attachToParent true, the parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.actionbar_item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarItemShareBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout actionItemShare = (LinearLayout) rootView;

    return new ActionbarItemShareBinding((LinearLayout) rootView, actionItemShare);
  }
}
