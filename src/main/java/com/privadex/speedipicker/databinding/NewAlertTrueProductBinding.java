/*
 * Holds typed references to the seven views of the new_alert_true_product layout under a
 * LinearLayout root: the accept and decline buttons, the discount, original price, product name
 * and weight texts, and the product image. Callers get an instance from inflate, which inflates
 * the layout and passes it to bind, or from bind on a view that is already inflated. bind looks up
 * each id in a fixed order and stops at the first one it cannot find, so any returned instance has
 * every field non-null.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class NewAlertTrueProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button accept;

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
  public final TextView weightTv;

  private NewAlertTrueProductBinding(@NonNull LinearLayout rootView, @NonNull Button accept,
      @NonNull Button decline, @NonNull TextView discountTv, @NonNull TextView originalTv,
      @NonNull ImageView productImg, @NonNull TextView productNameTv, @NonNull TextView weightTv) {
    this.rootView = rootView;
    this.accept = accept;
    this.decline = decline;
    this.discountTv = discountTv;
    this.originalTv = originalTv;
    this.productImg = productImg;
    this.productNameTv = productNameTv;
    this.weightTv = weightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAlertTrueProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAlertTrueProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent still supplies layout params, and adds the
    // view by hand afterwards. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.new_alert_true_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAlertTrueProductBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id holding the resource that was missing, so
    // one error path below serves all seven views.
    missingId: {
      // id is set before each lookup so the error message names exactly the view that was not
      // found.
      id = R.id.accept;
      Button accept = rootView.findViewById(R.id.accept);
      if (accept == null) {
        break missingId;
      }

      id = R.id.decline;
      Button decline = rootView.findViewById(R.id.decline);
      if (decline == null) {
        break missingId;
      }

      id = R.id.discount_price_tv;
      TextView discountTv = rootView.findViewById(R.id.discount_price_tv);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.old_price_tv;
      TextView originalTv = rootView.findViewById(R.id.old_price_tv);
      if (originalTv == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView productImg = rootView.findViewById(R.id.image);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView productNameTv = rootView.findViewById(R.id.name);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.weightTv;
      TextView weightTv = rootView.findViewById(R.id.weightTv);
      if (weightTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new NewAlertTrueProductBinding((LinearLayout) rootView, accept, decline, discountTv,
          originalTv, productImg, productNameTv, weightTv);
    }
    // Turns the numeric id into its full resource name, in the form package:id/decline, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
