/*
 * Wraps the send_replacements_warning layout: a LinearLayout root holding a title text and an ok
 * button. bind finds alertTitle, then ok, and builds the binding only if both exist. Otherwise the
 * id reached when the search stopped is turned into its resource name for a NullPointerException.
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

public final class SendReplacementsWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  /**
   * The binding sets no listener on this button and no text on the title; both are left to the
   * caller.
   */
  @NonNull
  public final Button ok;

  private SendReplacementsWarningBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertTitle, @NonNull Button ok) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendReplacementsWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendReplacementsWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to the parent only after inflation so that bind receives the layout root. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.send_replacements_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendReplacementsWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alertTitle;
      TextView alertTitle = rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      return new SendReplacementsWarningBinding((LinearLayout) rootView, alertTitle, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
