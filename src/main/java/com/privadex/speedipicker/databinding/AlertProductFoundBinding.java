/*
 * Binds the alert_product_found layout: a LinearLayout root with a decline Button, a productImg
 * ImageView and a productNameTv TextView. Callers inflate it, optionally attaching it to a parent.
 * They get a binding only when all three views exist; otherwise bind throws a NullPointerException
 * naming the missing id.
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

public final class AlertProductFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button decline;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productNameTv;

  private AlertProductFoundBinding(@NonNull LinearLayout rootView, @NonNull Button decline,
      @NonNull ImageView productImg, @NonNull TextView productNameTv) {
    this.rootView = rootView;
    this.decline = decline;
    this.productImg = productImg;
    this.productNameTv = productNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertProductFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With parent null and attachToParent false, the root is returned detached, with no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertProductFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. The parent only feeds layout params, and addView does the
    // attaching. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.alert_product_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertProductFoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Lookups go decline, productImg, then productNameTv. The first null leaves the block with id
    // set to that view's id.
    missingId: {
      id = R.id.decline;
      Button decline = rootView.findViewById(id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.productImg;
      ImageView productImg = rootView.findViewById(id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      TextView productNameTv = rootView.findViewById(id);
      if (productNameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new AlertProductFoundBinding((LinearLayout) rootView, decline, productImg,
          productNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
