/*
 * Binds the collection display screen, a LinearLayout root with one RecyclerView,
 * collection_article_list_view. inflate loads activity_collection_show and hands its root to bind,
 * which throws NullPointerException naming that id if the list is missing.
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

import com.seltetia.community.R;

public final class ActivityCollectionShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView collectionArticleListView;

  private ActivityCollectionShowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView collectionArticleListView) {
    this.rootView = rootView;
    this.collectionArticleListView = collectionArticleListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout root; attachToParent adds it to
    // parent afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_collection_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionShowBinding bind(@NonNull View rootView) {
    int id;
    // With only one view to check, the block either returns the binding or breaks to the throw
    // with collection_article_list_view as the id.
    missingId: {
      RecyclerView collectionArticleListView = ViewBindings.findChildViewById(rootView,
          R.id.collection_article_list_view);
      if (collectionArticleListView == null) {
        id = R.id.collection_article_list_view;
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivityCollectionShowBinding((LinearLayout) rootView, collectionArticleListView);
    }
    // Builds the message from the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
