/*
 * Pairs a login presenter that takes a mobile number, password and device id with a view that
 * receives a LoginModel or the failure's Throwable.
 */
package com.privadex.speedipicker.contracts

import android.content.Context
import com.privadex.speedipicker.models.LoginModel

interface LoginContract {

    interface View {
        fun onLoginSuccess(data: LoginModel)
        fun onLoginFailed(message: Throwable)
    }

    interface Presenter {
        fun loginUser(context: Context?, mobile: String, password: String, deviceId: String)
    }
}
