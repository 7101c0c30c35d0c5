/*
 * Sends order status changes, swap requests, status checks, pick confirmations and cancellations
 * with reasons to the product API, and routes each result back to an OrderStatusContract.View.
 * Each public method builds one RxJava request from ApiClient.getProductApi(), runs it on the IO
 * scheduler and delivers the result on the Android main thread. Every success handler first
 * compares the response message with the exact string "Order Canceled". On a match it shows a
 * cancellation popup whose callback restarts MainActivity in a fresh task; otherwise it calls the
 * view's success method for that operation. Errors go to the view's failure callbacks, and nothing
 * reaches the view while its reference is null.
 */
package com.privadex.speedipicker.presenters

import android.content.Context
import android.content.Intent

import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.contracts.OrderStatusContract
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.utils.OnOrderCanceled
import com.privadex.speedipicker.utils.Utilities

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Holds the context and view given at construction; orderPicked is the only method that reads the
 * stored context, while the others use the Context passed to them.
 */
class OrderStatusPresenter(context: Context?, view: OrderStatusContract.View) :
    OrderStatusContract.Presenter {
    /**
     * Volatile, so a write from one thread is seen by others; it is set once in init and read by
     * orderPicked's popup and intent.
     */
    @Volatile
    private var context: Context? = null

    /**
     * Every callback checks this for null before calling it, so results that arrive while it is
     * null are dropped without any other effect.
     */
    @Volatile
    private var view: OrderStatusContract.View? = null

    /**
     * The constructor parameters share the field names, so this. is needed to assign the fields
     * rather than the parameters.
     */
    init {
        this.context = context
        this.view = view
    }

    /**
     * Picks the endpoint from status: "4" goes to cancelHold, while "99" and every other value go
     * to changeOrderStatus with both id and status. For example, status "2" takes the last branch
     * and, on a normal reply, ends in onChangeOrderStatusSuccess.
     */
    override fun ChangeOrderStatus(context: Context?, orederId: String, status: String) {
        // Both strings are wrapped as text/plain request bodies for changeOrderStatus; order_id is
        // also reused by the cancelHold branch.
        val order_id: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), orederId)
        val status1: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), status)

        // This branch issues the same changeOrderStatus request with the same handlers as the
        // final else, so "99" and, say, "3" behave alike.
        if (status.equals("99",true)) {
            // If getProductApi() returns null, the safe-call chain stops: no request is sent, and
            // neither the view nor the popup is ever notified.
            ApiClient.getProductApi()
                ?.changeOrderStatus(order_id, status1)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    Consumer<DeafultModel>() { t: DeafultModel ->
                        if (t.message=="Order Canceled"){
                            // The method parameter context is needed here whenever the message is
                            // exactly "Order Canceled"; because the comparison is case-sensitive,
                            // "order canceled" does not match and goes to the view instead.
                            Utilities.showAlertOrderCancelledPopUp(context!!,object : OnOrderCanceled{
                                override fun onOrderCancelledClicked() {
                                    // Runs only when the popup invokes onOrderCancelledClicked, so
                                    // navigation waits for that callback rather than happening on
                                    // the response.
                                    val intent = Intent(context, MainActivity::class.java)
                                    // NEW_TASK with CLEAR_TASK clears the existing task so that
                                    // MainActivity becomes its root and Back cannot return to the
                                    // order screen; NEW_TASK also allows starting from a
                                    // non-Activity Context.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            or Intent.FLAG_ACTIVITY_NEW_TASK
                                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    context?.startActivity(intent)
                                }
                            })
                        }else {
                            // Any reply whose message is not "Order Canceled", including a null
                            // message, reaches the view here.
                            if (view != null) {
                                view!!.onChangeOrderStatusSuccess(t)
                            }
                        }
                    },
                    Consumer<Throwable?>() { t: Throwable? ->
                        if (t != null) {
                            // A null Throwable is ignored, so only non-null errors reach
                            // onChangeOrderStatusFailed.
                            if (view != null) {
                                view!!.onChangeOrderStatusFailed(t)
                            }
                        }
                    })
        } else if (status.equals("4",ignoreCase = true)){
            // cancel hold order status
            // Only the order id is sent here; the status value itself is not part of the
            // cancelHold request.
            ApiClient.getProductApi()
                ?.cancelHold(order_id)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    Consumer<DeafultModel>() { t: DeafultModel ->
                        if (t.message=="Order Canceled"){
                            // Uses the same cancellation handling as the changeOrderStatus
                            // branches, with the captured method parameter as the context.
                            Utilities.showAlertOrderCancelledPopUp(context!!,object : OnOrderCanceled{
                                override fun onOrderCancelledClicked() {
                                    val intent = Intent(context, MainActivity::class.java)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            or Intent.FLAG_ACTIVITY_NEW_TASK
                                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    context?.startActivity(intent)
                                }
                            })
                        }else {
                            if (view != null) {
                                view!!.onChangeOrderStatusSuccess(t)
                            }
                        }

                    },
                    Consumer<Throwable?>() { t: Throwable? ->
                        if (t != null) {
                            if (view != null) {
                                view!!.onChangeOrderStatusFailed(t)
                            }
                        }
                    })
        } else {
            // Default path for every status other than "4" and "99".
            ApiClient.getProductApi()
                ?.changeOrderStatus(order_id, status1)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    Consumer<DeafultModel>() { t: DeafultModel ->
                        if (t.message=="Order Canceled"){
                            Utilities.showAlertOrderCancelledPopUp(context!!,object : OnOrderCanceled{
                                override fun onOrderCancelledClicked() {
                                    val intent = Intent(context, MainActivity::class.java)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            or Intent.FLAG_ACTIVITY_NEW_TASK
                                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    context?.startActivity(intent)
                                }
                            })
                        }else {
                            if (view != null) {
                                view!!.onChangeOrderStatusSuccess(t)
                            }
                        }
                    },
                    Consumer<Throwable?>() { t: Throwable? ->
                        if (t != null) {
                            if (view != null) {
                                view!!.onChangeOrderStatusFailed(t)
                            }
                        }
                    })
        }
    }

    /**
     * Unlike ChangeOrderStatus, no request bodies are built here; a normal reply goes to
     * onSwapSuccess instead of the status-change callback.
     */
    override fun SwapStatus(context: Context?, orederId: String) {
        // getSwap takes the raw id string.
        ApiClient.getProductApi()
            ?.getSwap(
                orederId
            )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                Consumer<DeafultModel>() { t: DeafultModel ->
                    if (t.message=="Order Canceled"){
                        Utilities.showAlertOrderCancelledPopUp(context!!,object : OnOrderCanceled{
                            override fun onOrderCancelledClicked() {
                                val intent = Intent(context, MainActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        or Intent.FLAG_ACTIVITY_NEW_TASK
                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                context?.startActivity(intent)
                            }
                        })
                    }else {
                        if (view != null) {
                            view!!.onSwapSuccess(t)
                        }
                    }
                },
                Consumer<Throwable?>() { t: Throwable? ->
                    if (t != null) {
                        // Swap errors share onChangeOrderStatusFailed with the status-change
                        // calls, so the view cannot tell them apart by callback alone.
                        if (view != null) {
                            view!!.onChangeOrderStatusFailed(t)
                        }
                    }
                })
    }

    /**
     * Asks the server about the order through checkorder; a normal reply goes to oncheckSuccess,
     * and the cancelled reply triggers the same popup and restart.
     */
    override fun CheckStatus(context: Context?, orederId: String) {
        ApiClient.getProductApi()
            ?.checkorder(
                orederId
            )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                Consumer<DeafultModel>() { t: DeafultModel ->
                    if (t.message=="Order Canceled"){
                        Utilities.showAlertOrderCancelledPopUp(context!!,object : OnOrderCanceled{
                            override fun onOrderCancelledClicked() {
                                val intent = Intent(context, MainActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        or Intent.FLAG_ACTIVITY_NEW_TASK
                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                context?.startActivity(intent)
                            }
                        })
                    }else {
                        if (view != null) {
                            view!!.oncheckSuccess(t)
                        }
                    }
                },
                Consumer<Throwable?>() { t: Throwable? ->
                    if (t != null) {
                        // Check failures also report through onChangeOrderStatusFailed.
                        if (view != null) {
                            view!!.onChangeOrderStatusFailed(t)
                        }
                    }
                })
    }

    /**
     * Has no Context parameter, so the popup and intent use the context stored at construction;
     * its results go to the dedicated onOrderPickedSuccess and onOrderPickedFailed callbacks.
     */
    override fun orderPicked(orderId: String) {
        ApiClient.getProductApi()
            ?.orderPicked(orderId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                Consumer<DeafultModel>() { t: DeafultModel ->
                    if (t.message=="Order Canceled"){
                        // Reads the field, so the constructor must have received a non-null
                        // Context for this path to work when the reply is "Order Canceled".
                        Utilities.showAlertOrderCancelledPopUp(context!!,object : OnOrderCanceled{
                            override fun onOrderCancelledClicked() {
                                val intent = Intent(context, MainActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        or Intent.FLAG_ACTIVITY_NEW_TASK
                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                context?.startActivity(intent)
                            }
                        })
                    }else {
                        if (view != null) {
                            view!!.onOrderPickedSuccess(t)
                        }
                    }
                },
                Consumer<Throwable?>() { t: Throwable? ->
                    if (t != null) {
                        if (view != null) {
                            view!!.onOrderPickedFailed(t)
                        }
                    }
                })
    }

    /**
     * Sends a cancellation with a reason id and a free-text note; all three strings go as
     * text/plain bodies, and the result reuses the status-change success and failure callbacks.
     */
    override fun cancelOrder(
        context: Context?,
        orederId: String,
        cancellationReasonId: String,
        cancellationReasonNote: String
    ) {
        val order_id: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), orederId)
        // These local vals shadow the String parameters of the same names, so from here on the
        // names refer to the RequestBody versions passed to cancelOrderWithReasons.
        val cancellationReasonId: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), cancellationReasonId)
        val cancellationReasonNote: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), cancellationReasonNote)
        // An empty note is still sent, as a zero-length text body.
        ApiClient.getProductApi()
            ?.cancelOrderWithReasons(order_id, cancellationReasonId,cancellationReasonNote)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                Consumer<DeafultModel>() { t: DeafultModel ->
                    if (t.message=="Order Canceled"){
                        // Even for this explicit cancellation, an "Order Canceled" reply shows the
                        // popup and restarts MainActivity instead of calling the view.
                        Utilities.showAlertOrderCancelledPopUp(context!!,object : OnOrderCanceled{
                            override fun onOrderCancelledClicked() {
                                val intent = Intent(context, MainActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        or Intent.FLAG_ACTIVITY_NEW_TASK
                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                context?.startActivity(intent)
                            }
                        })
                    }else {
                        if (view != null) {
                            view!!.onChangeOrderStatusSuccess(t)
                        }
                    }
                },
                Consumer<Throwable?>() { t: Throwable? ->
                    if (t != null) {
                        if (view != null) {
                            view!!.onChangeOrderStatusFailed(t)
                        }
                    }
                })
    }
}
