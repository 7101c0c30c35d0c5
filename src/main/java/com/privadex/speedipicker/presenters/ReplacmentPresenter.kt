/*
 * Sends three product requests for an order through the product API: fetching replacement options
 * for a product, swapping a product for another, and adding a product. Each request runs on the io
 * scheduler and delivers its result on the Android main thread. Every response is first checked
 * for the message "Order Canceled". If it matches, a cancellation pop-up is shown and its button
 * restarts MainActivity in a cleared task; otherwise the result goes to the view. Errors from all
 * three calls go to onGetReplacmentFailed, and the throwable is dropped.
 */
package com.privadex.speedipicker.presenters

import android.content.Context
import android.content.Intent
import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.contracts.ReplacmentContract
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.ReplacmentModel
import com.privadex.speedipicker.utils.OnOrderCanceled
import com.privadex.speedipicker.utils.Utilities
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

class ReplacmentPresenter(context: Context?, view: ReplacmentContract.View) : ReplacmentContract.Presenter {

    @Volatile
    private var view: ReplacmentContract.View? = view

    @Volatile
    var context: Context? = context
    /**
     * This method takes no context argument, so the pop-up and the restart use the context field
     * set by the constructor.
     */
    override fun GetReplacment(product_id: String) {
        // If getProductApi returns null, the safe calls skip the whole chain and the view gets no
        // callback at all.
        ApiClient.getProductApi()?.getReplacment(product_id)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ model: ReplacmentModel? ->
                if (model?.message == "Order Canceled") {
                    // The message is compared exactly, so any other text or a null message falls
                    // through to the success branch.
                    Utilities.showAlertOrderCancelledPopUp(context!!, object : OnOrderCanceled {
                        override fun onOrderCancelledClicked() {
                            val intent = Intent(context, MainActivity::class.java)
                            // NEW_TASK with CLEAR_TASK drops the existing activity stack so
                            // MainActivity becomes the only screen; NEW_TASK also lets
                            // startActivity run from a context that is not an activity.
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                            context?.startActivity(intent)
                        }
                    })
                } else {
                    view?.onGetReplacmentSuccess(model!!)
                }
            }, { throwable: Throwable? -> view?.onGetReplacmentFailed() })

    }

    /**
     * The context parameter shadows the field, so the pop-up and restart in this method use the
     * caller's context.
     */
    override fun replaceProduct(
        context: Context?,
        orederId: String,
        product_id: String,
        new_product_id: String,
        quantity: String
    ) {
        // Each string is wrapped as a text/plain body, and the four bodies go to changeProduct as
        // order, old product, new product, quantity.
        val order_id = RequestBody.create(MediaType.parse("text/plain"), orederId)
        val product_id = RequestBody.create(MediaType.parse("text/plain"), product_id)
        val new_product_id = RequestBody.create(MediaType.parse("text/plain"), new_product_id)
        val quantity = RequestBody.create(MediaType.parse("text/plain"), quantity)
        ApiClient.getProductApi()?.changeProduct(order_id, product_id, new_product_id, quantity)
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
                    // A successful swap is reported through onReplaceProduct, the same callback
                    // addProduct uses, so the view cannot tell the two apart by callback.
                    view?.onReplaceProduct(model!!)
                }
            }, { throwable: Throwable? -> view?.onGetReplacmentFailed() })
    }

    override fun addProduct(context: Context?, orederId: String, product_id: String, quantity: String) {
        val order_id = RequestBody.create(MediaType.parse("text/plain"), orederId)
        val product_id = RequestBody.create(MediaType.parse("text/plain"), product_id)
        val quantity = RequestBody.create(MediaType.parse("text/plain"), quantity)
        // Sends the same order, product and quantity fields as changeProduct but no new product
        // id.
        ApiClient.getProductApi()?.addProduct(order_id,product_id,quantity)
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
                    view?.onReplaceProduct(model!!)
                }
            }, { throwable: Throwable? -> view?.onGetReplacmentFailed() })
    }
}
