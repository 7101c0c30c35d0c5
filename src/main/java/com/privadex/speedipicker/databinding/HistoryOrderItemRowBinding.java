/*
 * Declares the views of the history_order_item_row layout and the Detail model that fills them.
 * setItemModel is left to a concrete subclass that records changes and refreshes the views. The
 * inflate and bind overloads either inflate the layout or wrap an existing view, all through
 * ViewDataBinding, using the default DataBindingUtil component unless one is given. getItemModel
 * returns the last model stored through setItemModel, or null before any was set.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privadex.speedipicker.R;
import com.privadex.speedipicker.models.Detail;

public abstract class HistoryOrderItemRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView item;

  @NonNull
  public final ImageView printer;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvShowTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final Button viewBtn;

  @Bindable
  protected Detail mItemModel;

  /**
   * Receives views that are already located; the subclass finds them in the inflated tree and
   * passes them in.
   */
  protected HistoryOrderItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView item, @NonNull ImageView printer, @NonNull TextView tvOrder,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvShowTime, @NonNull TextView tvTime,
      @NonNull Button viewBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.printer = printer;
    this.tvOrder = tvOrder;
    this.tvOrderNumber = tvOrderNumber;
    this.tvShowTime = tvShowTime;
    this.tvTime = tvTime;
    this.viewBtn = viewBtn;
  }

  public abstract void setItemModel(@Nullable Detail itemModel);

  @Nullable
  public Detail getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static HistoryOrderItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryOrderItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, adding it to
    // root only when attachToRoot is true.
    return ViewDataBinding.<HistoryOrderItemRowBinding>inflateInternal(inflater, R.layout.history_order_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static HistoryOrderItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryOrderItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HistoryOrderItemRowBinding>inflateInternal(inflater, R.layout.history_order_item_row, null, false, component);
  }

  public static HistoryOrderItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryOrderItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast assumes the view came from
    // history_order_item_row.
    return (HistoryOrderItemRowBinding)bind(component, view, R.layout.history_order_item_row);
  }
}
