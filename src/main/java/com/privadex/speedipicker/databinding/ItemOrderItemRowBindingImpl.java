/*
 * Concrete binding for the order-item row. Its layout binds no expressions, so the model is only
 * stored and never drives a view. The constructor fills four slots, passes them to the base class
 * and calls invalidateAll; every rebind after that only clears the flags. Bit 0x1 is never set
 * here, so mDirtyFlags only records whether a scheduled pass is still pending.
 */
package com.privadex.speedipicker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privadex.speedipicker.BR;
import com.privadex.speedipicker.R;

public class ItemOrderItemRowBindingImpl extends ItemOrderItemRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_product, 1);
        sViewsWithIds.put(R.id.productNameTv, 2);
        sViewsWithIds.put(R.id.quentityTv, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;
    public ItemOrderItemRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root layout, and indices 1 to 3 are the image and the two
        // text views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemOrderItemRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's binding tag once the views have been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is ever set in this class, so hasPendingBindings is true only
                // between this call and the next executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.itemModel returns false. A value that is not an Item fails the
        // cast.
        if (BR.itemModel == variableId) {
            setItemModel((com.privadex.speedipicker.models.Item) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // The layout binds no expressions to the item, so no rebind is requested.
    public void setItemModel(@Nullable com.privadex.speedipicker.models.Item ItemModel) {
        this.mItemModel = ItemModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write, so this only zeroes the flags under the lock invalidateAll
        // uses, which ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): null
    flag mapping end*/
}
