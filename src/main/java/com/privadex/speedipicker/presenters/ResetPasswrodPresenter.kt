/*
 * Asks the user API to reset a password for a mobile number and an identity number. Both values
 * are sent as text/plain bodies on the io scheduler, and the result comes back on the main thread.
 * Unlike the product presenters, the response is not checked for a cancelled order. Any emitted
 * model goes straight to onResetPasswordSuccess, and any error goes to onResetPasswordFailed with
 * its throwable.
 */
package com.privadex.speedipicker.presenters

import android.content.Context
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.contracts.ResetPasswordContract
import com.privadex.speedipicker.models.DeafultModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

class ResetPasswrodPresenter(context: Context?, view: ResetPasswordContract.View) :
    ResetPasswordContract.Presenter {
    @Volatile
    private var view: ResetPasswordContract.View? = view

    @Volatile
    private var context: Context? = context
    /**
     * The context parameter is not read; the request depends only on the two strings.
     */
    override fun RrsetPassword(
        context: Context?,
        mobile: String,
        identityNumber: String
    ) {
        val mobile = RequestBody.create(MediaType.parse("text/plain"), mobile)
        val identityNumber = RequestBody.create(MediaType.parse("text/plain"), identityNumber)
        // The identity number goes before mobile, and this order must match resetPasswrod's parameters.
        ApiClient.getUserApi()?.resetPasswrod(identityNumber,mobile)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { model: DeafultModel? ->
                    view?.onResetPasswordSuccess(
                        model!!
                    )
                },
                { throwable: Throwable ->
                    view?.onResetPasswordFailed(
                        throwable
                    )
                })
    }
}
