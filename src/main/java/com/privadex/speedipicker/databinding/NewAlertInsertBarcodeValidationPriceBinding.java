/*
 * Gives typed access to the views of the new_alert_insert_barcode_validation_price layout: a
 * title, the edit fields barcodeEd and barcodeEdValidation with their RelativeLayout containers, a
 * decline button and an error text. Both inflate overloads create the tree and pass it to bind.
 * bind looks up every required child by id and returns a holder only when all of them are present.
 * Otherwise it reports the first missing one. The holder keeps only these view references, and
 * getRoot returns the LinearLayout given to bind.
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

public final class NewAlertInsertBarcodeValidationPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final EditText barcodeEd;

  @NonNull
  public final EditText barcodeEdValidation;

  @NonNull
  public final Button decline;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final RelativeLayout relativeEd;

  @NonNull
  public final RelativeLayout relativeEdValidation;

  private NewAlertInsertBarcodeValidationPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertTitle, @NonNull EditText barcodeEd,
      @NonNull EditText barcodeEdValidation, @NonNull Button decline, @NonNull TextView errorTv,
      @NonNull RelativeLayout relativeEd, @NonNull RelativeLayout relativeEdValidation) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.barcodeEd = barcodeEd;
    this.barcodeEdValidation = barcodeEdValidation;
    this.decline = decline;
    this.errorTv = errorTv;
    this.relativeEd = relativeEd;
    this.relativeEdValidation = relativeEdValidation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAlertInsertBarcodeValidationPriceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's own layout params are not
    // built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAlertInsertBarcodeValidationPriceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater produce layout params
    // suited to it. Attachment is left to the conditional addView, so the view is added at most
    // once.
    View root = inflater.inflate(R.layout.new_alert_insert_barcode_validation_price, parent, false);
    // If attachToParent is true but parent is null, addView on the null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAlertInsertBarcodeValidationPriceBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds the missing one.
    int id;
    missingId: {
      // Each step stores the id before its lookup so the code after the block knows which view
      // failed. For example, a missing relativeEd leaves id as R.id.relativeEd, and
      // relativeEdValidation is not searched.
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

      id = R.id.barcodeEdValidation;
      EditText barcodeEdValidation = rootView.findViewById(id);
      if (barcodeEdValidation == null) {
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

      id = R.id.relativeEdValidation;
      RelativeLayout relativeEdValidation = rootView.findViewById(id);
      if (relativeEdValidation == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only when every lookup has succeeded. A different root
      // type raises a ClassCastException here instead of the missing-view error.
      return new NewAlertInsertBarcodeValidationPriceBinding((LinearLayout) rootView, alertTitle,
          barcodeEd, barcodeEdValidation, decline, errorTv, relativeEd, relativeEdValidation);
    }
    // Converts the id left by the failed step into its package:type/entry name, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
