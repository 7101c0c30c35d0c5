/*
 * Sends the login form to the user API and passes the parsed LoginModel or the error to the view.
 * The request runs on the io scheduler, and the result is delivered on the Android main thread.
 */
package com.privadex.speedipicker.presenters

import android.content.Context
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.contracts.LoginContract
import com.privadex.speedipicker.models.LoginModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

class LoginPresenter(context: Context?, view: LoginContract.View) : LoginContract.Presenter {
    @Volatile
    private var view: LoginContract.View? = view

    @Volatile
    private var context: Context? = context

    /**
     * Each field goes as its own text/plain part. A wrong mobile or password comes back as an
     * HTTP error, so it reaches onLoginFailed.
     */
    override fun loginUser(context: Context?, mobile: String, password: String, deviceId: String) {
        // These locals shadow the String parameters with the same names, turning each value into a
        // text/plain body.
        val mobile = RequestBody.create(MediaType.parse("text/plain"), mobile)
        val password = RequestBody.create(MediaType.parse("text/plain"), password)
        val deviceId = RequestBody.create(MediaType.parse("text/plain"), deviceId)
        // If ApiClient.userApi is null, the safe-call chain stops there and neither callback runs.
        ApiClient.userApi?.login(mobile, password, deviceId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { model: LoginModel ->
                    view?.onLoginSuccess(model)
                },
                { throwable: Throwable ->
                    view?.onLoginFailed(throwable)
                })
    }
}
