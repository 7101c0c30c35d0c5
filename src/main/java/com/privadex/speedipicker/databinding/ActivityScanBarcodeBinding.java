/*
 * Holds typed references to the eight views of the barcode scanning layout, whose root must be a
 * LinearLayout. inflate builds R.layout.activity_scan_barcode and passes the root to bind. bind
 * finds each view by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The SurfaceView is only stored here; nothing in this class draws to it or reads
 * from it.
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

public final class ActivityScanBarcodeBinding implements ViewBinding {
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

  /**
   * The constructor is private: instances are made by bind after every lookup has succeeded.
   */
  private ActivityScanBarcodeBinding(@NonNull LinearLayout rootView, @NonNull Button barcodeBtn,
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
  public static ActivityScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the layout_ attributes of the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind; the add happens
    // separately afterwards.
    View root = inflater.inflate(R.layout.activity_scan_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBarcodeBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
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
      // findViewById is generic, so a non-SurfaceView under this id fails with ClassCastException
      // instead of the missing-view error.
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type fails with ClassCastException.
      return new ActivityScanBarcodeBinding((LinearLayout) rootView, barcodeBtn, closeBtn, orderNo,
          productImg, productNameTv, productdetails, quentityTv, surfaceView);
    }
    // id still holds the failed lookup, and getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
