/*
 * Binds a Details product to the print layout, writing its order number into two text views and
 * its delivery date into a third. The constructor lets mapBindings collect fifteen views into an
 * array. It hands slots 4 to 14 to the base class, keeps slots 0 to 3 itself, and then marks
 * everything dirty. setProduct and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the binding's own lock and rewrites the
 * three views.
 */
package com.privadex.speedipicker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.privadex.speedipicker.BR;
import com.privadex.speedipicker.R;

public class ActivityPrintBindingImpl extends ActivityPrintBinding {

    /**
     * With no included sub-layouts, mapBindings has nothing to nest.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id in the layout to its slot in the bindings array. Slots 0 to 3
        // are not listed; mapBindings fills them with the root and the three text views that carry
        // bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.orderNo, 4);
        sViewsWithIds.put(R.id.closeBtn, 5);
        sViewsWithIds.put(2131296543, 6);
        sViewsWithIds.put(R.id.counts, 7);
        sViewsWithIds.put(2131296466, 8);
        sViewsWithIds.put(2131296469, 9);
        sViewsWithIds.put(R.id.summeryLL, 10);
        sViewsWithIds.put(2131296465, 11);
        sViewsWithIds.put(2131296547, 12);
        sViewsWithIds.put(R.id.numberCopy, 13);
        sViewsWithIds.put(2131296551, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 15 slots, enough for the highest index, 14, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches. Each cast must match the
        // view type in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The first full bind is requested here, so the views are filled even if setProduct is
        // never called; in that case all three receive null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs in bit 0x2. executeBindings tests both bits with
                // mask 0x3, so 0x2 & 0x3 = 2 counts as a change and all three views are rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bit stays set from a setProduct or invalidateAll until the next executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the value was not taken.
        if (BR.product == variableId) {
            setProduct((com.privadex.speedipicker.models.Details) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.privadex.speedipicker.models.Details Product) {
        // The product is stored before the flag is raised, so any rebind triggered below sees the
        // new value. Flags 0x0 become 0x1, and 0x1 & 0x3 is nonzero.
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    /**
     * No observable fields are registered. Edits inside a Details object after it is set therefore
     * do not refresh the views; call setProduct again or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setProduct that arrives during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productDeliveryDate = null;
        java.lang.String productOrderNumber = null;
        // mProduct is read once into a local, so both getters see the same object.
        com.privadex.speedipicker.models.Details product = mProduct;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null product both strings stay null and are written as null below.
                if (product != null) {
                    // read product.delivery_date
                    productDeliveryDate = product.getDelivery_date();
                    // read product.order_number
                    productOrderNumber = product.getOrder_number();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The order number goes into two views and the delivery date into the third.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, productOrderNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, productOrderNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, productDeliveryDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): null
    flag mapping end*/
}
