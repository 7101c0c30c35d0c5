/*
 * Pairs a view with a presenter that lists replacements for a product in an order, sends new ones,
 * or removes one by id, and each action has its own success and failure callbacks.
 */
package com.privadex.speedipicker.contracts

import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.ProductReplacementsModel
import okhttp3.RequestBody

interface ProductReplacementsContract {

    interface View {
        fun onGetReplacementsSuccess(data: ProductReplacementsModel);
        fun onGetReplacementsFailed();
        fun onSendReplacementsSuccess(data: DeafultModel);
        fun onSendReplacementsFailed();
        fun onRemoveReplacementSuccess(data: DeafultModel);
        fun onRemoveReplacementFailed();

    }

    interface Presenter {
        fun getReplacements(orderId: String,productId: String);
        /**
         * The payload is a list of OkHttp request bodies that the caller builds.
         */
        fun sendReplacements(orderId: String,productId: String,data: ArrayList<RequestBody>);
        fun removeReplacement(id: String);
    }
}
