/*
 * Pairs an order-details view with a presenter that loads one order by id, confirms its
 * replacements, and requests order lists by type and a list of statuses. Loading details and
 * confirming replacements each have a success and a failure callback.
 */
package com.privadex.speedipicker.contracts

import com.privadex.speedipicker.models.ItemsModel
import com.privadex.speedipicker.models.OrderDetailsModel

interface OrderDetailsContract {

    interface View {
        fun onGetOrderDetailsSuccess(data: OrderDetailsModel);
        /**
         * Item status arrives through its own callback.
         */
        fun onGetOrderItemStatusSuccess(data: ItemsModel);
        fun onGetOrderDetailsFailed();
        fun onConfirmReplacementsSuccess(data: Boolean);
        fun onConfirmReplacementsFailed();

    }

    interface Presenter {
        fun GetOrderDetails(order_id: String);
        fun confirmReplacements(order_id: String);
        fun getOrdersListsType(type: String, statues: List<String>)
    }
}
