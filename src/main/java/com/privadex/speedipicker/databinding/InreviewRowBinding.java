/*
 * Binds the inreview_row layout, whose LinearLayout root holds two TextViews and a nested
 * RecyclerView. bind looks up each child in a fixed order and throws NullPointerException naming
 * the first id not found, so callers get either a complete binding or an exception. inflate
 * creates the tree without attaching it, attaches it to the parent only when asked, and then calls
 * bind.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class InreviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countDownTv;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout inReviewSectionLayout;

  @NonNull
  public final RecyclerView iteminReviewRecycler;

  @NonNull
  public final TextView typeTv;

  private InreviewRowBinding(@NonNull LinearLayout rootView, @NonNull TextView countDownTv,
      @NonNull LinearLayout inReviewSectionLayout, @NonNull RecyclerView iteminReviewRecycler,
      @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.countDownTv = countDownTv;
    this.inReviewSectionLayout = inReviewSectionLayout;
    this.iteminReviewRecycler = iteminReviewRecycler;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InreviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InreviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inreview_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InreviewRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countDownTv;
      TextView countDownTv = rootView.findViewById(id);
      if (countDownTv == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so id still names countDownTv at this point; a
      // root that is not a LinearLayout throws ClassCastException.
      LinearLayout inReviewSectionLayout = (LinearLayout) rootView;

      id = R.id.iteminReviewRecycler;
      RecyclerView iteminReviewRecycler = rootView.findViewById(id);
      if (iteminReviewRecycler == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      return new InreviewRowBinding((LinearLayout) rootView, countDownTv, inReviewSectionLayout,
          iteminReviewRecycler, typeTv);
    }
    // id holds the lookup that failed; for example, a layout without typeTv reports the resource
    // name of R.id.typeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
