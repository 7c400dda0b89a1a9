/*
 * Binds the auth QR-confirm screen: a ConstraintLayout root with a circular avatar, a confirm
 * button, a LinearLayout container, and name and tip text views. inflate loads
 * activity_auth_qrconfirm and passes its root to bind. bind looks up the five children in a fixed
 * order and throws NullPointerException naming the first id it cannot find, so a binding is built
 * only when all five are present.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltetia.community.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAuthQrconfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView tipView;

  private ActivityAuthQrconfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull Button confirmButton,
      @NonNull LinearLayout container, @NonNull TextView nameView, @NonNull TextView tipView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.confirmButton = confirmButton;
    this.container = container;
    this.nameView = nameView;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthQrconfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthQrconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the layout root, which bind then casts; when
    // attachToParent is true the root is added to parent here, so parent must be non-null.
    View root = inflater.inflate(R.layout.activity_auth_qrconfirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthQrconfirmBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is avatarView, confirmButton, container, nameView, tipView; if container and
    // tipView are both missing, only container is reported because the break skips the later
    // checks.
    missingId: {
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, R.id.avatarView);
      if (avatarView == null) {
        id = R.id.avatarView;
        break missingId;
      }

      Button confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirmButton);
      if (confirmButton == null) {
        id = R.id.confirmButton;
        break missingId;
      }

      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      TextView nameView = ViewBindings.findChildViewById(rootView, R.id.nameView);
      if (nameView == null) {
        id = R.id.nameView;
        break missingId;
      }

      TextView tipView = ViewBindings.findChildViewById(rootView, R.id.tipView);
      if (tipView == null) {
        id = R.id.tipView;
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws ClassCastException.
      return new ActivityAuthQrconfirmBinding((ConstraintLayout) rootView, avatarView,
          confirmButton, container, nameView, tipView);
    }
    // The resource name, not the raw int, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
