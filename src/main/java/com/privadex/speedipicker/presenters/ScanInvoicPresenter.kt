/*
 * Reports scans made while an order is processed: a weighed product's barcode, an invoice barcode
 * and a price barcode, each sent to the product API for that order. All three run on the io
 * scheduler, return on the main thread and follow one rule. A response whose message is "Order
 * Canceled" shows the cancellation pop-up, whose button restarts MainActivity in a cleared task;
 * any other response goes to the view. Errors from all three go to onChangeOrderStatusFailed, but
 * only when the throwable is non-null. Each method uses its own context parameter, which shadows
 * the private field.
 */
package com.privadex.speedipicker.presenters

import android.content.Context
import android.content.Intent
import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.contracts.ScanInvoicContract
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.KgScanModel
import com.privadex.speedipicker.utils.OnOrderCanceled
import com.privadex.speedipicker.utils.Utilities
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

class ScanInvoicPresenter(context: Context?, view: ScanInvoicContract.View) : ScanInvoicContract.Presenter {

    @Volatile
    private var view: ScanInvoicContract.View? = view

    @Volatile
    private var context: Context? = context
    /**
     * Unlike the other two scans, the order id and barcode go to getScanKgWight as plain strings
     * rather than request bodies.
     */
    override fun ScanKgWight(context: Context?, order_id: String, product_barcode: String) {
        ApiClient.getProductApi()?.getScanKgWight(order_id,product_barcode)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ model: KgScanModel? ->
                if (model?.message == "Order Canceled") {
                    // The context argument is asserted non-null here, so callers must pass one
                    // whenever the order may have been cancelled.
                    Utilities.showAlertOrderCancelledPopUp(context!!, object : OnOrderCanceled {
                        override fun onOrderCancelledClicked() {
                            val intent = Intent(context, MainActivity::class.java)
                            // CLEAR_TASK together with NEW_TASK removes the current stack, so the
                            // user lands on MainActivity with nothing left behind it.
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                            context?.startActivity(intent)
                        }
                    })
                } else {
                    // The barcode that was scanned is handed back together with the model, so the
                    // view receives both in one callback.
                    view?.onScanKgWightSuccess(model!!, product_barcode)
                }
            }, { throwable: Throwable? ->
                if (throwable != null) {
                    view?.onChangeOrderStatusFailed(
                        throwable
                    )
                }
            })
    }

    /**
     * forced is sent as a text field like the other two, and its value is passed through
     * unchanged.
     */
    override fun ScanInvoic(context: Context?, order_id: String, invoice_barcode: String, forced: String) {
        val order_id = RequestBody.create(MediaType.parse("text/plain"), order_id)
        val invoice_barcode = RequestBody.create(MediaType.parse("text/plain"), invoice_barcode)
        val forced = RequestBody.create(MediaType.parse("text/plain"),forced)
        ApiClient.getProductApi()?.inViceStatus(order_id,invoice_barcode,forced)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ model: DeafultModel? ->
                if (model?.message == "Order Canceled") {
                    Utilities.showAlertOrderCancelledPopUp(context!!, object : OnOrderCanceled {
                        override fun onOrderCancelledClicked() {
                            val intent = Intent(context, MainActivity::class.java)
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                            context?.startActivity(intent)
                        }
                    })
                } else {
                    // Invoice and price scans both end in onScanSuccess, so the view gets the same
                    // callback for either.
                    view?.onScanSuccess(model!!)
                }
            }, { throwable: Throwable? ->
                if (throwable != null) {
                    view?.onChangeOrderStatusFailed(
                        throwable
                    )
                }
            })
    }

    override fun ScanPrice(context: Context?, order_id: String, price_barcode: String) {
        val order_id = RequestBody.create(MediaType.parse("text/plain"), order_id)
        val price_barcode = RequestBody.create(MediaType.parse("text/plain"), price_barcode)
        // Takes only the order id and the price barcode, with no forced field.
        ApiClient.getProductApi()?.priceBarcodeStatus(order_id,price_barcode)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ model: DeafultModel? ->
                if (model?.message == "Order Canceled") {
                    Utilities.showAlertOrderCancelledPopUp(context!!, object : OnOrderCanceled {
                        override fun onOrderCancelledClicked() {
                            val intent = Intent(context, MainActivity::class.java)
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                            context?.startActivity(intent)
                        }
                    })
                } else {
                    view?.onScanSuccess(model!!)
                }
            }, { throwable: Throwable? ->
                if (throwable != null) {
                    view?.onChangeOrderStatusFailed(
                        throwable
                    )
                }
            })
    }


}
