/*
 * Pairs a view with a presenter that sets a product's status and quantity within an order, and the
 * view receives a DeafultModel or a Throwable.
 */
package com.privadex.speedipicker.fragments

import android.content.Context
import com.privadex.speedipicker.models.DeafultModel

interface ChangeProductStatusContract {

    interface View {
        fun onChangeProductStatusSuccess(data: DeafultModel)
        fun onChangeProductStatusFailed(message: Throwable)
    }

    interface Presenter {
        fun ChangeProductStatus(context: Context?, orederId: String, productId: String,status: String,quantity: String)
    }
}
