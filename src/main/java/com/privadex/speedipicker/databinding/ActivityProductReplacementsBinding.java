/*
 * Holds typed references to eleven views of the product replacements layout, plus a nested binding
 * for an included row, under a ConstraintLayout root. inflate builds
 * R.layout.activity_product_replacements and hands the root to bind. bind finds each view by id in
 * a fixed order and throws a NullPointerException naming the first id it cannot find. The view
 * under R.id.productLayout is not stored itself. It is passed to
 * RowProductReplacementsItemBinding.bind, and the resulting binding is what productLayout holds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class ActivityProductReplacementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addReplacementLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout orderNo;

  /**
   * This is a binding object, built in bind from the included view, rather than a view reference.
   */
  @NonNull
  public final RowProductReplacementsItemBinding productLayout;

  @NonNull
  public final RecyclerView productReplacementsRecycleView;

  @NonNull
  public final TextView replacementsHeaderTextView;

  @NonNull
  public final RecyclerView rvSuggestedProducts;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final TextView showOnlyNote;

  @NonNull
  public final TextView suggestedReplacementsTv;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private: instances are made by bind after every lookup has succeeded.
   */
  private ActivityProductReplacementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addReplacementLayout, @NonNull Button cancelButton,
      @NonNull ImageView closeBtn, @NonNull LinearLayout orderNo,
      @NonNull RowProductReplacementsItemBinding productLayout,
      @NonNull RecyclerView productReplacementsRecycleView,
      @NonNull TextView replacementsHeaderTextView, @NonNull RecyclerView rvSuggestedProducts,
      @NonNull Button sendButton, @NonNull TextView showOnlyNote,
      @NonNull TextView suggestedReplacementsTv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addReplacementLayout = addReplacementLayout;
    this.cancelButton = cancelButton;
    this.closeBtn = closeBtn;
    this.orderNo = orderNo;
    this.productLayout = productLayout;
    this.productReplacementsRecycleView = productReplacementsRecycleView;
    this.replacementsHeaderTextView = replacementsHeaderTextView;
    this.rvSuggestedProducts = rvSuggestedProducts;
    this.sendButton = sendButton;
    this.showOnlyNote = showOnlyNote;
    this.suggestedReplacementsTv = suggestedReplacementsTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductReplacementsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the layout_ attributes of the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductReplacementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which is what bind needs. The add
    // to parent happens separately afterwards.
    View root = inflater.inflate(R.layout.activity_product_replacements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductReplacementsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addReplacementLayout;
      LinearLayout addReplacementLayout = rootView.findViewById(id);
      if (addReplacementLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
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

      id = R.id.productLayout;
      View productLayout = rootView.findViewById(id);
      if (productLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before the later lookups. It has
      // therefore already been called when a later view turns out to be missing and this method
      // throws.
      RowProductReplacementsItemBinding binding_productLayout = RowProductReplacementsItemBinding.bind(productLayout);

      id = R.id.productReplacementsRecycleView;
      RecyclerView productReplacementsRecycleView = rootView.findViewById(id);
      if (productReplacementsRecycleView == null) {
        break missingId;
      }

      id = R.id.replacementsHeaderTextView;
      TextView replacementsHeaderTextView = rootView.findViewById(id);
      if (replacementsHeaderTextView == null) {
        break missingId;
      }

      id = R.id.rv_suggested_products;
      RecyclerView rvSuggestedProducts = rootView.findViewById(id);
      if (rvSuggestedProducts == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.showOnlyNote;
      TextView showOnlyNote = rootView.findViewById(id);
      if (showOnlyNote == null) {
        break missingId;
      }

      id = R.id.suggestedReplacementsTv;
      TextView suggestedReplacementsTv = rootView.findViewById(id);
      if (suggestedReplacementsTv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type fails with
      // ClassCastException.
      return new ActivityProductReplacementsBinding((ConstraintLayout) rootView,
          addReplacementLayout, cancelButton, closeBtn, orderNo, binding_productLayout,
          productReplacementsRecycleView, replacementsHeaderTextView, rvSuggestedProducts,
          sendButton, showOnlyNote, suggestedReplacementsTv, tvTitle);
    }
    // id still holds the failed lookup, and getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
