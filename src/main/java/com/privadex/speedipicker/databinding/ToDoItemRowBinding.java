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
import com.privadex.speedipicker.models.ItemX;

public abstract class ToDoItemRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentPriceTv;

  @NonNull
  public final Button foundBtn;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final TextView nameProduct;

  @NonNull
  public final Button notFoundBtn;

  @NonNull
  public final ImageView priceWarningImg;

  @NonNull
  public final TextView quentity;

  @NonNull
  public final TextView sku;

  @NonNull
  public final TextView storeStockTv;

  @Bindable
  protected ItemX mItemModel;

  protected ToDoItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentPriceTv, Button foundBtn, ImageView imageProduct, TextView nameProduct,
      Button notFoundBtn, ImageView priceWarningImg, TextView quentity, TextView sku,
      TextView storeStockTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentPriceTv = currentPriceTv;
    this.foundBtn = foundBtn;
    this.imageProduct = imageProduct;
    this.nameProduct = nameProduct;
    this.notFoundBtn = notFoundBtn;
    this.priceWarningImg = priceWarningImg;
    this.quentity = quentity;
    this.sku = sku;
    this.storeStockTv = storeStockTv;
  }

  public abstract void setItemModel(@Nullable ItemX itemModel);

  @Nullable
  public ItemX getItemModel() {
    // Returns the last model given to setItemModel, or null before any model has been set.
    return mItemModel;
  }

  @NonNull
  public static ToDoItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToDoItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that data binding creates for the inflated to_do_item_row layout.
    return ViewDataBinding.<ToDoItemRowBinding>inflateInternal(inflater, R.layout.to_do_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static ToDoItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToDoItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ToDoItemRowBinding>inflateInternal(inflater, R.layout.to_do_item_row, null, false, component);
  }

  @NonNull
  public static ToDoItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToDoItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the view is expected to come from, and the
    // result is cast to this type.
    return (ToDoItemRowBinding) bind(component, view, R.layout.to_do_item_row);
  }
}
