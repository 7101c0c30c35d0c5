/*
 * Concrete binding for the done-item row that copies three ItemX values into text views.
 * setItemModel stores the model, sets dirty bit 0 and requests a rebind, while invalidateAll sets
 * bit 1. executeBindings later takes and clears the flags under the object lock and, if either bit
 * was set, reads sku, total_price and original_price from the model and writes them out. Views are
 * located once, in the constructor, through mapBindings, which fills a 13-slot array. The
 * dirty-flag word is the only mutable state shared between the setter and the rebind pass.
 */
package com.privadex.speedipicker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privadex.speedipicker.BR;
import com.privadex.speedipicker.R;

/**
 * @noinspection ALL
 */
public class DoneItemItemsRowBindingImpl extends DoneItemItemsRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to their slots in the bindings array, so that R.id.image_product lands in
        // slot 4 and is cast to ImageView in the constructor. Slots 0 to 3 are not listed here;
        // mapBindings fills them from the views' binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_product, 4);
        sViewsWithIds.put(R.id.product_nameTv, 5);
        sViewsWithIds.put(R.id.originalTv, 6);
        sViewsWithIds.put(R.id.quentity, 7);
        sViewsWithIds.put(R.id.lyl, 8);
        sViewsWithIds.put(R.id.quentity_itemTv, 9);
        sViewsWithIds.put(R.id.lyly, 10);
        sViewsWithIds.put(R.id.notFound_btn, 11);
        sViewsWithIds.put(R.id.lyle, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public DoneItemItemsRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the total slot count, one more than the highest index, 12, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DoneItemItemsRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags from the views that carry expressions once their slots are
        // resolved, leaving each tag free for other use.
        this.discountTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.sku.setTag(null);
        // Stores this binding on the root view so that it can later be retrieved from that view.
        setRootTag(root);
        // Forces a first bind before any model is set; with no model, all three texts receive
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 1 on its own is enough, since executeBindings tests
                // both bits with the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any dirty bit is set; executeBindings resets the word to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the itemModel variable is handled here; any other ID returns false so the caller
        // can tell it was ignored. A non-ItemX object passed under BR.itemModel throws
        // ClassCastException.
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
            // Set under the same lock that executeBindings uses to read and clear the flags, so a
            // change made during a bind pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemModel);
        // Notifies listeners first, then schedules executeBindings rather than running it at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is no field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, then work on the copy, so flags set by a
            // concurrent setItemModel survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.privadex.speedipicker.models.ItemX itemModel = mItemModel;
        java.lang.String itemModelTotal_price = null;
        java.util.List<java.lang.String> itemModelGetSku = null;
        java.lang.String itemModelGetOriginal_price = null;
        java.lang.String itemModelGetSkuGet0 = null;

        // Example: after construction dirtyFlags is 0x2, and after setItemModel alone it is 0x1;
        // 0x2 & 0x3 and 0x1 & 0x3 are both non-zero, so either path recomputes all three values.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all three strings null, which then clears the texts below.
                if (itemModel != null) {
                    // read itemModel.sku
                    itemModelGetSku = itemModel.getSku();
                    // read itemModel.total_price
                    itemModelTotal_price = itemModel.getTotal_price();
                    // read itemModel.original_price
                    itemModelGetOriginal_price = itemModel.getOriginal_price();
                }
                // read itemModel.sku.get(0)
                if (itemModelGetSku != null) {
                    // Only the first sku is shown; an empty list leaves it null.
                    itemModelGetSkuGet0 = getFromList(itemModelGetSku, 0);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // discountTv shows original_price and the TextView in slot 2 shows total_price, both
            // through the same setOriginPrice helper; sku is given the first sku string directly.
            com.privadex.speedipicker.utils.BindingProviders.setOriginPrice(this.discountTv, itemModelGetOriginal_price);
            com.privadex.speedipicker.utils.BindingProviders.setOriginPrice(this.mboundView2, itemModelTotal_price);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sku, itemModelGetSkuGet0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): null
    flag mapping end*/
}
