/*
 * Binds the fragment_tweet layout, keeping its ConstraintLayout root with a RecyclerView and a
 * SuperSwipeRefreshLayout found beneath it. inflate builds the tree and calls bind, which looks
 * the two children up by id in order and throws a NullPointerException naming the first one
 * absent, so a returned binding has both set.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.seltetia.community.R;

public final class FragmentTweetBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SuperSwipeRefreshLayout refreshContainer;

  private FragmentTweetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull SuperSwipeRefreshLayout refreshContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshContainer = refreshContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTweetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False means the inflater does not attach; addView below does so only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_tweet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTweetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id tracks the lookup in progress; if recycler_view is missing the block exits at once and
      // the message names it, and refresh_container is not checked.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_container;
      SuperSwipeRefreshLayout refreshContainer = ViewBindings.findChildViewById(rootView, R.id.refresh_container);
      if (refreshContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTweetBinding((ConstraintLayout) rootView, recyclerView, refreshContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
