/*
 * Binds the article creation form: a ConstraintLayout root with picture-pick and send buttons,
 * title and body EditTexts, a PhotoGridView, a ScrollView and a category Spinner. inflate loads
 * activity_create_article and passes the root to bind, which looks up all seven children and
 * builds the binding only when every one is found. A missing child stops bind with a
 * NullPointerException naming that child's resource.
 */
package com.seltetia.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltetia.community.R;
import com.seltetia.community.view.PhotoGridView;

public final class ActivityCreateArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPickPicture;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText editBody;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final PhotoGridView photoGrid;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerCategory;

  private ActivityCreateArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPickPicture, @NonNull Button btnSend, @NonNull EditText editBody,
      @NonNull EditText editTitle, @NonNull PhotoGridView photoGrid, @NonNull ScrollView scrollView,
      @NonNull Spinner spinnerCategory) {
    this.rootView = rootView;
    this.btnPickPicture = btnPickPicture;
    this.btnSend = btnSend;
    this.editBody = editBody;
    this.editTitle = editTitle;
    this.photoGrid = photoGrid;
    this.scrollView = scrollView;
    this.spinnerCategory = spinnerCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's own layout_ attributes are not applied as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the inflated root; passing true would return
    // parent instead, which bind would then cast and search.
    View root = inflater.inflate(R.layout.activity_create_article, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateArticleBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btn_pick_picture, btn_send, edit_body, edit_title, photo_grid, scrollView,
    // spinner_category; the first null stores its id and breaks out, so a layout lacking
    // edit_title and spinner_category reports edit_title only.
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

      EditText editBody = ViewBindings.findChildViewById(rootView, R.id.edit_body);
      if (editBody == null) {
        id = R.id.edit_body;
        break missingId;
      }

      EditText editTitle = ViewBindings.findChildViewById(rootView, R.id.edit_title);
      if (editTitle == null) {
        id = R.id.edit_title;
        break missingId;
      }

      PhotoGridView photoGrid = ViewBindings.findChildViewById(rootView, R.id.photo_grid);
      if (photoGrid == null) {
        id = R.id.photo_grid;
        break missingId;
      }

      // scrollView is found among the root's children, so it is a separate view from the
      // ConstraintLayout root.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        id = R.id.scrollView;
        break missingId;
      }

      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, R.id.spinner_category);
      if (spinnerCategory == null) {
        id = R.id.spinner_category;
        break missingId;
      }

      // Reached only once all seven lookups have succeeded; the root must be a ConstraintLayout
      // for the cast.
      return new ActivityCreateArticleBinding((ConstraintLayout) rootView, btnPickPicture, btnSend,
          editBody, editTitle, photoGrid, scrollView, spinnerCategory);
    }
    // Converts the stored id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
