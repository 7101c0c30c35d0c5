/*
 * Declares the thirteen views of the item_in_review_row layout as final fields, five of them
 * buttons, together with the ItemX model bound to the row. setItemModel is left abstract for a
 * concrete subclass, while getItemModel returns the stored mItemModel, which is null until a model
 * is set. Instances come from the inflate overloads, which inflate the layout through
 * ViewDataBinding.inflateInternal, or from bind, which wraps a view already holding this layout.
 * Overloads without a component use the default from DataBindingUtil. The views are passed in
 * already located, so this class does no lookups of its own.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privadex.speedipicker.R;
import com.privadex.speedipicker.models.ItemX;

public abstract class ItemInReviewRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBtn;

  @NonNull
  public final LinearLayout bottomRescanBtn;

  @NonNull
  public final Button foundBtn;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView nameProductR;

  @NonNull
  public final Button notFoundBtn;

  @NonNull
  public final Button notFoundrescanBtn;

  @NonNull
  public final TextView quentityR;

  @NonNull
  public final Button rescanBtn;

  @NonNull
  public final TextView sku;

  @NonNull
  public final Button suggestedReplacementsButton;

  @NonNull
  public final RelativeLayout suggestedReplacementsLayout;

  @Bindable
  protected ItemX mItemModel;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding; the views arrive already resolved
   * from the inflated tree.
   */
  protected ItemInReviewRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout bottomBtn, @NonNull LinearLayout bottomRescanBtn,
      @NonNull Button foundBtn, @NonNull ImageView imageProduct, @NonNull LinearLayout linear,
      @NonNull TextView nameProductR, @NonNull Button notFoundBtn,
      @NonNull Button notFoundrescanBtn, @NonNull TextView quentityR, @NonNull Button rescanBtn,
      @NonNull TextView sku, @NonNull Button suggestedReplacementsButton,
      @NonNull RelativeLayout suggestedReplacementsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.bottomRescanBtn = bottomRescanBtn;
    this.foundBtn = foundBtn;
    this.imageProduct = imageProduct;
    this.linear = linear;
    this.nameProductR = nameProductR;
    this.notFoundBtn = notFoundBtn;
    this.notFoundrescanBtn = notFoundrescanBtn;
    this.quentityR = quentityR;
    this.rescanBtn = rescanBtn;
    this.sku = sku;
    this.suggestedReplacementsButton = suggestedReplacementsButton;
    this.suggestedReplacementsLayout = suggestedReplacementsLayout;
  }

  public abstract void setItemModel(@Nullable ItemX itemModel);

  @Nullable
  public ItemX getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static ItemInReviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false lets root supply LayoutParams without adding the row to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInReviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInReviewRowBinding>inflateInternal(inflater, R.layout.item_in_review_row, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInReviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInReviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemInReviewRowBinding>inflateInternal(inflater, R.layout.item_in_review_row, null, false, component);
  }

  public static ItemInReviewRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInReviewRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_in_review_row.
    return (ItemInReviewRowBinding)bind(component, view, R.layout.item_in_review_row);
  }
}
