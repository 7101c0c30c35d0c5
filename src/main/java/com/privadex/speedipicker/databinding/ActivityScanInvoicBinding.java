/*
 * Binds the activity_scan_invoic layout to typed fields. Either inflate overload builds the view
 * tree and hands it to bind. bind looks up six required child views by id and passes them, with
 * the root, to the private constructor. A caller gets either a binding whose fields all point at
 * views of that one tree, or a NullPointerException naming the first id that could not be found.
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

public final class ActivityScanInvoicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button barcodeBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout orderNo;

  @NonNull
  public final RelativeLayout productdetails;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView titleScanTv;

  private ActivityScanInvoicBinding(@NonNull LinearLayout rootView, @NonNull Button barcodeBtn,
      @NonNull ImageView closeBtn, @NonNull LinearLayout orderNo,
      @NonNull RelativeLayout productdetails, @NonNull SurfaceView surfaceView,
      @NonNull TextView titleScanTv) {
    this.rootView = rootView;
    this.barcodeBtn = barcodeBtn;
    this.closeBtn = closeBtn;
    this.orderNo = orderNo;
    this.productdetails = productdetails;
    this.surfaceView = surfaceView;
    this.titleScanTv = titleScanTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanInvoicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanInvoicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can build
    // layout params for the root, and addView below does the attaching. A true attachToParent with
    // a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_scan_invoic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanInvoicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. Lookups run
    // in field order, so when several views are absent only the first one, for example barcodeBtn,
    // is reported.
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

      id = R.id.productdetails;
      RelativeLayout productdetails = rootView.findViewById(id);
      if (productdetails == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.titleScanTv;
      TextView titleScanTv = rootView.findViewById(id);
      if (titleScanTv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityScanInvoicBinding((LinearLayout) rootView, barcodeBtn, closeBtn, orderNo,
          productdetails, surfaceView, titleScanTv);
    }
    // getResourceName turns the int id into its full resource name, in the form
    // package:id/closeBtn, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
