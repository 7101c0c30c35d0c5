/*
 * Pairs a scanning view with a presenter that submits an invoice, weight or price barcode for an
 * order. Weight results come back as a KgScanModel with the product barcode; the other success
 * callback carries a DeafultModel, and the failure callback a Throwable.
 */
package com.privadex.speedipicker.contracts

import android.content.Context
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.KgScanModel

interface ScanInvoicContract {

    interface View {
        /**
         * The product barcode is passed back with the weight result.
         */
        fun onScanKgWightSuccess(data: KgScanModel, productBarcode: String)
        fun onScanSuccess(data: DeafultModel)
        fun onChangeOrderStatusFailed(message: Throwable)
    }

    interface Presenter {
        fun ScanInvoic(context: Context?, order_id: String, invoice_barcode: String,forced: String);
        fun ScanKgWight(context: Context?, order_id: String, product_barcode: String)
        fun ScanPrice(context: Context?, order_id: String, price_barcode: String)
    }
}
