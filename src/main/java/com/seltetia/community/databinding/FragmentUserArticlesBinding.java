/*
 * Binds the fragment_user_articles layout: a LinearLayout root with a SuperSwipeRefreshLayout and
 * an article RecyclerView found beneath it by id. inflate creates the view tree and passes it to
 * bind, which returns a binding only when both children are found and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class FragmentUserArticlesBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final SuperSwipeRefreshLayout articleListRefresh;

  @NonNull public final RecyclerView articleListView;

  private FragmentUserArticlesBinding(@NonNull LinearLayout rootView,
      @NonNull SuperSwipeRefreshLayout articleListRefresh,
      @NonNull RecyclerView articleListView) {
    this.rootView = rootView;
    this.articleListRefresh = articleListRefresh;
    this.articleListView = articleListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is left to addView so it happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserArticlesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup, so when article_list_refresh is found but
      // article_list_view is not, the break leaves id at R.id.article_list_view for the message.
      id = R.id.article_list_refresh;
      SuperSwipeRefreshLayout articleListRefresh = ViewBindings.findChildViewById(rootView, R.id.article_list_refresh);
      if (articleListRefresh == null) {
        break missingId;
      }

      id = R.id.article_list_view;
      RecyclerView articleListView = ViewBindings.findChildViewById(rootView, R.id.article_list_view);
      if (articleListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentUserArticlesBinding((LinearLayout) rootView, articleListRefresh,
          articleListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
