/*
 * Concrete binding for order_on_hold_item_row that writes an Order's number, delivery date and
 * three item counts into the base class's named text views. mapBindings fills a 10-slot array: 0
 * is the LinearLayout root, 1–5 are the bound text views, and 6–9 are views looked up by id. A
 * dirty mask under synchronized(this) links the setters to rendering. setOrderModel sets 0x1,
 * invalidateAll sets 0x2, and executeBindings consumes the mask and refreshes all five texts when
 * either bit is set.
 */
package com.privadex.speedipicker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.privadex.speedipicker.BR;
import com.privadex.speedipicker.R;

public class OrderOnHoldItemRowBindingImpl extends OrderOnHoldItemRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6–9 hold views referenced only by id; the constructor casts them to
        // RelativeLayout, CardView, TextView and Button.
        sViewsWithIds.put(R.id.boxOnHold, 6);
        sViewsWithIds.put(R.id.card_view, 7);
        sViewsWithIds.put(R.id.cancelBtn, 8);
        sViewsWithIds.put(R.id.continueBtn, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OrderOnHoldItemRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, five bound text views and four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OrderOnHoldItemRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the views that carry bindings so the layout markers do not remain on
        // them.
        this.dateOrderTv.setTag(null);
        this.doneTv.setTag(null);
        this.inReviewTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderNumberTv.setTag(null);
        this.toDoCount.setTag(null);
        setRootTag(root);
        // Forces a first pass that writes null texts until an order arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits, which is harmless because executeBindings treats
                // every bit in 0x3 the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the order model is accepted. false reports that any other ID was ignored.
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
        // Listeners are told the order model changed before the rebind is scheduled.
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
        // Snapshot and reset under the lock. A setOrderModel that races this pass sets 0x1 again
        // and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String order_number = null;
        java.lang.String done_items_count = null;
        com.privadex.speedipicker.models.Order orderModel = mOrderModel;
        java.lang.String in_review_items_count = null;
        java.lang.String delivery_date = null;
        java.lang.String to_do_items_count = null;

        // With a null order the getters are skipped, and all five strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (orderModel != null) {
                done_items_count = orderModel.getDone_items_count();
                order_number = orderModel.getOrder_number();
                in_review_items_count = orderModel.getIn_review_items_count();
                delivery_date = orderModel.getDelivery_date();
                to_do_items_count = orderModel.getTo_do_items_count();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateOrderTv, delivery_date);
            // Counts use the app's setItem adapter, while the number and date use plain setText.
            com.privadex.speedipicker.utils.BindingProviders.setItem(this.doneTv, done_items_count);
            com.privadex.speedipicker.utils.BindingProviders.setItem(this.inReviewTv, in_review_items_count);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderNumberTv, order_number);
            com.privadex.speedipicker.utils.BindingProviders.setItem(this.toDoCount, to_do_items_count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderModel
        flag 1 (0x2L): null
    flag mapping end*/
}
