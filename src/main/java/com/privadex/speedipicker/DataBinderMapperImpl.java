/*
 * Turns a layout resource id plus its inflated root view into the generated binding object for
 * that layout. getDataBinder first maps the resource id to a small local code through a table
 * filled at class load, then checks that the root view carries the expected tag before
 * constructing the matching binding class. A second table, keyed by tag string, lets getLayoutId
 * go the opposite way, and a third resolves bindable variable ids to names. getLayoutId and
 * convertBrIdToString need no view, while getDataBinder requires a tagged root.
 * collectDependencies returns the base adapters mapper as this mapper's single dependency.
 */
package com.privadex.speedipicker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privadex.speedipicker.databinding.ActivityOrderDetailsBindingImpl;
import com.privadex.speedipicker.databinding.ActivityOrderPenddingBindingImpl;
import com.privadex.speedipicker.databinding.ActivityPickingOrderBindingImpl;
import com.privadex.speedipicker.databinding.ActivityPrintBindingImpl;
import com.privadex.speedipicker.databinding.CompletedItemRowBindingImpl;
import com.privadex.speedipicker.databinding.DoneItemItemsRowBindingImpl;
import com.privadex.speedipicker.databinding.HistoryOrderItemRowBindingImpl;
import com.privadex.speedipicker.databinding.ItemInReviewRowBindingImpl;
import com.privadex.speedipicker.databinding.ItemOrderItemRowBindingImpl;
import com.privadex.speedipicker.databinding.OrderItemRowBindingImpl;
import com.privadex.speedipicker.databinding.OrderOnHoldItemRowBindingImpl;
import com.privadex.speedipicker.databinding.ReplacmentItemRowBindingImpl;
import com.privadex.speedipicker.databinding.ToDoItemRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
     * mean "layout not handled here".
     */
    private static final int LAYOUT_ACTIVITYORDERDETAILS = 1;
    private static final int LAYOUT_ACTIVITYORDERPENDDING = 2;
    private static final int LAYOUT_ACTIVITYPICKINGORDER = 3;
    private static final int LAYOUT_ACTIVITYPRINT = 4;
    private static final int LAYOUT_COMPLETEDITEMROW = 5;
    private static final int LAYOUT_DONEITEMITEMSROW = 6;
    private static final int LAYOUT_HISTORYORDERITEMROW = 7;
    private static final int LAYOUT_ITEMINREVIEWROW = 8;
    private static final int LAYOUT_ITEMORDERITEMROW = 9;
    private static final int LAYOUT_ORDERITEMROW = 10;
    private static final int LAYOUT_ORDERONHOLDITEMROW = 11;
    private static final int LAYOUT_REPLACMENTITEMROW = 12;
    private static final int LAYOUT_TODOITEMROW = 13;
    /**
     * The initial capacity of 13 matches the thirteen layouts put in the static block below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

    static {
        // Each layout resource id maps to exactly one local code. A layout left out of this table
        // makes getDataBinder return null for it instead of throwing.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_details, LAYOUT_ACTIVITYORDERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_pendding, LAYOUT_ACTIVITYORDERPENDDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picking_order, LAYOUT_ACTIVITYPICKINGORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print, LAYOUT_ACTIVITYPRINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.completed_item_row, LAYOUT_COMPLETEDITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.done_item_items_row, LAYOUT_DONEITEMITEMSROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_order_item_row, LAYOUT_HISTORYORDERITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_in_review_row, LAYOUT_ITEMINREVIEWROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_item_row, LAYOUT_ITEMORDERITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_item_row, LAYOUT_ORDERITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_on_hold_item_row, LAYOUT_ORDERONHOLDITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.replacment_item_row, LAYOUT_REPLACMENTITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.to_do_item_row, LAYOUT_TODOITEMROW);
    }

    /**
     * Example: passing R.layout.activity_print finds code 4, and the root's tag must then equal
     * "layout/activity_print_0" or the call throws IllegalArgumentException. An unknown layout id
     * returns null, and a known layout whose root has no tag throws RuntimeException.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // An id absent from the table comes back as 0, which the next check treats as "not handled
        // here".
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is read only after the id lookup succeeds, so views of layouts this mapper does
        // not know never raise the missing-tag exception.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts exactly one tag string, the same string keyed in InnerLayoutIdLookup
        // for that layout. Changing a tag in one place but not the other breaks the round trip
        // between getLayoutId and getDataBinder.
        switch (localizedLayoutId) {
            case LAYOUT_ACTIVITYORDERDETAILS:
                if ("layout/activity_order_details_0".equals(tag)) {
                    return new ActivityOrderDetailsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYORDERPENDDING:
                if ("layout/activity_order_pendding_0".equals(tag)) {
                    return new ActivityOrderPenddingBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_pendding is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYPICKINGORDER:
                if ("layout/activity_picking_order_0".equals(tag)) {
                    return new ActivityPickingOrderBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_picking_order is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYPRINT:
                if ("layout/activity_print_0".equals(tag)) {
                    return new ActivityPrintBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_print is invalid. Received: " + tag);
            case LAYOUT_COMPLETEDITEMROW:
                if ("layout/completed_item_row_0".equals(tag)) {
                    return new CompletedItemRowBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for completed_item_row is invalid. Received: " + tag);
            case LAYOUT_DONEITEMITEMSROW:
                if ("layout/done_item_items_row_0".equals(tag)) {
                    return new DoneItemItemsRowBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for done_item_items_row is invalid. Received: " + tag);
            case LAYOUT_HISTORYORDERITEMROW:
                if ("layout/history_order_item_row_0".equals(tag)) {
                    return new HistoryOrderItemRowBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for history_order_item_row is invalid. Received: " + tag);
            case LAYOUT_ITEMINREVIEWROW:
                if ("layout/item_in_review_row_0".equals(tag)) {
                    return new ItemInReviewRowBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_in_review_row is invalid. Received: " + tag);
            case LAYOUT_ITEMORDERITEMROW:
                if ("layout/item_order_item_row_0".equals(tag)) {
                    return new ItemOrderItemRowBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_order_item_row is invalid. Received: " + tag);
            case LAYOUT_ORDERITEMROW:
                if ("layout/order_item_row_0".equals(tag)) {
                    return new OrderItemRowBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_item_row is invalid. Received: " + tag);
            case LAYOUT_ORDERONHOLDITEMROW:
                if ("layout/order_on_hold_item_row_0".equals(tag)) {
                    return new OrderOnHoldItemRowBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_on_hold_item_row is invalid. Received: " + tag);
            case LAYOUT_REPLACMENTITEMROW:
                if ("layout/replacment_item_row_0".equals(tag)) {
                    return new ReplacmentItemRowBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for replacment_item_row is invalid. Received: " + tag);
            case LAYOUT_TODOITEMROW:
                if ("layout/to_do_item_row_0".equals(tag)) {
                    return new ToDoItemRowBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for to_do_item_row is invalid. Received: " + tag);
            // This is not reached for any code stored in the lookup, since all thirteen codes have
            // a case above.
            default:
                return null;
        }
    }

    /**
     * This overload takes several root views for one layout. A null or empty array, or an unknown
     * layout id, returns null, and a known layout whose first view lacks a tag throws.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        // Only the first view's tag is checked; the remaining views are not inspected.
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Even when the first view is tagged, no binding is constructed here, so every path that
        // does not throw returns null.
        return null;
    }

    /**
     * Reverse lookup from a binding tag to its layout resource id. For example,
     * "layout/order_item_row_0" gives R.layout.order_item_row, while a null or unrecognised tag
     * gives 0.
     */
    public int getLayoutId(String tag) {
        Integer layoutId;
        // Because || short-circuits, the assignment runs only for a non-null tag. A HashMap miss
        // yields null, which also leads to the 0 result.
        if (tag == null || (layoutId = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        // Unboxing cannot throw here, since the null case has already returned.
        return layoutId;
    }

    /**
     * For example, 2 gives "orderModel". An id outside 0 to 3 gets null from SparseArray.get.
     */
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Each call builds a new list holding one new base adapters mapper.
     */
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the same id-to-name pairs as BR and must stay in step with it. As a nested class, it
     * is initialised only when sKeys is first used.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(4);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "itemModel");
            sKeys.put(2, "orderModel");
            sKeys.put(3, "product");
        }
    }

    /**
     * Tag-to-layout-id table read only by getLayoutId. Its keys are the tag strings getDataBinder
     * compares against, each ending in "_0".
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(13);

        static {
            sKeys.put("layout/activity_order_details_0", R.layout.activity_order_details);
            sKeys.put("layout/activity_order_pendding_0", R.layout.activity_order_pendding);
            sKeys.put("layout/activity_picking_order_0", R.layout.activity_picking_order);
            sKeys.put("layout/activity_print_0", R.layout.activity_print);
            sKeys.put("layout/completed_item_row_0", R.layout.completed_item_row);
            sKeys.put("layout/done_item_items_row_0", R.layout.done_item_items_row);
            sKeys.put("layout/history_order_item_row_0", R.layout.history_order_item_row);
            sKeys.put("layout/item_in_review_row_0", R.layout.item_in_review_row);
            sKeys.put("layout/item_order_item_row_0", R.layout.item_order_item_row);
            sKeys.put("layout/order_item_row_0", R.layout.order_item_row);
            sKeys.put("layout/order_on_hold_item_row_0", R.layout.order_on_hold_item_row);
            sKeys.put("layout/replacment_item_row_0", R.layout.replacment_item_row);
            sKeys.put("layout/to_do_item_row_0", R.layout.to_do_item_row);
        }
    }
}
