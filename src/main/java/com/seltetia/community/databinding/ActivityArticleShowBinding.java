/*
 * Binds the article display screen, a ConstraintLayout root holding an ArticleActionBar and an
 * RGWebView. inflate loads activity_article_show and passes its root to bind, which finds
 * article_action_bar and then web_view and throws if either is absent.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltetia.community.R;
import com.seltetia.community.view.ArticleActionBar;
import com.seltetia.community.view.webview.RGWebView;

public final class ActivityArticleShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArticleActionBar articleActionBar;

  @NonNull
  public final RGWebView webView;

  private ActivityArticleShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArticleActionBar articleActionBar, @NonNull RGWebView webView) {
    this.rootView = rootView;
    this.articleActionBar = articleActionBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the inflated root; adding it to parent happens
    // below only when attachToParent is set, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_article_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleShowBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup stores its id and leaves this block; the return runs only when both
    // views were found.
    missingId: {
      ArticleActionBar articleActionBar = ViewBindings.findChildViewById(rootView,
          R.id.article_action_bar);
      if (articleActionBar == null) {
        id = R.id.article_action_bar;
        break missingId;
      }

      RGWebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
      if (webView == null) {
        id = R.id.web_view;
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new ActivityArticleShowBinding((ConstraintLayout) rootView, articleActionBar, webView);
    }
    // Converts the id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
