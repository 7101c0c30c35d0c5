/*
 * Looks up a product by scanned barcode and passes the response to the view. When the server
 * reports the order as canceled, it instead shows a popup that sends the user back to
 * MainActivity. The request runs on the io scheduler and its result is delivered on the main
 * thread, where both the popup and the view callbacks can touch the UI.
 */
package com.privadex.speedipicker.presenters

import android.content.Context
import android.content.Intent

import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.contracts.ProductBarCodeContract
import com.privadex.speedipicker.utils.ApiError
import com.privadex.speedipicker.utils.OnOrderCanceled
import com.privadex.speedipicker.utils.Utilities

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ProductBarCodePresenter : ProductBarCodeContract.Presenter {

    /**
     * Public and volatile; it must be non-null when a canceled-order response arrives, since the
     * popup call unwraps it with !!.
     */
    @Volatile
    var context: Context? = null

    @Volatile
    private var view: ProductBarCodeContract.View? = null

    constructor(context: Context?, view: ProductBarCodeContract.View?) {
        this.context = context
        this.view = view
    }

    override fun getProduct(barcode: String) {

        ApiClient.getProductApi()?.getProduct(barcode)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {

                    // Exact, case-sensitive match on the message; a null message or any other text
                    // counts as success.
                    if (it.message == "Order Canceled") {

                        Utilities.showAlertOrderCancelledPopUp(context!!,object :OnOrderCanceled{
                            override fun onOrderCancelledClicked() {
                                val intent = Intent(context, MainActivity::class.java)
                                // CLEAR_TASK together with NEW_TASK drops the whole current task,
                                // so MainActivity starts as the new root.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                context?.startActivity(intent)
                            }

                        })

                    } else {

                        // The scanned barcode is handed back alongside the response.
                        view?.onGetProductSuccess(it, barcode)

                    }
                }, Consumer {

                    if (it != null && view != null) {

                        val error = ApiError(it)

                        view?.onGetProductFailed(error.message)

                    }

                })
    }

}
