/*
 * Pairs a view with a presenter that fetches replacement options for a product, and replaces or
 * adds a product in an order with a quantity string. Only fetching the options has a failure
 * callback.
 */
package com.privadex.speedipicker.contracts

import android.content.Context
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.ReplacmentModel

interface ReplacmentContract {

    interface View {
        fun onGetReplacmentSuccess(data: ReplacmentModel);
        fun onGetReplacmentFailed();
        fun onReplaceProduct(data: DeafultModel);

    }

    interface Presenter {
        fun GetReplacment(product_id: String);
        fun replaceProduct(context: Context?, orederId: String, product_id: String, new_product_id: String,quantity: String)
        fun addProduct(context: Context?, orederId: String, product_id: String,quantity: String)
    }
}
