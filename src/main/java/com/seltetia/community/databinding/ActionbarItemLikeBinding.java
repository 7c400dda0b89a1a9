/*
 * Binds the like action-bar item: a LinearLayout root holding a LikeButton and a TextView, looked
 * up by btn_like and text_like. inflate loads the layout and hands its root to bind, and bind
 * fails fast if either child is absent.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.like.LikeButton;
import com.seltetia.community.R;

public final class ActionbarItemLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionItemLike;

  @NonNull
  public final LikeButton btnLike;

  @NonNull
  public final TextView textLike;

  private ActionbarItemLikeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionItemLike, @NonNull LikeButton btnLike,
      @NonNull TextView textLike) {
    this.rootView = rootView;
    this.actionItemLike = actionItemLike;
    this.btnLike = btnLike;
    this.textLike = textLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarItemLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarItemLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false so the inflated root, not parent, comes back and reaches bind.
    View root = inflater.inflate(R.layout.actionbar_item_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarItemLikeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out of this labeled block, so only the first
    // missing view gets reported, with btn_like checked before text_like.
    missingId: {
      // The root doubles as actionItemLike.
      LinearLayout actionItemLike = (LinearLayout) rootView;

      LikeButton btnLike = ViewBindings.findChildViewById(rootView, R.id.btn_like);
      if (btnLike == null) {
        id = R.id.btn_like;
        break missingId;
      }

      TextView textLike = ViewBindings.findChildViewById(rootView, R.id.text_like);
      if (textLike == null) {
        id = R.id.text_like;
        break missingId;
      }

      return new ActionbarItemLikeBinding((LinearLayout) rootView, actionItemLike, btnLike,
          textLike);
    }
    // Turns the int id into its full resource name, so a missing text_like yields a message ending
    // in id/text_like rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
