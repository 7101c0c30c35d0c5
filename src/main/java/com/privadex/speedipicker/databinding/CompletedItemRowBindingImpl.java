/*
 * Fills the completed_item_row views from an Item. The original price goes to discountTv and the
 * total price to an unnamed TextView, both through BindingProviders.setOriginPrice. A long bit
 * mask records what is stale: setItemModel and invalidateAll set bits and request a rebind.
 * executeBindings later reads and clears the mask under the object's lock before touching any
 * view. Changes inside an Item are not observed; the views refresh after setItemModel or
 * invalidateAll.
 */
package com.privadex.speedipicker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privadex.speedipicker.BR;
import com.privadex.speedipicker.R;
import com.privadex.speedipicker.utils.BindingProviders;

/**
 * An implementation of {@link CompletedItemRowBinding}
 * that supports Data Binding.
 */

public class CompletedItemRowBindingImpl extends CompletedItemRowBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Maps layout ids to slots in the bindings array. Slots 0 to 2 hold the root, discountTv
		// and the price TextView, which are found by their binding tags rather than by id; that is
		// why the constructor clears those tags.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.imageProduct, 3);
		sViewsWithIds.put(R.id.itemProduct, 4);
		sViewsWithIds.put(R.id.quentityItem, 5);
		sViewsWithIds.put(R.id.originalTv, 6);
		sViewsWithIds.put(R.id.quentity, 7);
	}

	/**
	 * Starts with every bit set, so a fresh binding reports pending work. Bit 0x1 means the item
	 * changed, and bit 0x2 means everything is invalid.
	 */
	private long mDirtyFlags = -1;

	public CompletedItemRowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 8 is the size of the bindings array, one slot for each index from 0 to 7.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
				sViewsWithIds));
	}

	private CompletedItemRowBindingImpl(DataBindingComponent bindingComponent, View root,
										Object[] bindings) {
        // The array indices follow sViewsWithIds; for example, quentityItem comes from slot 5 and
        // quentity from slot 7. The argument order must match the base constructor, not the slot
        // order.
        super(bindingComponent, root, 0,
            (android.widget.TextView) bindings[1],
            (android.widget.ImageView) bindings[3],
            (android.widget.TextView) bindings[4],
            (android.widget.TextView) bindings[6],
            (android.widget.TextView) bindings[7],
            (android.widget.TextView) bindings[5]
        );
        this.discountTv.setTag(null);

        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];

        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];

        this.mboundView2.setTag(null);

        setRootTag(root);

        // Marks the whole binding stale, so the first rebind runs even if no item is ever set and
        // writes null prices into both views.
        invalidateAll();

	}
private final android.widget.RelativeLayout mboundView0;
private final android.widget.TextView mboundView2;
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// This assigns rather than ORs; 0x2 alone already passes the 0x3 test in
			// executeBindings.
			mDirtyFlags = 0x2L;
		}

		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if(mDirtyFlags != 0) {
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Any other id is reported as not set by returning false.
		if(BR.itemModel == variableId) {

			setItemModel((com.privadex.speedipicker.models.Item) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setItemModel(@Nullable com.privadex.speedipicker.models.Item ItemModel) {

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
			mDirtyFlags = 0;
		}

		java.lang.String itemModelOriginal_price = null;
		java.lang.String itemModelTotal_price = null;
		com.privadex.speedipicker.models.Item itemModel = mItemModel;

		// Example: after setItemModel alone the mask is 0x1, and 0x1 & 0x3 is non-zero, so both
		// prices are read. With a null item they stay null and are still written below.
		if (((dirtyFlags & 0x3L) != 0) && (itemModel != null)) {

			itemModelOriginal_price = itemModel.getOriginal_price();
			itemModelTotal_price = itemModel.getTotal_price();

		}

		if ((dirtyFlags & 0x3L) != 0) {

			BindingProviders.setOriginPrice(this.discountTv, itemModelOriginal_price);

			BindingProviders.setOriginPrice(this.mboundView2, itemModelTotal_price);
		}
	}
}
