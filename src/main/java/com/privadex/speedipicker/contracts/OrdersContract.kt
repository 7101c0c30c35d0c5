/*
 * Pairs an orders view with a presenter that loads the current order list, the history order list
 * and the cancellation reasons. Both list loads share one failure callback that takes a message
 * string, while a reasons failure carries a nullable Throwable.
 */
package com.privadex.speedipicker.contracts

import com.privadex.speedipicker.models.CancellationReasonModel
import com.privadex.speedipicker.models.HistoryOrderModel
import com.privadex.speedipicker.models.OrdersModel

interface OrdersContract {

    interface View {
        fun onGetOrdersListsSuccess(data: OrdersModel);
        fun onGetHistoryOrdersListsSuccess(data: HistoryOrderModel);
        fun onGetOrderslListsFailed(message: String);
        fun getCancellationReasonsSuccess(data: List<CancellationReasonModel>);
        fun failedToGetCancellationReasons(message: Throwable?);
    }

    interface Presenter {
        fun getOrdersLists();
        fun getHistoryOrdersLists();
        fun getCancellationReasons();
    }
}
