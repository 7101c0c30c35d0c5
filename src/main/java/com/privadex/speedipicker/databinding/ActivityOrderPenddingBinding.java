/*
 * Holds the views of activity_order_pendding and the Details they display, and builds bindings for
 * that layout. The inflate overloads without a component pass DataBindingUtil's default component
 * to the deprecated overloads, which inflate through ViewDataBinding.inflateInternal; bind
 * attaches a binding to a view that already exists. The subclass constructor takes each view from
 * its bindings array and passes it here, where it is stored once in a final field. Setting the
 * product is left to the subclass, which stores the value in mProduct and schedules a rebind.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privadex.speedipicker.R;
import com.privadex.speedipicker.models.Details;
import com.privadex.speedipicker.utils.SwipeButton;

/**
 * Data-binding base for activity_order_pendding. A concrete subclass must implement setProduct;
 * this class holds the views and the bound Details.
 */
public abstract class ActivityOrderPenddingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout counts;

  @NonNull
  public final TextView editDate;

  @NonNull
  public final RelativeLayout editDateLayout;

  @NonNull
  public final TextView itemCountTv;

  @NonNull
  public final RecyclerView itemRec;

  @NonNull
  public final LinearLayout orderNo;

  @NonNull
  public final SwipeButton swipeButton;

  @Bindable
  protected Details mProduct;

  /**
   * _localFieldCount is how many observable fields the subclass tracks;
   * ActivityOrderPenddingBindingImpl passes 0, and its onFieldChange returns false.
   */
  protected ActivityOrderPenddingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, LinearLayout counts, TextView editDate, RelativeLayout editDateLayout,
      TextView itemCountTv, RecyclerView itemRec, LinearLayout orderNo, SwipeButton swipeButton) {
    // The base constructor must run first; the view fields are assigned after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.counts = counts;
    this.editDate = editDate;
    this.editDateLayout = editDateLayout;
    this.itemCountTv = itemCountTv;
    this.itemRec = itemRec;
    this.orderNo = orderNo;
    this.swipeButton = swipeButton;
  }

  public abstract void setProduct(@Nullable Details product);

  /**
   * Returns the current mProduct, which is null before any product is set.
   */
  @Nullable
  public Details getProduct() {
    return mProduct;
  }

  @NonNull
  public static ActivityOrderPenddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil; the deprecated overload below takes
    // the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderPenddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for its root, typed as
    // this class.
    return ViewDataBinding.<ActivityOrderPenddingBinding>inflateInternal(inflater, R.layout.activity_order_pendding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderPenddingBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent and no attachment, the same as the deprecated overload it calls.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderPenddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityOrderPenddingBinding>inflateInternal(inflater, R.layout.activity_order_pendding, null, false, component);
  }

  public static ActivityOrderPenddingBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderPenddingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_order_pendding.
    return (ActivityOrderPenddingBinding)bind(component, view, R.layout.activity_order_pendding);
  }
}
