/*
 * Binds the dialog_delivery_date_is_missed layout: a LinearLayout root with an alertTitle
 * TextView, a decline Button and an error_tv TextView. inflate inflates the tree without
 * attaching, adds it to the parent on request, and passes it to bind. bind resolves the three
 * views and throws a NullPointerException naming the first id it could not find.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class DialogDeliveryDateIsMissedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button decline;

  @NonNull
  public final TextView errorTv;

  private DialogDeliveryDateIsMissedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertTitle, @NonNull Button decline, @NonNull TextView errorTv) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.decline = decline;
    this.errorTv = errorTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryDateIsMissedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryDateIsMissedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_delivery_date_is_missed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryDateIsMissedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Lookups run in the order alertTitle, decline, error_tv; the field errorTv is filled from the
    // id error_tv.
    missingId: {
      id = R.id.alertTitle;
      TextView alertTitle = rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.decline;
      Button decline = rootView.findViewById(id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout, or the cast throws ClassCastException.
      return new DialogDeliveryDateIsMissedBinding((LinearLayout) rootView, alertTitle, decline,
          errorTv);
    }
    // getResourceName expands the failed int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
