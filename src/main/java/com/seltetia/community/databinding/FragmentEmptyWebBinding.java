/*
 * Inflates or wraps the fragment_empty_web layout and keeps its LinearLayout root together with
 * the one RGWebView found under it. Both inflate overloads end in bind, which looks the web view
 * up by id and throws if it is absent, so a binding is only ever returned with a non-null web
 * view.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltetia.community.R;

public final class FragmentEmptyWebBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Set once from the R.id.web_view lookup in bind and never reassigned.
   */
  @NonNull public final com.seltetia.community.view.webview.RGWebView webView;

  private FragmentEmptyWebBinding(@NonNull LinearLayout rootView,
      @NonNull com.seltetia.community.view.webview.RGWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to generate layout params for the root
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent is used only for layout params; attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_empty_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyWebBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      com.seltetia.community.view.webview.RGWebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
      if (webView == null) {
        id = R.id.web_view;
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentEmptyWebBinding((LinearLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
