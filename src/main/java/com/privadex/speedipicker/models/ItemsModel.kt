/*
 * Top-level response wrapping a DetailsX payload with a success flag and message.
 */
package com.privadex.speedipicker.models

data class ItemsModel(
    val details: DetailsX,
    val success: Boolean,
    val message: String
)
