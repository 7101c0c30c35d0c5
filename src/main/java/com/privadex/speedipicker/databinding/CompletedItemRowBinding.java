/*
 * Declares the data-binding base for the completed_item_row layout: six typed child views plus an
 * Item model marked @Bindable. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the completed_item_row layout id,
 * and the base class returns the matching concrete binding. That binding's setItemModel stores the
 * item and schedules a rebind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

import com.privadex.speedipicker.R;
import com.privadex.speedipicker.models.Item;

public abstract class CompletedItemRowBinding extends ViewDataBinding {

	/**
	 * The views arrive already resolved by the subclass. They are assigned once to final fields,
	 * so each binding stays tied to the row it was built from.
	 */
	protected CompletedItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
			  TextView discountTv, ImageView imageProduct, TextView itemProduct, TextView originalTv, TextView quentity, TextView quentityItem) {
		super(_bindingComponent, _root, _localFieldCount);
        this.discountTv = discountTv;
        this.imageProduct = imageProduct;
        this.itemProduct = itemProduct;
        this.originalTv = originalTv;
        this.quentity = quentity;
        this.quentityItem = quentityItem;
    }

	public abstract void setItemModel(Item itemModel);

    /**
     * Returns the last item passed to setItemModel, or null before any item has been set.
     */
    public Item getItemModel() {
        return mItemModel;
    }

    public final TextView discountTv;
public final  ImageView imageProduct;
public final TextView itemProduct;
public final  TextView originalTv;
public final TextView quentity;
public final TextView quentityItem;

@Bindable
protected Item mItemModel;

	public static CompletedItemRowBinding inflate(@NonNull LayoutInflater inflater,
											@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static CompletedItemRowBinding inflate(@NonNull LayoutInflater inflater,
											@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<CompletedItemRowBinding>inflateInternal(inflater, R.layout.completed_item_row,
				root, attachToRoot, component);
	}
	public static CompletedItemRowBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static CompletedItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<CompletedItemRowBinding>inflateInternal(inflater, R.layout.completed_item_row,
				null, false, component);
	}
	public static CompletedItemRowBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static CompletedItemRowBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast holds only when the view was inflated from completed_item_row, because the base
		// bind picks the binding class from the layout id passed here.
		return (CompletedItemRowBinding)bind(component, view, R.layout.completed_item_row);
	}
}
