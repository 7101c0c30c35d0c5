/*
 * Barcode lookup response: nullable product, success flag, optional message.
 */
package com.privadex.speedipicker.models

data class ProductBarCodeModel(
    val product: ProductX?,
    val success: Boolean,
    val message:String?
)
