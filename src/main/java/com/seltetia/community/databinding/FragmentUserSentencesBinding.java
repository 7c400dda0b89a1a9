/*
 * Binds the fragment_user_sentences layout: a LinearLayout root with a SuperSwipeRefreshLayout and
 * a sentence RecyclerView found beneath it by id. inflate creates the view tree and passes it to
 * bind, which looks both children up in order and returns a binding only if both are present, else
 * throws a NullPointerException naming the first missing id.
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

public final class FragmentUserSentencesBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final SuperSwipeRefreshLayout sentenceListRefresh;

  @NonNull public final RecyclerView sentenceListView;

  private FragmentUserSentencesBinding(@NonNull LinearLayout rootView,
      @NonNull SuperSwipeRefreshLayout sentenceListRefresh,
      @NonNull RecyclerView sentenceListView) {
    this.rootView = rootView;
    this.sentenceListRefresh = sentenceListRefresh;
    this.sentenceListView = sentenceListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSentencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserSentencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root joins it through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_sentences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserSentencesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id moves ahead of each lookup, so if sentence_list_refresh is found but sentence_list_view
      // is not, the break leaves id at R.id.sentence_list_view.
      id = R.id.sentence_list_refresh;
      SuperSwipeRefreshLayout sentenceListRefresh = ViewBindings.findChildViewById(rootView, R.id.sentence_list_refresh);
      if (sentenceListRefresh == null) {
        break missingId;
      }

      id = R.id.sentence_list_view;
      RecyclerView sentenceListView = ViewBindings.findChildViewById(rootView, R.id.sentence_list_view);
      if (sentenceListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentUserSentencesBinding((LinearLayout) rootView, sentenceListRefresh,
          sentenceListView);
    }
    // Turns the int id into a resource name for the message, like
    // "com.seltetia.community:id/sentence_list_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
