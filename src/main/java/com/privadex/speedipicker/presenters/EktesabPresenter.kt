/*
 * Posts and fetches the ektesab code for an order and forwards the results to a view.
 * postEktesabCode sends the order id and code as text/plain parts; getEktesabCode passes the order
 * id as a plain string. Both run on the IO scheduler and deliver on the main thread. A message
 * equal to "Order Canceled" shows the cancellation popup, which restarts MainActivity in a new
 * task, instead of calling the view. The callbacks read the context property when the response
 * arrives, not when the request is made.
 */
package com.privadex.speedipicker.presenters

import android.content.Context
import android.content.Intent
import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.contracts.EktesabContract
import com.privadex.speedipicker.utils.ApiError
import com.privadex.speedipicker.utils.OnOrderCanceled
import com.privadex.speedipicker.utils.Utilities
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

class EktesabPresenter(context: Context?, view: EktesabContract.View?) : EktesabContract.Presenter {
    /**
     * Nullable; every callback checks it, so a null view silently drops results.
     */
    @Volatile
    private var view: EktesabContract.View? = view

    /**
     * Internal and volatile, so code in the same module can replace it before a response arrives;
     * the callbacks read its value at that moment.
     */
    @Volatile
    internal var context:Context? = context


    override fun postEktesabCode(orderId: String, ektesabCode: String) {
        val orderid: RequestBody = RequestBody.create(MediaType.parse("text/plain"), orderId)
        val ektesab: RequestBody = RequestBody.create(MediaType.parse("text/plain"), ektesabCode)

        val postektesab = ApiClient.productApi?.postEktesabCode(orderid, ektesab)

        postektesab
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    { message ->
                        if (message.message == "Order Canceled") {
                            // Throws if context is null when the server reports the order as
                            // cancelled.
                            Utilities.showAlertOrderCancelledPopUp(context!!, object : OnOrderCanceled {
                                override fun onOrderCancelledClicked() {
                                    val intent =
                                        Intent(context, MainActivity::class.java)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    context?.startActivity(intent)
                                }
                            })
                        } else {
                            // A successful post is reported through onpostEktesabSuccess with the
                            // response model.
                            if (this.view != null) this.view?.onpostEktesabSuccess(message)
                        }

                    }
                ) { error: Throwable? ->
                    if (error != null) {
                        // Post failures use the fetch-failure callback and pass the throwable's
                        // own message, or "" when it has none.
                        if (this.view != null) this.view?.onGetEktesabCodeFailed(error.message ?: "")
                    }
                }
    }

    override fun getEktesabCode(orderId: String) {
        // Unlike the post call, the order id is passed as a String, not as a request body.
        val getektesab = ApiClient.productApi?.getEktesabCode(orderId)

        getektesab
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    { message ->
                        if (message.message == "Order Canceled") {
                            // Same cancellation handling as the post path, using the context
                            // property.
                            Utilities.showAlertOrderCancelledPopUp(context!!, object : OnOrderCanceled {
                                override fun onOrderCancelledClicked() {
                                    val intent =
                                        Intent(context, MainActivity::class.java)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    context?.startActivity(intent)
                                }
                            })
                        } else {
                            if (this.view != null) this.view?.onGetEktesabCodeSuccess(message)
                        }
                    }
                ) { error: Throwable? ->
                    if (error != null) {
                        // Unlike the post path, the text comes from ApiError built from the
                        // throwable rather than from the throwable's own message.
                        if (this.view != null) this.view?.onGetEktesabCodeFailed(ApiError(error).message)
                    }
                }
    }
}
