/*
 * Binds the article comment list screen: a LinearLayout root with a SuperSwipeRefreshLayout and a
 * RecyclerView. Both inflate overloads route to bind, which looks up comment_list_refresh and then
 * comment_list_view and builds the binding only if both are found.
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

public final class ActivityArticleCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperSwipeRefreshLayout commentListRefresh;

  @NonNull
  public final RecyclerView commentListView;

  private ActivityArticleCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull SuperSwipeRefreshLayout commentListRefresh,
      @NonNull RecyclerView commentListView) {
    this.rootView = rootView;
    this.commentListRefresh = commentListRefresh;
    this.commentListView = commentListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have nothing to resolve against and it
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; attaching through inflate would
    // instead return parent and break the cast in bind.
    View root = inflater.inflate(R.layout.activity_article_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleCommentListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup saves its id and breaks to the throw, so a layout missing both views reports
    // only comment_list_refresh.
    missingId: {
      SuperSwipeRefreshLayout commentListRefresh = ViewBindings.findChildViewById(rootView,
          R.id.comment_list_refresh);
      if (commentListRefresh == null) {
        id = R.id.comment_list_refresh;
        break missingId;
      }

      RecyclerView commentListView = ViewBindings.findChildViewById(rootView, R.id.comment_list_view);
      if (commentListView == null) {
        id = R.id.comment_list_view;
        break missingId;
      }

      return new ActivityArticleCommentListBinding((LinearLayout) rootView, commentListRefresh,
          commentListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
