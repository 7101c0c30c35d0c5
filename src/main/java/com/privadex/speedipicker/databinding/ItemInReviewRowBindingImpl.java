/*
 * Binds one in-review row layout to an item model, and only the first SKU string from that model
 * reaches the screen. The constructor collects fourteen views into a slot array, passes them to
 * the base class, and then marks the binding dirty. setItemModel raises a dirty bit and schedules
 * a rebind. Later, executeBindings takes and clears the bits under the object's lock and writes
 * the text. mDirtyFlags is the shared state: bit 0x1 means the model changed and bit 0x2 means a
 * full rebind was requested.
 */
package com.privadex.speedipicker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privadex.speedipicker.BR;
import com.privadex.speedipicker.R;

public class ItemInReviewRowBindingImpl extends ItemInReviewRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slot 0 (the root) and slot 1 (the
        // sku text) are not listed here because mapBindings fills them from their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear, 2);
        sViewsWithIds.put(R.id.imageProduct, 3);
        sViewsWithIds.put(R.id.nameProductR, 4);
        sViewsWithIds.put(R.id.quentityR, 5);
        sViewsWithIds.put(R.id.bottomRescanBtn, 6);
        sViewsWithIds.put(R.id.notFoundrescanBtn, 7);
        sViewsWithIds.put(R.id.rescanBtn, 8);
        sViewsWithIds.put(R.id.bottomBtn, 9);
        sViewsWithIds.put(R.id.notFoundBtn, 10);
        sViewsWithIds.put(R.id.foundBtn, 11);
        sViewsWithIds.put(R.id.suggestedReplacementsLayout, 12);
        sViewsWithIds.put(R.id.suggestedReplacementsButton, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so the object counts as dirty until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    public ItemInReviewRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen is the slot count: the root, the sku text and the twelve ids above, at indices
        // 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemInReviewRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sku.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the sku text is written even if no model is ever set; in
        // that case it becomes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped. This is harmless
                // because 0x2 alone still passes the 0x3 mask in executeBindings.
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

    public void setItemModel(@Nullable com.privadex.speedipicker.models.ItemX ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the bindable property first, then requests the rebind that actually
        // refreshes the text.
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
        // Copies and zeroes the flags in one locked step. A setItemModel racing with this pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.privadex.speedipicker.models.ItemX itemModel = mItemModel;
        java.lang.String itemModelSkuGet0 = null;
        java.util.List<java.lang.String> itemModelSku = null;

        // Example: after setItemModel the flags are 0x1, and 0x1 & 0x3 = 1, so the list is read.
        // With flags at 0 nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemModel != null) {
                    // read itemModel.sku
                    itemModelSku = itemModel.getSku();
                }


                // A null model or a null or empty list leaves the text null.
                if (itemModelSku != null) {
                    // read itemModel.sku.get(0)
                    itemModelSkuGet0 = getFromList(itemModelSku, 0);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sku, itemModelSkuGet0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): null
    flag mapping end*/
}
