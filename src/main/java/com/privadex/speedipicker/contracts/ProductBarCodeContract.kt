package com.privadex.speedipicker.contracts

import com.privadex.speedipicker.models.ProductBarCodeModel

interface ProductBarCodeContract {
    interface View {
        /**
         * The barcode is passed back so the view still has it with the product.
         */
        fun onGetProductSuccess(data: ProductBarCodeModel, barcode: String);
        fun onGetProductFailed(message: String);
    }

    interface Presenter {
        fun getProduct(barcode:String);
    }
}
