/*
 * Gives typed access to the new_alert_remove layout, which has a title and accept and decline
 * buttons. Both inflate overloads produce the tree and delegate to bind. bind resolves the three
 * children by id before constructing the holder, so its public fields are never null. getRoot
 * returns the LinearLayout that was bound.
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

public final class NewAlertRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button accept;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button decline;

  private NewAlertRemoveBinding(@NonNull LinearLayout rootView, @NonNull Button accept,
      @NonNull TextView alertTitle, @NonNull Button decline) {
    this.rootView = rootView;
    this.accept = accept;
    this.alertTitle = alertTitle;
    this.decline = decline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAlertRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAlertRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the parent only shapes layout params; the addView below adds the
    // view at most once.
    View root = inflater.inflate(R.layout.new_alert_remove, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAlertRemoveBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds the missing one.
    int id;
    missingId: {
      // The lookups stop at the first absent view. For example, a missing alertTitle leaves id as
      // R.id.alertTitle, and decline is not checked.
      id = R.id.accept;
      Button accept = rootView.findViewById(id);
      if (accept == null) {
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

      // The cast to LinearLayout is reached only when all three lookups succeed.
      return new NewAlertRemoveBinding((LinearLayout) rootView, accept, alertTitle, decline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
