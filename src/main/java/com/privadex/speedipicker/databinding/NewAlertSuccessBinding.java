/*
 * Gives typed access to the new_alert_success layout, which has a title, the text view
 * alertDesriptionTitle and a decline button. Both inflate overloads build the tree and pass it to
 * bind. bind finds the three children by id and returns the holder, or throws a
 * NullPointerException naming the first one missing. getRoot returns the LinearLayout passed to
 * bind.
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

public final class NewAlertSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertDesriptionTitle;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button decline;

  private NewAlertSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertDesriptionTitle, @NonNull TextView alertTitle,
      @NonNull Button decline) {
    this.rootView = rootView;
    this.alertDesriptionTitle = alertDesriptionTitle;
    this.alertTitle = alertTitle;
    this.decline = decline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAlertSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAlertSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; the conditional addView performs the attachment.
    View root = inflater.inflate(R.layout.new_alert_success, parent, false);
    // A true attachToParent together with a null parent throws a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAlertSuccessBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds the missing one.
    int id;
    missingId: {
      // The order is alertDesriptionTitle, alertTitle, decline. If the first is missing, id is
      // R.id.alertDesriptionTitle and the rest are not searched.
      id = R.id.alertDesriptionTitle;
      TextView alertDesriptionTitle = rootView.findViewById(id);
      if (alertDesriptionTitle == null) {
        break missingId;
      }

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

      // The LinearLayout cast runs only after all three views are found, so a root of another type
      // fails here with a ClassCastException.
      return new NewAlertSuccessBinding((LinearLayout) rootView, alertDesriptionTitle, alertTitle,
          decline);
    }
    // getResourceName gives the package:type/entry name of the failing id, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
