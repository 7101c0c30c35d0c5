/*
 * Abstract data-binding class for the replacment_item_row layout. It gives typed access to a
 * product image, name, quantity, original and discount price texts, a replace button and the
 * llinear container, plus one bindable ItemX. Every static inflate and bind overload resolves
 * through ViewDataBinding with this layout id, taking the default component from DataBindingUtil
 * when none is given. A subclass supplies setItemModel, and getItemModel returns whatever sits in
 * mItemModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privadex.speedipicker.R;
import com.privadex.speedipicker.models.ItemX;

public abstract class ReplacmentItemRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView discountTv;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final LinearLayout llinear;

  @NonNull
  public final TextView nameProductR;

  @NonNull
  public final TextView originalTv;

  @NonNull
  public final TextView quentity;

  @NonNull
  public final Button replaceBtn;

  /**
   * Last item stored by the subclass; null until one is set.
   */
  @Bindable
  protected ItemX mItemModel;

  /**
   * The views arrive already resolved and cast by the subclass, and this class only keeps them.
   */
  protected ReplacmentItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView discountTv, ImageView imageProduct, LinearLayout llinear, TextView nameProductR,
      TextView originalTv, TextView quentity, Button replaceBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discountTv = discountTv;
    this.imageProduct = imageProduct;
    this.llinear = llinear;
    this.nameProductR = nameProductR;
    this.originalTv = originalTv;
    this.quentity = quentity;
    this.replaceBtn = replaceBtn;
  }

  /**
   * Declared abstract; the concrete binding decides how the item reaches the views.
   */
  public abstract void setItemModel(@Nullable ItemX itemModel);

  @Nullable
  public ItemX getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static ReplacmentItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReplacmentItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only if attachToRoot is true, and returns the
    // binding for it.
    return ViewDataBinding.<ReplacmentItemRowBinding>inflateInternal(inflater, R.layout.replacment_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static ReplacmentItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReplacmentItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a row with no parent, for callers that attach it themselves.
    return ViewDataBinding.<ReplacmentItemRowBinding>inflateInternal(inflater, R.layout.replacment_item_row, null, false, component);
  }

  public static ReplacmentItemRowBinding bind(@NonNull View view) {
    // Binds an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReplacmentItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    // This cast holds only when the view was inflated from replacment_item_row.
    return (ReplacmentItemRowBinding)bind(component, view, R.layout.replacment_item_row);
  }
}
