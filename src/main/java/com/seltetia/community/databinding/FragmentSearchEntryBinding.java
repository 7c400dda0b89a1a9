/*
 * Binds the fragment_search_entry layout, keeping its LinearLayout root and one FlexboxLayout
 * found beneath it by id. inflate creates the view tree and passes it to bind, which either
 * returns a binding with the container set or throws a NullPointerException naming the missing id.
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

import com.google.android.flexbox.FlexboxLayout;
import com.seltetia.community.R;

public final class FragmentSearchEntryBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Found by R.id.flex_container in bind; non-null in every binding that bind returns.
   */
  @NonNull public final FlexboxLayout flexContainer;

  private FragmentSearchEntryBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexContainer) {
    this.rootView = rootView;
    this.flexContainer = flexContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False defers attaching to the addView call, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      FlexboxLayout flexContainer = ViewBindings.findChildViewById(rootView, R.id.flex_container);
      if (flexContainer == null) {
        // id is set only on this failure path; Java's definite-assignment rule still holds because
        // this break is the only way past the block.
        id = R.id.flex_container;
        break missingId;
      }
      // Throws ClassCastException if the root view is not a LinearLayout.
      return new FragmentSearchEntryBinding((LinearLayout) rootView, flexContainer);
    }
    // Names the missing view in the exception message, e.g.
    // "com.seltetia.community:id/flex_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
