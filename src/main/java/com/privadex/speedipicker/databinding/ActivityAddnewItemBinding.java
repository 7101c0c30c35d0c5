/*
 * Gives typed, final references to the views of the activity_addnew_item layout so callers do not
 * look them up one by one. Both inflate overloads hand their new view tree to bind, and bind can
 * also take a tree that was inflated elsewhere. bind looks each required view up under the root in
 * a fixed order, then either returns a holder with all eight views or throws on the first one it
 * cannot find.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class ActivityAddnewItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the return type to LinearLayout; bind casts the
   * root to that type, so a layout whose root is any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button barcodeBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout orderNo;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final RelativeLayout productdetails;

  @NonNull
  public final TextView quentityTv;

  @NonNull
  public final SurfaceView surfaceView;

  private ActivityAddnewItemBinding(@NonNull LinearLayout rootView, @NonNull Button barcodeBtn,
      @NonNull ImageView closeBtn, @NonNull LinearLayout orderNo, @NonNull ImageView productImg,
      @NonNull TextView productNameTv, @NonNull RelativeLayout productdetails,
      @NonNull TextView quentityTv, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.barcodeBtn = barcodeBtn;
    this.closeBtn = closeBtn;
    this.orderNo = orderNo;
    this.productImg = productImg;
    this.productNameTv = productNameTv;
    this.productdetails = productdetails;
    this.quentityTv = quentityTv;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddnewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, so
    // they stay unresolved until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddnewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is always false here; the attach is done by hand below so bind gets the new root
    // itself rather than the parent the inflater would return.
    View root = inflater.inflate(R.layout.activity_addnew_item, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddnewItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this block, so the return inside it is reached only when all
    // eight views exist.
    missingId: {
      id = R.id.barcodeBtn;
      Button barcodeBtn = rootView.findViewById(id);
      if (barcodeBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.orderNo;
      LinearLayout orderNo = rootView.findViewById(id);
      if (orderNo == null) {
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

      id = R.id.productdetails;
      RelativeLayout productdetails = rootView.findViewById(id);
      if (productdetails == null) {
        break missingId;
      }

      id = R.id.quentityTv;
      TextView quentityTv = rootView.findViewById(id);
      if (quentityTv == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      return new ActivityAddnewItemBinding((LinearLayout) rootView, barcodeBtn, closeBtn, orderNo,
          productImg, productNameTv, productdetails, quentityTv, surfaceView);
    }
    // Example: if barcodeBtn is found but closeBtn is not, id still holds R.id.closeBtn, and the
    // message ends with its full name in package:id/closeBtn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
