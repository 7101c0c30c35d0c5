/*
 * Holds typed references to the fifteen views of the replace item layout, whose root must be a
 * RelativeLayout. inflate builds R.layout.activity_replace_item and passes the root to bind, which
 * can also wrap a view inflated elsewhere. bind looks the views up by id in a fixed order and
 * throws a NullPointerException naming the first one missing. A binding therefore has all fifteen
 * references or is not created. The fields are final and are set once in the private constructor.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class ActivityReplaceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addNewItem;

  @NonNull
  public final LinearLayout bottomLL;

  @NonNull
  public final RelativeLayout boxOnHold;

  @NonNull
  public final LinearLayout callTv;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final CardView continueBtn;

  @NonNull
  public final TextView headerOnHoldTv;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final LinearLayout orderNo;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView quentityTv;

  @NonNull
  public final RecyclerView replaceRecycler;

  /**
   * Bound from R.id.total_price.
   */
  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final ImageView whatsAppBtn;

  /**
   * The constructor is private: instances are made by bind after every lookup has succeeded.
   */
  private ActivityReplaceItemBinding(@NonNull RelativeLayout rootView, @NonNull Button addNewItem,
      @NonNull LinearLayout bottomLL, @NonNull RelativeLayout boxOnHold,
      @NonNull LinearLayout callTv, @NonNull ImageView closeBtn, @NonNull CardView continueBtn,
      @NonNull TextView headerOnHoldTv, @NonNull ImageView imageProduct,
      @NonNull LinearLayout orderNo, @NonNull TextView priceTv, @NonNull TextView productNameTv,
      @NonNull TextView quentityTv, @NonNull RecyclerView replaceRecycler,
      @NonNull TextView totalPrice, @NonNull ImageView whatsAppBtn) {
    this.rootView = rootView;
    this.addNewItem = addNewItem;
    this.bottomLL = bottomLL;
    this.boxOnHold = boxOnHold;
    this.callTv = callTv;
    this.closeBtn = closeBtn;
    this.continueBtn = continueBtn;
    this.headerOnHoldTv = headerOnHoldTv;
    this.imageProduct = imageProduct;
    this.orderNo = orderNo;
    this.priceTv = priceTv;
    this.productNameTv = productNameTv;
    this.quentityTv = quentityTv;
    this.replaceRecycler = replaceRecycler;
    this.totalPrice = totalPrice;
    this.whatsAppBtn = whatsAppBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the layout_ attributes of the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // while layout params are still built from the parent.
    View root = inflater.inflate(R.layout.activity_replace_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplaceItemBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addNewItem;
      Button addNewItem = rootView.findViewById(id);
      if (addNewItem == null) {
        break missingId;
      }

      id = R.id.bottomLL;
      LinearLayout bottomLL = rootView.findViewById(id);
      if (bottomLL == null) {
        break missingId;
      }

      id = R.id.boxOnHold;
      RelativeLayout boxOnHold = rootView.findViewById(id);
      if (boxOnHold == null) {
        break missingId;
      }

      id = R.id.callTv;
      LinearLayout callTv = rootView.findViewById(id);
      if (callTv == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      // findViewById is generic, so a view under R.id.continueBtn that is not a CardView fails
      // here with ClassCastException instead of the missing-view error.
      CardView continueBtn = rootView.findViewById(id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.headerOnHoldTv;
      TextView headerOnHoldTv = rootView.findViewById(id);
      if (headerOnHoldTv == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      ImageView imageProduct = rootView.findViewById(id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.orderNo;
      LinearLayout orderNo = rootView.findViewById(id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      TextView productNameTv = rootView.findViewById(id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.quentityTv;
      TextView quentityTv = rootView.findViewById(id);
      if (quentityTv == null) {
        break missingId;
      }

      id = R.id.replaceRecycler;
      RecyclerView replaceRecycler = rootView.findViewById(id);
      if (replaceRecycler == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = rootView.findViewById(id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.whatsAppBtn;
      ImageView whatsAppBtn = rootView.findViewById(id);
      if (whatsAppBtn == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type fails with ClassCastException.
      return new ActivityReplaceItemBinding((RelativeLayout) rootView, addNewItem, bottomLL,
          boxOnHold, callTv, closeBtn, continueBtn, headerOnHoldTv, imageProduct, orderNo, priceTv,
          productNameTv, quentityTv, replaceRecycler, totalPrice, whatsAppBtn);
    }
    // id still holds the failed lookup, and getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
