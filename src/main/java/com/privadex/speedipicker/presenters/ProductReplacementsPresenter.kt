/*
 * Loads, submits and removes replacement products through the product API. Each call runs on the
 * io scheduler, returns on the main thread and checks the response message first. The text "Order
 * Canceled" shows a popup whose button restarts MainActivity in a cleared task, while any other
 * response goes to the view's success callback. Failures reach the view through callbacks that
 * carry no error detail.
 */
package com.privadex.speedipicker.presenters

import android.content.Context
import android.content.Intent

import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.contracts.ProductReplacementsContract
import com.privadex.speedipicker.utils.OnOrderCanceled
import com.privadex.speedipicker.utils.Utilities

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import okhttp3.RequestBody

class ProductReplacementsPresenter : ProductReplacementsContract.Presenter {

    @Volatile
    private var view: ProductReplacementsContract.View? = null

    /**
     * Public and volatile; it must be non-null whenever a response says the order was canceled,
     * because the popup call unwraps it with !!.
     */
    @Volatile
    var context: Context? = null

    /**
     * The view parameter is non-null here, though the field stays nullable and is always read with
     * a safe call.
     */
    constructor(context: Context?, view: ProductReplacementsContract.View) {
        this.context = context
        this.view = view
    }

    override fun getReplacements(orderId: String, productId: String) {

        // A null API from getProductApi() ends the chain quietly, with no callback to the view.
        ApiClient.getProductApi()?.getProductReplacements(orderId, productId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {
                    // Exact string match; a null message or any other text takes the success
                    // branch.
                    if (it.message == "Order Canceled") {

                        Utilities.showAlertOrderCancelledPopUp(context!!,object :OnOrderCanceled{
                            override fun onOrderCancelledClicked() {
                                val intent = Intent(context, MainActivity::class.java)
                                // NEW_TASK with CLEAR_TASK empties the current task before
                                // MainActivity starts, so pressing back does not return to this
                                // screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                context?.startActivity(intent)
                            }

                        })

                    } else {

                        view?.onGetReplacementsSuccess(it)

                    }
                }, Consumer {

                    // The throwable is dropped; the view only learns that the call failed.
                    view?.onGetReplacementsFailed()

                })
    }

    /**
     * data is handed to sendProductReplacements unchanged, and the response handling matches
     * getReplacements.
     */
    override fun sendReplacements(orderId: String, productId: String, data: ArrayList<RequestBody>) {

        ApiClient.getProductApi()?.sendProductReplacements(orderId, productId, data)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {
                    if (it.message == "Order Canceled") {

                        Utilities.showAlertOrderCancelledPopUp(context!!,object :OnOrderCanceled{
                            override fun onOrderCancelledClicked() {
                                val intent = Intent(context, MainActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                context?.startActivity(intent)
                            }

                        })

                    } else {

                        view?.onSendReplacementsSuccess(it)

                    }

                }, Consumer {

                    view?.onSendReplacementsFailed()

                })
    }

    /**
     * Removes by replacementId alone, without order or product ids, yet still applies the
     * canceled-order check to its response.
     */
    override fun removeReplacement(replacementId: String) {

        ApiClient.getProductApi()?.removeProductReplacement(replacementId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {

                    if (it.message == "Order Canceled") {

                        Utilities.showAlertOrderCancelledPopUp(context!!,object :OnOrderCanceled{

                            override fun onOrderCancelledClicked() {
                                val intent = Intent(context, MainActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                context?.startActivity(intent)
                            }

                        })

                    } else {

                        view?.onRemoveReplacementSuccess(it)

                    }
                }, Consumer {

                    view?.onRemoveReplacementFailed()

                })
    }
}
