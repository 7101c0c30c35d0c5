/*
 * Sends a product status change for an order and reports the result to a view. Each argument is
 * wrapped as a text/plain request body. A status of "5", compared ignoring case, calls the remove
 * endpoint with only the order and product ids; any other status calls the change endpoint with
 * all four values. Requests run on the IO scheduler and results are delivered on the main thread.
 * A response whose message equals "Order Canceled" shows a popup instead of calling the view, and
 * its button restarts MainActivity in a fresh task. Inside the callbacks, context is the method
 * parameter, not the stored field.
 */
package com.privadex.speedipicker.presenters

import android.content.Context
import android.content.Intent
import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.fragments.ChangeProductStatusContract
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.utils.OnOrderCanceled
import com.privadex.speedipicker.utils.Utilities
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

class ChangeProductStatusPresenter(context: Context?, view: ChangeProductStatusContract.View) :
    ChangeProductStatusContract.Presenter {
    /**
     * Nullable and volatile; each callback checks it before use, so a null view simply drops the
     * result.
     */
    @Volatile
    private var view: ChangeProductStatusContract.View? = view

    @Volatile
    private var context:Context? = context

    override fun ChangeProductStatus(
        context: Context?,
        orederId: String,
        productId: String,
        status: String,
        quantity: String
    ) {
        // Request bodies are built for both branches, but the remove branch sends only fOrderId
        // and fProductId.
        val fOrderId: RequestBody =
        RequestBody.create(MediaType.parse("text/plain"), orederId)
        val fStatus: RequestBody =
        RequestBody.create(MediaType.parse("text/plain"), status)
        val fProductId: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), productId)
        val fQuantity: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), quantity)

        // Status "5" removes the product from the order instead of updating it
        if (status.equals("5",true)){
            // If productApi is null, the safe calls skip the whole chain and neither view callback
            // runs.
            val orederStatus = ApiClient.productApi?.removeProducr(fOrderId,fProductId)
            orederStatus
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    { message: DeafultModel ->
                        if (message.message == "Order Canceled") {

                            // Throws when the method was called with a null context and the server
                            // reports the order as cancelled.
                            Utilities.showAlertOrderCancelledPopUp(context!!, object : OnOrderCanceled {
                                override fun onOrderCancelledClicked() {
                                    val intent =
                                        Intent(context, MainActivity::class.java)
                                    // CLEAR_TASK together with NEW_TASK discards the current task
                                    // and starts MainActivity as its new root, so Back does not
                                    // return to the order screens.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    context?.startActivity(intent)
                                }
                            })
                        } else {
                            // Any other message counts as success and is passed on as the
                            // DeafultModel response.
                            if (this.view != null) this.view?.onChangeProductStatusSuccess(message)
                        }
                    }
                ) { error: Throwable? ->
                    if (error != null) {
                        // Errors reach the view as the raw Throwable.
                        if (this.view != null) this.view?.onChangeProductStatusFailed(error)
                    }
                }
        }
        else {
            // The change endpoint gets order id, status, product id and quantity, in that order.
            val orederStatus = ApiClient.productApi?.changeProductStatus(
                fOrderId, fStatus, fProductId, fQuantity
            )
            orederStatus
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    { message: DeafultModel ->
                        if (message.message == "Order Canceled") {
                            Utilities.showAlertOrderCancelledPopUp(context!!, object : OnOrderCanceled {
                                override fun onOrderCancelledClicked() {
                                    val intent =
                                        Intent(context, MainActivity::class.java)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    context?.startActivity(intent)
                                }
                            })
                        } else {
                            // Same success handling as the remove branch.
                            if (this.view != null) this.view?.onChangeProductStatusSuccess(message)
                        }
                    }
                ) { error: Throwable? ->
                    if (error != null) {
                        // Same failure handling as the remove branch.
                        if (this.view != null) this.view?.onChangeProductStatusFailed(error)
                    }
                }
        }
    }
}
