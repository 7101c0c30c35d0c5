/*
 * Pairs a view with a presenter that fetches or posts an order's Ektesab code, keyed by order id.
 */
package com.privadex.speedipicker.contracts

import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.EktesabModel

interface EktesabContract {
    interface View {
        fun onGetEktesabCodeSuccess(response: EktesabModel)
        fun onpostEktesabSuccess(response: DeafultModel)
        /**
         * This is the view's only failure callback, and it carries a message string.
         */
        fun onGetEktesabCodeFailed(message: String)
    }

    interface Presenter {
        fun getEktesabCode(order_id:String)
        fun postEktesabCode(order_id:String,ektesab_code:String)
    }

}
