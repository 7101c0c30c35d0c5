/*
 * Abstract data-binding class for a done-item row layout that exposes the row's eleven views as
 * final fields and holds an ItemX model. A concrete subclass supplies setItemModel and the logic
 * that pushes model values into the views. Instances come from the static inflate and bind
 * methods, which delegate to ViewDataBinding with the row's layout ID, so the library picks the
 * concrete class registered for that layout. The model is held in mItemModel and read back through
 * getItemModel.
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

/**
 * @noinspection ALL
 */
public abstract class DoneItemItemsRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView discountTv;

    @NonNull
    public final ImageView imageProduct;

    @NonNull
    public final LinearLayout lyl;

    @NonNull
    public final LinearLayout lyle;

    @NonNull
    public final LinearLayout lyly;

    @NonNull
    public final Button notFoundBtn;

    @NonNull
    public final TextView originalTv;

    @NonNull
    public final TextView productNameTv;

    @NonNull
    public final TextView quentity;

    @NonNull
    public final TextView quentityItem;

    @NonNull
    public final TextView sku;

    @Bindable
    protected ItemX mItemModel;

    /**
     * _localFieldCount tells the base class how many observable fields to track. The views arrive
     * already resolved by the subclass, so this constructor only stores them.
     */
    protected DoneItemItemsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView discountTv, ImageView imageProduct, LinearLayout lyl,
                                      LinearLayout lyle, LinearLayout lyly, Button notFoundBtn,
                                      TextView originalTv, TextView productNameTv, TextView quentity,
                                      TextView quentityItem, TextView sku) {
        super(_bindingComponent, _root, _localFieldCount);
        this.discountTv = discountTv;
        this.imageProduct = imageProduct;
        this.lyl = lyl;
        this.lyle = lyle;
        this.lyly = lyly;
        this.notFoundBtn = notFoundBtn;
        this.originalTv = originalTv;
        this.productNameTv = productNameTv;
        this.quentity = quentity;
        this.quentityItem = quentityItem;
        this.sku = sku;
    }

    /**
     * Abstract because setting the model must also mark the binding dirty and schedule a rebind,
     * which only the concrete class does.
     */
    public abstract void setItemModel(@Nullable ItemX itemModel);

    @Nullable
    public ItemX getItemModel() {
        // Returns whatever was last set, or null before any call to setItemModel.
        return mItemModel;
    }

    @NonNull
    public static DoneItemItemsRowBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil, so callers need not pass
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DoneItemItemsRowBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        // inflateInternal inflates the row layout and returns the binding created for it; when
        // attachToRoot is true the row is also added to root.
        return ViewDataBinding.<DoneItemItemsRowBinding>inflateInternal(inflater, R.layout.done_item_items_row, root, attachToRoot, component);
    }

    @NonNull
    public static DoneItemItemsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DoneItemItemsRowBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // Passes no parent and no attachment, so the row is inflated without parent layout params.
        return ViewDataBinding.<DoneItemItemsRowBinding>inflateInternal(inflater, R.layout.done_item_items_row, null, false, component);
    }

    public static DoneItemItemsRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DoneItemItemsRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already-inflated view. The cast holds only if the view came from
        // done_item_items_row, because the base bind chooses the class by layout ID.
        return (DoneItemItemsRowBinding)bind(component, view, R.layout.done_item_items_row);
    }
}
