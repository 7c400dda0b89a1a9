/*
 * Binds the fragment_user_cell layout: a LinearLayout root holding a container, an accessory
 * image, a circular avatar, a Lottie avatar and a name label. inflate builds the tree and calls
 * bind, which finds the five children by id in a fixed order and builds the binding only when all
 * are present. Otherwise it throws a NullPointerException naming the first id not found, so every
 * returned binding has all five views set.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.seltetia.community.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentUserCellBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ConstraintLayout cellContainer;

  @NonNull public final ImageView imgAccessory;

  /**
   * Both avatar views are required by bind; a layout lacking either one makes bind throw.
   */
  @NonNull public final CircleImageView imgAvatar;

  @NonNull public final LottieAnimationView lottieAvatar;

  @NonNull public final TextView textName;

  private FragmentUserCellBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cellContainer, @NonNull ImageView imgAccessory,
      @NonNull CircleImageView imgAvatar, @NonNull LottieAnimationView lottieAvatar,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.cellContainer = cellContainer;
    this.imgAccessory = imgAccessory;
    this.imgAvatar = imgAvatar;
    this.lottieAvatar = lottieAvatar;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; addView below does it only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_user_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is stored before each of the five lookups, so the message names the first failure: with
      // the container and accessory found but img_avatar absent, the block exits on the third
      // check and the lottie and name lookups never run.
      id = R.id.cell_container;
      ConstraintLayout cellContainer = ViewBindings.findChildViewById(rootView, R.id.cell_container);
      if (cellContainer == null) {
        break missingId;
      }

      id = R.id.img_accessory;
      ImageView imgAccessory = ViewBindings.findChildViewById(rootView, R.id.img_accessory);
      if (imgAccessory == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, R.id.img_avatar);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.lottie_avatar;
      LottieAnimationView lottieAvatar = ViewBindings.findChildViewById(rootView, R.id.lottie_avatar);
      if (lottieAvatar == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentUserCellBinding((LinearLayout) rootView, cellContainer, imgAccessory,
          imgAvatar, lottieAvatar, textName);
    }
    // Gives a readable name for the message, such as "com.seltetia.community:id/text_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
