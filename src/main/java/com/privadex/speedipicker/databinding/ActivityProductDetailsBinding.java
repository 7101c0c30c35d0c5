/*
 * Holds typed references to the nineteen views of the product details layout, whose root must be a
 * ConstraintLayout. inflate builds R.layout.activity_product_details and passes the root to bind.
 * bind also accepts a view inflated elsewhere. It looks each view up by id in a fixed order and,
 * as soon as one is not found, throws a NullPointerException naming that id's resource name. A
 * binding therefore holds either all nineteen references or is never created, and nothing looks
 * the views up again afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.chahinem.pageindicator.PageIndicator;
import com.privadex.speedipicker.R;

public final class ActivityProductDetailsBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree, returned by getRoot, and the view that every lookup in
   * bind searches under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager cardViewImage;

  @NonNull
  public final TextView categoryTv;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView currentPriceTv;

  /**
   * Declared as plain View, so any widget type under this id is accepted; the same holds for view
   * and viewSepr.
   */
  @NonNull
  public final View empty;

  @NonNull
  public final Button foundBtn;

  @NonNull
  public final Button notFoundBtn;

  @NonNull
  public final LinearLayout orderNo;

  @NonNull
  public final PageIndicator pageIndicator;

  @NonNull
  public final ImageView priceWarningImg;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView quentityTv;

  @NonNull
  public final RelativeLayout rele;

  @NonNull
  public final TextView skuTv;

  @NonNull
  public final TextView storeStockTv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RecyclerView upcRecycler;

  @NonNull
  public final View view;

  @NonNull
  public final View viewSepr;

  /**
   * The constructor is private: instances are made by bind after every lookup has succeeded.
   */
  private ActivityProductDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager cardViewImage, @NonNull TextView categoryTv, @NonNull ImageView closeBtn,
      @NonNull TextView currentPriceTv, @NonNull View empty, @NonNull Button foundBtn,
      @NonNull Button notFoundBtn, @NonNull LinearLayout orderNo, @NonNull PageIndicator pageIndicator,
      @NonNull ImageView priceWarningImg, @NonNull TextView productNameTv,
      @NonNull TextView quentityTv, @NonNull RelativeLayout rele, @NonNull TextView skuTv,
      @NonNull TextView storeStockTv, @NonNull TextView tvName, @NonNull RecyclerView upcRecycler,
      @NonNull View view, @NonNull View viewSepr) {
    this.rootView = rootView;
    this.cardViewImage = cardViewImage;
    this.categoryTv = categoryTv;
    this.closeBtn = closeBtn;
    this.currentPriceTv = currentPriceTv;
    this.empty = empty;
    this.foundBtn = foundBtn;
    this.notFoundBtn = notFoundBtn;
    this.orderNo = orderNo;
    this.pageIndicator = pageIndicator;
    this.priceWarningImg = priceWarningImg;
    this.productNameTv = productNameTv;
    this.quentityTv = quentityTv;
    this.rele = rele;
    this.skuTv = skuTv;
    this.storeStockTv = storeStockTv;
    this.tvName = tvName;
    this.upcRecycler = upcRecycler;
    this.view = view;
    this.viewSepr = viewSepr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the layout_ attributes of the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the layout's own root. The add is done separately, so bind
    // never receives the parent.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cardView_image;
      // findViewById is generic, so a view of another type under this id fails with
      // ClassCastException rather than the missing-view error.
      ViewPager cardViewImage = rootView.findViewById(id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.categoryTv;
      TextView categoryTv = rootView.findViewById(id);
      if (categoryTv == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.currentPriceTv;
      TextView currentPriceTv = rootView.findViewById(id);
      if (currentPriceTv == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.foundBtn;
      Button foundBtn = rootView.findViewById(id);
      if (foundBtn == null) {
        break missingId;
      }

      id = R.id.notFoundBtn;
      Button notFoundBtn = rootView.findViewById(id);
      if (notFoundBtn == null) {
        break missingId;
      }

      id = R.id.orderNo;
      LinearLayout orderNo = rootView.findViewById(id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      PageIndicator pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.price_warning_img;
      ImageView priceWarningImg = rootView.findViewById(id);
      if (priceWarningImg == null) {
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

      id = R.id.rele;
      RelativeLayout rele = rootView.findViewById(id);
      if (rele == null) {
        break missingId;
      }

      id = R.id.sku_tv;
      TextView skuTv = rootView.findViewById(id);
      if (skuTv == null) {
        break missingId;
      }

      id = R.id.storeStockTv;
      TextView storeStockTv = rootView.findViewById(id);
      if (storeStockTv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.upcRecycler;
      RecyclerView upcRecycler = rootView.findViewById(id);
      if (upcRecycler == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewSepr;
      View viewSepr = rootView.findViewById(id);
      if (viewSepr == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails here with
      // ClassCastException.
      return new ActivityProductDetailsBinding((ConstraintLayout) rootView, cardViewImage,
          categoryTv, closeBtn, currentPriceTv, empty, foundBtn, notFoundBtn, orderNo, pageIndicator,
          priceWarningImg, productNameTv, quentityTv, rele, skuTv, storeStockTv, tvName, upcRecycler,
          view, viewSepr);
    }
    // Control reaches here only through a break, and id still holds the failed lookup.
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
