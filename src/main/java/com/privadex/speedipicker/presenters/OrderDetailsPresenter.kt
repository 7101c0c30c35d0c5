package com.privadex.speedipicker.presenters

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.privadex.speedipicker.Init
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.contracts.OrderDetailsContract
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.ItemsModel
import com.privadex.speedipicker.models.OrderDetailsModel
import com.privadex.speedipicker.utils.Utilities
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads an order and its items by status, and confirms its replacements. Every reply first closes
 * the shared progress dialog (Utilities.showProccessDialog) that the screens open before asking.
 * The fragments build this with a null context, so an "Order Canceled" reply is passed on as the
 * "Order Canceled" local broadcast, which the order screens answer with the cancelled popup.
 */
class OrderDetailsPresenter(context: Context?, view: OrderDetailsContract.View) :
    OrderDetailsContract.Presenter {
    @Volatile
    private var view: OrderDetailsContract.View? = view

    @Volatile
    private var context: Context? = context

    override fun GetOrderDetails(order_id: String) {
        ApiClient.productApi?.getOrderDetails(order_id)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { model: OrderDetailsModel ->
                    Utilities.dismissProccessDialog()
                    if (model.message == "Order Canceled") {
                        orderCanceled()
                    } else {
                        view?.onGetOrderDetailsSuccess(model)
                    }
                },
                { throwable: Throwable ->
                    Utilities.dismissProccessDialog()
                    view?.onGetOrderDetailsFailed()
                })
    }

    /**
     * Asks for the order's items whose status is in statues; a failure goes to
     * onGetOrderDetailsFailed, the contract's only failure callback for loading.
     */
    override fun getOrdersListsType(type: String, statues: List<String>) {
        ApiClient.productApi?.getOrderDetails(type, Utilities.createStatusHashMapBody(statues))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { model: ItemsModel ->
                    Utilities.dismissProccessDialog()
                    if (model.message == "Order Canceled") {
                        orderCanceled()
                    } else {
                        view?.onGetOrderItemStatusSuccess(model)
                    }
                },
                { throwable: Throwable ->
                    Utilities.dismissProccessDialog()
                    view?.onGetOrderDetailsFailed()
                })
    }

    override fun confirmReplacements(order_id: String) {
        ApiClient.productApi?.confirmReplacements(order_id)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { model: DeafultModel ->
                    Utilities.dismissProccessDialog()
                    if (model.message == "Order Canceled") {
                        orderCanceled()
                    } else {
                        view?.onConfirmReplacementsSuccess(model.success)
                    }
                },
                { throwable: Throwable ->
                    Utilities.dismissProccessDialog()
                    view?.onConfirmReplacementsFailed()
                })
    }

    private fun orderCanceled() {
        LocalBroadcastManager.getInstance(Init.instance).sendBroadcast(Intent("Order Canceled"))
    }
}
