/*
 * Replacement lookup response holding nullable data and an optional message.
 */
package com.privadex.speedipicker.models

data class ProductReplacementsModel(
    val data: ItemX?,
    val message: String?
)
