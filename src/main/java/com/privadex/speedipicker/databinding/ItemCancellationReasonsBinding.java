/*
 * Binds the item_cancellation_reasons layout, a ConstraintLayout root holding a radio button, a
 * text view and a plain View found by the id view. The inflater never attaches the tree itself;
 * attaching to the parent happens separately. bind then resolves the three children in order and
 * throws NullPointerException naming the first one missing.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class ItemCancellationReasonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton cbReason;

  @NonNull
  public final AppCompatTextView tvReason;

  /**
   * Typed only as View, so callers must cast it to use anything more specific.
   */
  @NonNull
  public final View view;

  private ItemCancellationReasonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton cbReason, @NonNull AppCompatTextView tvReason,
      @NonNull View view) {
    this.rootView = rootView;
    this.cbReason = cbReason;
    this.tvReason = tvReason;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancellationReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancellationReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cancellation_reasons, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancellationReasonsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, so when several views are missing the error names the
    // earliest, for example cb_reason before tv_reason.
    missingId: {
      id = R.id.cb_reason;
      AppCompatRadioButton cbReason = rootView.findViewById(id);
      if (cbReason == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      AppCompatTextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException.
      return new ItemCancellationReasonsBinding((ConstraintLayout) rootView, cbReason, tvReason,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
