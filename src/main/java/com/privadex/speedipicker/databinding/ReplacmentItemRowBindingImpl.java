/*
 * Keeps a replacement row's two price views in step with one ItemX model. setItemModel or
 * setVariable stores the model, sets flag 0x1 and asks for a rebind, while invalidateAll sets the
 * full-rebind flag 0x2 instead. executeBindings later takes and clears the flags under the object
 * lock. If either flag was set, it pushes the model's original and total price strings through
 * BindingProviders.setOriginPrice. The constructor ends with invalidateAll, so a first pass can
 * run before any model is set, and it then writes nulls.
 */
package com.privadex.speedipicker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privadex.speedipicker.BR;
import com.privadex.speedipicker.R;

/**
 * Binds one ItemX to this row. Only the item model is accepted, and both price views are
 * refreshed from it on every pass.
 */
public class ReplacmentItemRowBindingImpl extends ReplacmentItemRowBinding    {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each key is paired with a slot index in the array that mapBindings fills. Slots 0 to 2
        // have no entry here, so mapBindings obtains them another way.
        sViewsWithIds.put(2131296455, 3);
        sViewsWithIds.put(R.id.llinear, 4);
        sViewsWithIds.put(2131296503, 5);
        sViewsWithIds.put(2131296529, 6);
        sViewsWithIds.put(2131296562, 7);
        sViewsWithIds.put(2131296571, 8);
    }
    // flag 0 (0x1L): itemModel
    // flag 1 (0x2L): full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Taken from slot 2. executeBindings writes the model's total price to it through
     * BindingProviders.setOriginPrice.
     */
    @NonNull
    private final android.widget.TextView totalPriceView;

    public ReplacmentItemRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root at index 0 and the views at 1 to 8. The private constructor
        // below casts each slot to the view type the base class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ReplacmentItemRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[8]
            );
        this.discountTv.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.totalPriceView = (android.widget.TextView) bindings[2];
        this.totalPriceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, so any pending 0x1 is folded into
                // the full rebind. executeBindings handles both flags the same way because it
                // tests 0x3.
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
        if (BR.itemModel == variableId) {
            setItemModel((com.privadex.speedipicker.models.ItemX) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.privadex.speedipicker.models.ItemX ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // ORing keeps any pending full-rebind flag, so both reasons survive until
            // executeBindings clears them together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock means a setItemModel call made while this pass
            // runs sets a fresh flag and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.privadex.speedipicker.models.ItemX itemModel = mItemModel;
        java.lang.String itemModelTotalPrice = null;
        java.lang.String itemModelOriginalPrice = null;

        // Example: after setItemModel alone, dirtyFlags is 0x1 and 0x1 & 0x3 is 1, so both strings
        // are read. A null model leaves both of them null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (itemModel != null) {
                    // read itemModel.totalPrice
                    itemModelTotalPrice = itemModel.getTotal_price();
                    // read itemModel.originalPrice
                    itemModelOriginalPrice = itemModel.getOriginal_price();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.privadex.speedipicker.utils.BindingProviders.setOriginPrice(this.discountTv, itemModelOriginalPrice);
            com.privadex.speedipicker.utils.BindingProviders.setOriginPrice(this.totalPriceView, itemModelTotalPrice);
        }
    }
}
