/*
 * Pairs an order-status view with a presenter that marks an order picked, changes, checks or swaps
 * its status, or cancels it with a reason id and note. Picking and status changes report failure
 * as a Throwable; swap and check have only success callbacks.
 */
package com.privadex.speedipicker.contracts

import android.content.Context
import com.privadex.speedipicker.models.DeafultModel

interface OrderStatusContract {

    interface View {
        fun onOrderPickedSuccess(data: DeafultModel)
        fun onOrderPickedFailed(message: Throwable)
        fun onChangeOrderStatusSuccess(data: DeafultModel)
        fun onChangeOrderStatusFailed(message: Throwable)
        fun onSwapSuccess(data: DeafultModel)
        fun oncheckSuccess(data: DeafultModel)
    }

    interface Presenter {
        fun orderPicked(orederId: String)
        fun ChangeOrderStatus(context: Context?, orederId: String, status: String)
        fun cancelOrder(context: Context?, orederId: String, cancellationReasonId: String, cancellationReasonNote: String)
        fun CheckStatus(context: Context?, orederId: String)
        fun SwapStatus(context: Context?, orederId: String)
    }
}
