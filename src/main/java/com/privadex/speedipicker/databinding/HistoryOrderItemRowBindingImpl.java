/*
 * Concrete binding for history_order_item_row that copies a Detail's order number and delivery
 * date into two TextViews. Setting the model marks a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the object's lock and, if a relevant bit
 * was set, pushes the values to the views. The constructor maps the inflated tree into an
 * eight-slot array and ends with invalidateAll, so the first pass always runs.
 */
package com.privadex.speedipicker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.privadex.speedipicker.BR;
import com.privadex.speedipicker.R;

public class HistoryOrderItemRowBindingImpl extends HistoryOrderItemRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, with slot 0 as the root; slots 1 and 2,
        // the two text views filled from the model, are not listed because mapBindings finds them
        // through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_order, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.item, 5);
        sViewsWithIds.put(R.id.printer, 6);
        sViewsWithIds.put(R.id.viewBtn, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HistoryOrderItemRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HistoryOrderItemRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that were used to locate the root and the two bound text views.
        this.mboundView0.setTag(null);
        this.tvOrderNumber.setTag(null);
        this.tvShowTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x2; that bit lies in
                // the 0x3 mask, so the next pass rewrites both text views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the model unchanged.
        if (BR.itemModel == variableId) {
            setItemModel((com.privadex.speedipicker.models.Detail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.privadex.speedipicker.models.Detail ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Bit 0x1 records a model change; executeBindings reads and clears the flags under
            // this same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared under the lock, a setItemModel that runs after this
            // point sets a fresh bit and is bound in a later pass.
            mDirtyFlags = 0;
        }
        com.privadex.speedipicker.models.Detail itemModel = mItemModel;
        java.lang.String itemModelDeliveryDate = null;
        java.lang.String itemModelOrderNumber = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both strings null; for example, setItemModel(null) sets flag
                // 0x1, and this pass then passes null text to both views.
                if (itemModel != null) {
                    // read itemModel.order_number
                    itemModelOrderNumber = itemModel.getOrder_number();
                    // read itemModel.delivery_date
                    itemModelDeliveryDate = itemModel.getDelivery_date();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNumber, itemModelOrderNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowTime, itemModelDeliveryDate);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces the value with 0x2
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): null
    flag mapping end*/
}
