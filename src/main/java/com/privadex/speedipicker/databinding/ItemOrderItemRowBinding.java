/*
 * Declares the binding for an order-item row: three view handles, a bindable item field, and
 * static factories that inflate or bind the item_order_item_row layout. Each factory without a
 * component argument forwards to its deprecated twin using DataBindingUtil's default component.
 * Those twins call the library's inflateInternal or bind, so the concrete subclass is created
 * there, not here.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privadex.speedipicker.models.Item;

public abstract class ItemOrderItemRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivProduct;
    @NonNull
    public final TextView productNameTv;
    @NonNull
    public final TextView quentityTv;
    /**
     * Holds the model last passed to setItemModel; getItemModel returns it as is, including null.
     */
    @Bindable
    protected Item mItemModel;
    /**
     * Receives views the subclass has already located. _localFieldCount is the number of
     * observable fields the subclass tracks.
     */
    protected ItemOrderItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivProduct, TextView productNameTv, TextView quentityTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivProduct = ivProduct;
        this.productNameTv = productNameTv;
        this.quentityTv = quentityTv;
    }
    public abstract void setItemModel(@Nullable Item itemModel);
    @Nullable
    public Item getItemModel() {
        return mItemModel;
    }
    @NonNull
    public static ItemOrderItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOrderItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemOrderItemRowBinding>inflateInternal(inflater, com.privadex.speedipicker.R.layout.item_order_item_row, root, attachToRoot, component);
    }
    @NonNull
    public static ItemOrderItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOrderItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the row gets no container layout parameters until something
        // adds it.
        return ViewDataBinding.<ItemOrderItemRowBinding>inflateInternal(inflater, com.privadex.speedipicker.R.layout.item_order_item_row, null, false, component);
    }
    public static ItemOrderItemRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemOrderItemRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from item_order_item_row, the layout whose binding the
        // library is asked for.
        return (ItemOrderItemRowBinding)bind(component, view, com.privadex.speedipicker.R.layout.item_order_item_row);
    }
}
