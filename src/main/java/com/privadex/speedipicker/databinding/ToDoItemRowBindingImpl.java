/*
 * Concrete binding for the to_do_item_row layout that shows only the first sku of an ItemX. The
 * other eight child views are captured for callers but receive no data here. setItemModel stores
 * the model, sets flag 0x1 and requests a rebind, while invalidateAll sets the full-rebind flag
 * 0x2. executeBindings swaps the flags out under the object lock and, when either flag is set,
 * reads the sku list and writes its first entry into the sku TextView. The constructor ends in
 * invalidateAll, so a first pass can run before any model is set, and it then writes null text.
 */
package com.privadex.speedipicker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privadex.speedipicker.BR;
import com.privadex.speedipicker.R;

public class ToDoItemRowBindingImpl extends ToDoItemRowBinding    {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 9 come from these ids. Slot 0 is the root and slot 1 is the sku view; neither
        // has an entry here.
        sViewsWithIds.put(R.id.imageProduct, 2);
        sViewsWithIds.put(R.id.nameProduct, 3);
        sViewsWithIds.put(R.id.quentity, 4);
        sViewsWithIds.put(R.id.store_stock_tv, 5);
        sViewsWithIds.put(R.id.current_price_tv, 6);
        sViewsWithIds.put(R.id.price_warning_img, 7);
        sViewsWithIds.put(R.id.notFoundBtn, 8);
        sViewsWithIds.put(R.id.foundBtn, 9);
    }
    // flag 0 (0x1L): itemModel
    // flag 1 (0x2L): full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ToDoItemRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the sku text and the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToDoItemRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sku.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so a pending model flag is dropped in favour of the
                // full rebind. executeBindings treats both flags alike through the 0x3 mask.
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
            // false tells the caller the id is not one this binding knows. A known id with a
            // non-ItemX value fails at the cast above.
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.privadex.speedipicker.models.ItemX ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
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
            // Clearing inside the lock lets a setItemModel call that arrives mid-pass set its flag
            // again and trigger another pass.
            mDirtyFlags = 0;
        }
        com.privadex.speedipicker.models.ItemX itemModel = mItemModel;
        java.lang.String itemModelSkuGet0 = null;
        java.util.List<java.lang.String> itemModelSku = null;

        // Example: after invalidateAll, dirtyFlags is 0x2 and 0x2 & 0x3 is 2, so the sku is read
        // even though the model flag is clear.
        if ((dirtyFlags & 0x3L) != 0) {
                if (itemModel != null) {
                    // read itemModel.sku
                    itemModelSku = itemModel.getSku();
                }


                // Only the first sku is shown. A null model or a null or empty list leaves the
                // text null.
                if (itemModelSku != null) {
                    // read itemModel.sku.get(0)
                    itemModelSkuGet0 = getFromList(itemModelSku, 0);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sku, itemModelSkuGet0);
        }
    }
}
