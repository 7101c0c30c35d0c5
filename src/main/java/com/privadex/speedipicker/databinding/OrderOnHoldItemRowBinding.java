/*
 * Abstract data-binding class for the order_on_hold_item_row layout. It exposes the on-hold box,
 * the cancel and continue controls, the card, and the order number, date and three count text
 * views, with one bindable Order. Every static factory delegates to ViewDataBinding with this
 * layout id, and overloads without a component fill in DataBindingUtil's default. The subclass
 * implements setOrderModel and fills the text fields from the stored model.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privadex.speedipicker.R;
import com.privadex.speedipicker.models.Order;

public abstract class OrderOnHoldItemRowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout boxOnHold;

  /**
   * Declared as a TextView, not a Button, so click handling goes through the plain View API.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView dateOrderTv;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final TextView inReviewTv;

  @NonNull
  public final TextView orderNumberTv;

  @NonNull
  public final TextView toDoCount;

  /**
   * Backing field for the bindable variable; it holds whatever the subclass was last given,
   * possibly null.
   */
  @Bindable
  protected Order mOrderModel;

  /**
   * The parameter order must match the order in which the subclass passes views from its bindings
   * array.
   */
  protected OrderOnHoldItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout boxOnHold, TextView cancelBtn, CardView cardView, Button continueBtn,
      TextView dateOrderTv, TextView doneTv, TextView inReviewTv, TextView orderNumberTv,
      TextView toDoCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxOnHold = boxOnHold;
    this.cancelBtn = cancelBtn;
    this.cardView = cardView;
    this.continueBtn = continueBtn;
    this.dateOrderTv = dateOrderTv;
    this.doneTv = doneTv;
    this.inReviewTv = inReviewTv;
    this.orderNumberTv = orderNumberTv;
    this.toDoCount = toDoCount;
  }

  /**
   * Implementations store the order and request a rebind; this base class only reads it back.
   */
  public abstract void setOrderModel(@Nullable Order orderModel);

  @Nullable
  public Order getOrderModel() {
    return mOrderModel;
  }

  @NonNull
  public static OrderOnHoldItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component when none is supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderOnHoldItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates order_on_hold_item_row into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<OrderOnHoldItemRowBinding>inflateInternal(inflater, R.layout.order_on_hold_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static OrderOnHoldItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderOnHoldItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a binding whose root has no parent.
    return ViewDataBinding.<OrderOnHoldItemRowBinding>inflateInternal(inflater, R.layout.order_on_hold_item_row, null, false, component);
  }

  public static OrderOnHoldItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderOnHoldItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    // This cast holds only when the view came from order_on_hold_item_row.
    return (OrderOnHoldItemRowBinding)bind(component, view, R.layout.order_on_hold_item_row);
  }
}
