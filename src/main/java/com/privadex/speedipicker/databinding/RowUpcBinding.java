/*
 * Gives typed access to the three views of the row_upc layout. inflate builds the layout and
 * passes it to bind. bind looks up tvUpc, tvUpcTitle and viewSepr in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class RowUpcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvUpc;

  @NonNull
  public final TextView tvUpcTitle;

  /**
   * Typed as a plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View viewSepr;

  private RowUpcBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvUpc,
      @NonNull TextView tvUpcTitle, @NonNull View viewSepr) {
    this.rootView = rootView;
    this.tvUpc = tvUpc;
    this.tvUpcTitle = tvUpcTitle;
    this.viewSepr = viewSepr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUpcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout's own root rather than the parent. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_upc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUpcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvUpc;
      TextView tvUpc = rootView.findViewById(id);
      if (tvUpc == null) {
        break missingId;
      }

      id = R.id.tvUpcTitle;
      TextView tvUpcTitle = rootView.findViewById(id);
      if (tvUpcTitle == null) {
        break missingId;
      }

      id = R.id.viewSepr;
      View viewSepr = rootView.findViewById(id);
      if (viewSepr == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new RowUpcBinding((ConstraintLayout) rootView, tvUpc, tvUpcTitle, viewSepr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
