/*
 * Binds the fragment_user_collections layout: a LinearLayout root with a SuperSwipeRefreshLayout
 * and a collection RecyclerView found beneath it by id. inflate creates the view tree and hands it
 * to bind, which returns a binding only if both children exist and otherwise throws a
 * NullPointerException naming the first id not found.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.seltetia.community.R;

public final class FragmentUserCollectionsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final SuperSwipeRefreshLayout collectionListRefresh;

  @NonNull public final RecyclerView collectionListView;

  private FragmentUserCollectionsBinding(@NonNull LinearLayout rootView,
      @NonNull SuperSwipeRefreshLayout collectionListRefresh,
      @NonNull RecyclerView collectionListView) {
    this.rootView = rootView;
    this.collectionListRefresh = collectionListRefresh;
    this.collectionListView = collectionListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than the inflater, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCollectionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is recorded before its lookup; if collection_list_refresh is missing, the block
      // exits before collection_list_view is searched and the message names the refresh view.
      id = R.id.collection_list_refresh;
      SuperSwipeRefreshLayout collectionListRefresh = ViewBindings.findChildViewById(rootView, R.id.collection_list_refresh);
      if (collectionListRefresh == null) {
        break missingId;
      }

      id = R.id.collection_list_view;
      RecyclerView collectionListView = ViewBindings.findChildViewById(rootView, R.id.collection_list_view);
      if (collectionListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentUserCollectionsBinding((LinearLayout) rootView, collectionListRefresh,
          collectionListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
