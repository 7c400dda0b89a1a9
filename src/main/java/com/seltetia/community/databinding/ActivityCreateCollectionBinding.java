/*
 * Binds the collection creation form: a ConstraintLayout root with picture-pick and send buttons,
 * description and title EditTexts, a cover ImageView and a ScrollView. inflate loads
 * activity_create_collection and passes its root to bind, which resolves all six children in order
 * and throws NullPointerException naming the first one absent.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltetia.community.R;

public final class ActivityCreateCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPickPicture;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText editDescription;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ScrollView scrollView;

  private ActivityCreateCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPickPicture, @NonNull Button btnSend,
      @NonNull EditText editDescription, @NonNull EditText editTitle, @NonNull ImageView imgCover,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnPickPicture = btnPickPicture;
    this.btnSend = btnSend;
    this.editDescription = editDescription;
    this.editTitle = editTitle;
    this.imgCover = imgCover;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the value handed to bind is the layout root; attachToParent adds it
    // to parent afterwards.
    View root = inflater.inflate(R.layout.activity_create_collection, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Order is btn_pick_picture, btn_send, edit_description, edit_title, img_cover, scrollView;
    // with img_cover missing, the four earlier lookups succeed, id is set to img_cover and the
    // break jumps to the throw.
    missingId: {
      Button btnPickPicture = ViewBindings.findChildViewById(rootView, R.id.btn_pick_picture);
      if (btnPickPicture == null) {
        id = R.id.btn_pick_picture;
        break missingId;
      }

      Button btnSend = ViewBindings.findChildViewById(rootView, R.id.btn_send);
      if (btnSend == null) {
        id = R.id.btn_send;
        break missingId;
      }

      EditText editDescription = ViewBindings.findChildViewById(rootView, R.id.edit_description);
      if (editDescription == null) {
        id = R.id.edit_description;
        break missingId;
      }

      EditText editTitle = ViewBindings.findChildViewById(rootView, R.id.edit_title);
      if (editTitle == null) {
        id = R.id.edit_title;
        break missingId;
      }

      ImageView imgCover = ViewBindings.findChildViewById(rootView, R.id.img_cover);
      if (imgCover == null) {
        id = R.id.img_cover;
        break missingId;
      }

      // Looked up among the root's children, so it is a distinct view from the ConstraintLayout
      // root.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        id = R.id.scrollView;
        break missingId;
      }

      // Only reached when all six views were found; a root that is not a ConstraintLayout fails
      // this cast.
      return new ActivityCreateCollectionBinding((ConstraintLayout) rootView, btnPickPicture,
          btnSend, editDescription, editTitle, imgCover, scrollView);
    }
    // The error names the missing view by resource name rather than its int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
