/*
 * Response to a weight scan, carrying the matched product and outcome.
 */
package com.privadex.speedipicker.models

data class KgScanModel(
    val success: Boolean,
    val product: ItemProductModel,
    val message: String
)
