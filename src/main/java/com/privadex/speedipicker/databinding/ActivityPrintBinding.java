/*
 * Holds typed references to the views of activity_print and the Details shown on that screen. A
 * subclass finds each view in the inflated layout and passes them all to the constructor, which
 * stores them as final fields, so callers never look views up by id. setProduct is left for a
 * subclass to implement, and getProduct returns the mProduct field. The inflate and bind overloads
 * fill in the default component when none is given. They then pass the activity_print layout id to
 * ViewDataBinding, which creates the subclass.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privadex.speedipicker.R;
import com.privadex.speedipicker.models.Details;

/**
 * Data-binding base for activity_print. A concrete subclass must implement setProduct; this class
 * holds the views and the bound Details.
 */
public abstract class ActivityPrintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout counts;

  @NonNull
  public final TextView itemsCount;

  @NonNull
  public final TextView itemsLabel;

  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final EditText numberCopy;

  @NonNull
  public final LinearLayout orderNo;

  @NonNull
  public final TextView pickerName;

  @NonNull
  public final TextView priceTotal;

  @NonNull
  public final Button printBtn;

  @NonNull
  public final LinearLayout summeryLL;

  @Bindable
  protected Details mProduct;

  /**
   * The view parameters follow the alphabetical order of their ids, and callers must keep that
   * order. Three are LinearLayouts and four are TextViews, so two views of the same type passed in
   * swapped places would still compile but wire the wrong views.
   */
  protected ActivityPrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, LinearLayout counts, TextView itemsCount, TextView itemsLabel,
      RecyclerView itemsRecycler, EditText numberCopy, LinearLayout orderNo, TextView pickerName,
      TextView priceTotal, Button printBtn, LinearLayout summeryLL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.counts = counts;
    this.itemsCount = itemsCount;
    this.itemsLabel = itemsLabel;
    this.itemsRecycler = itemsRecycler;
    this.numberCopy = numberCopy;
    this.orderNo = orderNo;
    this.pickerName = pickerName;
    this.priceTotal = priceTotal;
    this.printBtn = printBtn;
    this.summeryLL = summeryLL;
  }

  /**
   * Each concrete binding decides how the new Details reaches mProduct and the views; null is
   * accepted.
   */
  public abstract void setProduct(@Nullable Details product);

  /**
   * Returns the current mProduct, which is null before any product is set.
   */
  @Nullable
  public Details getProduct() {
    return mProduct;
  }

  @NonNull
  public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_print and casts the result to this type; attachToRoot only
    // adds the view to root when root is not null.
    return ViewDataBinding.<ActivityPrintBinding>inflateInternal(inflater, R.layout.activity_print, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and not attached, so the caller must place getRoot() in its window or
    // parent itself.
    return ViewDataBinding.<ActivityPrintBinding>inflateInternal(inflater, R.layout.activity_print, null, false, component);
  }

  public static ActivityPrintBinding bind(@NonNull View view) {
    // Used when activity_print was inflated by other means and only the binding is wanted.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_print.
    return (ActivityPrintBinding)bind(component, view, R.layout.activity_print);
  }
}
