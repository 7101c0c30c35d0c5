/*
 * Binds the activity_scan_invoice layout, whose root is a RelativeLayout, to ten typed child
 * views. Either inflate overload builds the tree and passes it to bind, which resolves each child
 * by id and then calls the private constructor. A missing child ends in a NullPointerException
 * carrying that child's resource name. The fields are final, so a binding always refers to the
 * views of the single tree it was built from.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class ActivityScanInvoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final TextView inviceTv;

  @NonNull
  public final EditText numberCopy;

  @NonNull
  public final LinearLayout orderNo;

  @NonNull
  public final TextView priceInvoice;

  @NonNull
  public final Button printTv;

  @NonNull
  public final TextView tvScannedInvoice;

  @NonNull
  public final TextView tvScannedPrice;

  private ActivityScanInvoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull ImageView closeBtn, @NonNull Button finishBtn,
      @NonNull TextView inviceTv, @NonNull EditText numberCopy, @NonNull LinearLayout orderNo,
      @NonNull TextView priceInvoice, @NonNull Button printTv, @NonNull TextView tvScannedInvoice,
      @NonNull TextView tvScannedPrice) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.closeBtn = closeBtn;
    this.finishBtn = finishBtn;
    this.inviceTv = inviceTv;
    this.numberCopy = numberCopy;
    this.orderNo = orderNo;
    this.priceInvoice = priceInvoice;
    this.printTv = printTv;
    this.tvScannedInvoice = tvScannedInvoice;
    this.tvScannedPrice = tvScannedPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root carries no layout params until whoever
    // adds it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. The parent, when given, only supplies layout params,
    // and addView below does the attaching. Passing attachToParent true with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_scan_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanInvoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Lookups run in order: bottom, close_btn, finishBtn and on through tv_scanned_price. The
    // first null breaks out and skips the constructor, so only that one id is reported even if
    // later views are missing too.
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      // The resource id is close_btn while the field is closeBtn. If the layout id is renamed,
      // this lookup must change to match.
      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.finishBtn;
      Button finishBtn = rootView.findViewById(id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.inviceTv;
      TextView inviceTv = rootView.findViewById(id);
      if (inviceTv == null) {
        break missingId;
      }

      id = R.id.numberCopy;
      EditText numberCopy = rootView.findViewById(id);
      if (numberCopy == null) {
        break missingId;
      }

      id = R.id.orderNo;
      LinearLayout orderNo = rootView.findViewById(id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.priceInvoice;
      TextView priceInvoice = rootView.findViewById(id);
      if (priceInvoice == null) {
        break missingId;
      }

      id = R.id.printTv;
      Button printTv = rootView.findViewById(id);
      if (printTv == null) {
        break missingId;
      }

      // Resource ids from here on use underscores, such as tv_scanned_invoice, while the fields
      // are in camel case.
      id = R.id.tv_scanned_invoice;
      TextView tvScannedInvoice = rootView.findViewById(id);
      if (tvScannedInvoice == null) {
        break missingId;
      }

      id = R.id.tv_scanned_price;
      TextView tvScannedPrice = rootView.findViewById(id);
      if (tvScannedPrice == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the layout root to be a
      // RelativeLayout, or a ClassCastException is thrown.
      return new ActivityScanInvoiceBinding((RelativeLayout) rootView, bottom, closeBtn, finishBtn,
          inviceTv, numberCopy, orderNo, priceInvoice, printTv, tvScannedInvoice, tvScannedPrice);
    }
    // id still holds the lookup that failed. getResourceName therefore yields its full name, for
    // instance one ending in id/printTv if that button was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
