package com.privadex.speedipicker.models

/**
 * The reply of GET iktisab-code: the order's iktisab code, which the cashier scans.
 */
data class EktesabModel(
    val success: Boolean,
    val message: String,
    val ektisab_code: String
)
