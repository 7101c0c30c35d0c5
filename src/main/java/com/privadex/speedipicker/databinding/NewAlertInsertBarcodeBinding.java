/*
 * Gives typed access to the views of the new_alert_insert_barcode layout: the title, the barcode
 * field, the decline button, the error text and the field container. Both inflate overloads build
 * the view tree and pass it to bind. bind finds each required child by id and builds the holder,
 * and it can also be called on a tree inflated elsewhere. The holder only stores these references,
 * so getRoot returns the same LinearLayout that bind received.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class NewAlertInsertBarcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final EditText barcodeEd;

  @NonNull
  public final Button decline;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final RelativeLayout relativeEd;

  private NewAlertInsertBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertTitle, @NonNull EditText barcodeEd, @NonNull Button decline,
      @NonNull TextView errorTv, @NonNull RelativeLayout relativeEd) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.barcodeEd = barcodeEd;
    this.decline = decline;
    this.errorTv = errorTv;
    this.relativeEd = relativeEd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAlertInsertBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAlertInsertBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The real parent is passed with attach set to false. The inflater can then build layout
    // params that fit that parent, while adding the view is left to the explicit addView below.
    View root = inflater.inflate(R.layout.new_alert_insert_barcode, parent, false);
    // If attachToParent is true and parent is null, this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAlertInsertBarcodeBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds the missing one.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view. For example, if
      // alertTitle and barcodeEd exist but decline does not, id is left as R.id.decline and
      // errorTv is never searched.
      id = R.id.alertTitle;
      TextView alertTitle = rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.barcodeEd;
      EditText barcodeEd = rootView.findViewById(id);
      if (barcodeEd == null) {
        break missingId;
      }

      id = R.id.decline;
      Button decline = rootView.findViewById(id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.relativeEd;
      RelativeLayout relativeEd = rootView.findViewById(id);
      if (relativeEd == null) {
        break missingId;
      }

      // The cast runs only after every child has been found. A root that is not a LinearLayout
      // therefore fails here with a ClassCastException rather than with the missing-view message.
      return new NewAlertInsertBarcodeBinding((LinearLayout) rootView, alertTitle, barcodeEd,
          decline, errorTv, relativeEd);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
