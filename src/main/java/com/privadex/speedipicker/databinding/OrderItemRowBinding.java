/*
 * Abstract data-binding class for the order_item_row layout. It exposes the card, date, edit-date
 * and view-order button views plus one bindable Order variable. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with this layout id, which return the
 * concrete subclass. Overloads that take no component use DataBindingUtil's default component.
 * Storing the order and refreshing the row texts is left to the subclass.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privadex.speedipicker.R;
import com.privadex.speedipicker.models.Order;

public abstract class OrderItemRowBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView editDate;

  @NonNull
  public final RelativeLayout editDateLayout;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final Button viewOrderBtn;

  /**
   * Written only by the subclass's setOrderModel and read back by getOrderModel; it may be null.
   */
  @Bindable
  protected Order mOrderModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the concrete
   * subclass passes 0.
   */
  protected OrderItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView editDate, RelativeLayout editDateLayout,
      AppCompatTextView tvDate, Button viewOrderBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.editDate = editDate;
    this.editDateLayout = editDateLayout;
    this.tvDate = tvDate;
    this.viewOrderBtn = viewOrderBtn;
  }

  /**
   * Implementations store the model and request a rebind so the row texts follow the new order.
   */
  public abstract void setOrderModel(@Nullable Order orderModel);

  @Nullable
  public Order getOrderModel() {
    return mOrderModel;
  }

  @NonNull
  public static OrderItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so any adapters registered on it apply to this row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates order_item_row into root, attaching it only when attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<OrderItemRowBinding>inflateInternal(inflater, R.layout.order_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static OrderItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and no attach, so the row comes back detached.
    return ViewDataBinding.<OrderItemRowBinding>inflateInternal(inflater, R.layout.order_item_row, null, false, component);
  }

  public static OrderItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from order_item_row.
    return (OrderItemRowBinding)bind(component, view, R.layout.order_item_row);
  }
}
