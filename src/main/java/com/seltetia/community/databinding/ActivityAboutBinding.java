package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltetia.community.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView textCopyright;

  @NonNull
  public final TextView textVersion;

  private ActivityAboutBinding(@NonNull ScrollView rootView, @NonNull TextView textCopyright,
      @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.textCopyright = textCopyright;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout's own root; attachToParent then adds
    // it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the id is recorded and control jumps past the return to the throw below;
    // text_copyright is checked before text_version.
    missingId: {
      TextView textCopyright = ViewBindings.findChildViewById(rootView, R.id.text_copyright);
      if (textCopyright == null) {
        id = R.id.text_copyright;
        break missingId;
      }

      TextView textVersion = ViewBindings.findChildViewById(rootView, R.id.text_version);
      if (textVersion == null) {
        id = R.id.text_version;
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView.
      return new ActivityAboutBinding((ScrollView) rootView, textCopyright, textVersion);
    }
    // getResourceName gives the readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
