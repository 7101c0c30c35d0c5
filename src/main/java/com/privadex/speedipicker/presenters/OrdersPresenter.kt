/*
 * Fetches three lists from the product API (current orders, past orders and cancellation reasons)
 * and hands each result or error back to the view. Every method follows one pattern: the request
 * is subscribed on the io scheduler and observed on the Android main thread. It is then routed to
 * a success or failure callback of the view, so the view can update its UI directly.
 */
package com.privadex.speedipicker.presenters

import android.content.Context

import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.contracts.OrdersContract
import com.privadex.speedipicker.utils.ApiError

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class OrdersPresenter(context: Context?, view: OrdersContract.View?) : OrdersContract.Presenter {

    /**
     * Volatile so that a write on one thread is seen by readers on others; the callbacks
     * themselves run on the main thread because of observeOn.
     */
    @Volatile
    private var context: Context? = null

    @Volatile
    private var view: OrdersContract.View? = null

    init {
        this.context = context
        this.view = view
    }

    override fun getOrdersLists() {

        // If getProductApi() returns null, the safe-call chain stops and the view gets neither
        // callback.
        ApiClient.getProductApi()?.getOrderLists()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {

                    view?.onGetOrdersListsSuccess(it)

                }, Consumer {

                    // The error is reported only while a view is attached, and the text sent is
                    // whatever message ApiError builds from the throwable.
                    if (it != null && view != null) {

                        val error = ApiError(it)

                        view?.onGetOrderslListsFailed(error.message)

                    }

                })
    }

    override fun getHistoryOrdersLists() {

        // Same flow as getOrdersLists against the history endpoint, and failures go to the same
        // onGetOrderslListsFailed callback.
        ApiClient.getProductApi()?.getHistoryOrderLists()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {

                    view?.onGetHistoryOrdersListsSuccess(it)

                }, Consumer {

                    if (it != null && view != null) {

                        val error = ApiError(it)

                        view?.onGetOrderslListsFailed(error.message)

                    }

                })
    }

    override fun getCancellationReasons() {

        ApiClient.getProductApi()?.getCancellationReasons()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {

                    view?.getCancellationReasonsSuccess(it)

                }, Consumer {

                    if (it != null && view != null) {

                        // Unlike the other two methods, the raw throwable is handed over without
                        // being wrapped in ApiError.
                        view?.failedToGetCancellationReasons(it)

                    }

                })
    }
}
