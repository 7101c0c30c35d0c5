/*
 * Pairs a password-reset presenter that takes a mobile number and an identity number with a view
 * that receives a DeafultModel or a Throwable.
 */
package com.privadex.speedipicker.contracts

import android.content.Context
import com.privadex.speedipicker.models.DeafultModel

interface ResetPasswordContract {

    interface View {
        fun onResetPasswordSuccess(data: DeafultModel)
        fun onResetPasswordFailed(message: Throwable)
    }

    interface Presenter {
        fun RrsetPassword(context: Context?, mobile: String, identityNumber: String)
    }
}
