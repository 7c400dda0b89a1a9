/*
 * Binds the fragment_user_info layout, keeping its LinearLayout root and the ListView found
 * beneath it by id. inflate builds the tree and calls bind, which returns a binding only when the
 * list is found and otherwise throws a NullPointerException naming the missing id.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltetia.community.R;

public final class FragmentUserInfoBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ListView listUserInfo;

  private FragmentUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ListView listUserInfo) {
    this.rootView = rootView;
    this.listUserInfo = listUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      ListView listUserInfo = ViewBindings.findChildViewById(rootView, R.id.list_user_info);
      if (listUserInfo == null) {
        // Assigned only when the lookup fails; this break is the sole path out of the block, which
        // satisfies definite assignment for the later getResourceName call.
        id = R.id.list_user_info;
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentUserInfoBinding((LinearLayout) rootView, listUserInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
