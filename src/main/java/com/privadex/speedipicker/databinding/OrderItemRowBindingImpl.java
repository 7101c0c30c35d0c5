/*
 * Concrete binding for order_item_row that copies five string fields of an Order into five unnamed
 * text views. mapBindings collects 11 views: slots 0–5 are views carrying layout tags, and slots
 * 6–10 are views found by id through sViewsWithIds. State is a dirty-flag bitmask guarded by
 * synchronized(this). setOrderModel sets 0x1 and invalidateAll sets 0x2; executeBindings takes and
 * clears the mask, then rewrites every text if either bit was set. The order is read once per
 * pass, so a null order writes null to all five texts.
 */
package com.privadex.speedipicker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.privadex.speedipicker.BR;
import com.privadex.speedipicker.R;

public class OrderItemRowBindingImpl extends OrderItemRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the bindings array; for example, card_view goes to slot
        // 7, which the constructor casts to CardView.
        sViewsWithIds.put(R.id.tvDate, 6);
        sViewsWithIds.put(R.id.card_view, 7);
        sViewsWithIds.put(R.id.edit_date_layout, 8);
        sViewsWithIds.put(R.id.edit_date, 9);
        sViewsWithIds.put(R.id.viewOrderBtn, 10);
    }
    /**
     * Row root. Slots 1–5 are, in order, the order number, delivery date, and to-do, in-review and
     * done count texts.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public OrderItemRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the total slot count: the root, five bound texts and five id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OrderItemRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.Button) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag drops the layout's binding marker once the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Tags the root with this binding so later bind calls on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first pass runs even before any order is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which replaces a pending 0x1. Any bit within 0x3
                // triggers the same full rebind, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the order model is accepted. Any other ID is ignored and reported with false.
        if (BR.orderModel == variableId) {
            setOrderModel((com.privadex.speedipicker.models.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderModel(@Nullable com.privadex.speedipicker.models.Order OrderModel) {
        this.mOrderModel = OrderModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orderModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the mask under the lock; a change made during this pass sets a bit
        // again and schedules the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.privadex.speedipicker.models.Order orderModel = mOrderModel;
        java.lang.String done_items_count = null;
        java.lang.String order_number = null;
        java.lang.String in_review_items_count = null;
        java.lang.String delivery_date = null;
        java.lang.String to_do_items_count = null;

        // 0x3 covers both bits. For example, after setOrderModel alone the mask is 0x1, and 0x1 &
        // 0x3 is nonzero, so the getters run.
        if ((dirtyFlags & 0x3L) != 0) {
            if (orderModel != null) {
                delivery_date = orderModel.getDelivery_date();
                to_do_items_count = orderModel.getTo_do_items_count();
                done_items_count = orderModel.getDone_items_count();
                order_number = orderModel.getOrder_number();
                in_review_items_count = orderModel.getIn_review_items_count();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, order_number);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, delivery_date);
            // Count texts go through the app's BindingProviders.setItem adapter, while the number
            // and date use plain setText.
            com.privadex.speedipicker.utils.BindingProviders.setItem(this.mboundView3, to_do_items_count);
            com.privadex.speedipicker.utils.BindingProviders.setItem(this.mboundView4, in_review_items_count);
            com.privadex.speedipicker.utils.BindingProviders.setItem(this.mboundView5, done_items_count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderModel
        flag 1 (0x2L): null
    flag mapping end*/
}
