/*
 * Gives typed access to the views of the new_alert_insert_quentity_add_new layout: a title, a
 * barcode edit field, a decline button, a product image, and text views for the product name,
 * discountTv, originalTv and quentity. Both inflate overloads build the tree and pass it to bind.
 * bind resolves the eight children by id, in a fixed order, before creating the holder. The holder
 * stores only these references, so every public field is non-null once it exists. getRoot returns
 * the LinearLayout passed to bind.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class NewAlertInsertQuentityAddNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final EditText barcodeEd;

  @NonNull
  public final Button decline;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView originalTv;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView quentity;

  private NewAlertInsertQuentityAddNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertTitle, @NonNull EditText barcodeEd, @NonNull Button decline,
      @NonNull TextView discountTv, @NonNull TextView originalTv, @NonNull ImageView productImg,
      @NonNull TextView productNameTv, @NonNull TextView quentity) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.barcodeEd = barcodeEd;
    this.decline = decline;
    this.discountTv = discountTv;
    this.originalTv = originalTv;
    this.productImg = productImg;
    this.productNameTv = productNameTv;
    this.quentity = quentity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAlertInsertQuentityAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params for the root, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAlertInsertQuentityAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to shape layout params. Attaching is left to the
    // explicit addView so that it happens once, and only on request.
    View root = inflater.inflate(R.layout.new_alert_insert_quentity_add_new, parent, false);
    // Calling with attachToParent true and a null parent throws a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAlertInsertQuentityAddNewBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds the missing one.
    int id;
    missingId: {
      // Lookups stop at the first absent view. For example, if the layout lacks originalTv, id is
      // R.id.originalTv when the block exits, and productImg, productNameTv and quentity are never
      // searched.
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

      id = R.id.discountTv;
      TextView discountTv = rootView.findViewById(id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.originalTv;
      TextView originalTv = rootView.findViewById(id);
      if (originalTv == null) {
        break missingId;
      }

      id = R.id.productImg;
      // productImg is the only child here that is expected to be an ImageView. Every other text
      // element in this layout is a TextView.
      ImageView productImg = rootView.findViewById(id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      TextView productNameTv = rootView.findViewById(id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.quentity;
      TextView quentity = rootView.findViewById(id);
      if (quentity == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found, so a root that is not a
      // LinearLayout fails here with a ClassCastException.
      return new NewAlertInsertQuentityAddNewBinding((LinearLayout) rootView, alertTitle, barcodeEd,
          decline, discountTv, originalTv, productImg, productNameTv, quentity);
    }
    // getResourceName produces the package:type/entry name of the id that failed, giving the
    // exception a readable view name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
