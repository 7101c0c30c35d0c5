/*
 * Holds the same totals as Summary, plus a list of Item entries.
 */
package com.privadex.speedipicker.models

data class SummaryX(
    val coupon_discount: String,
    val items: List<Item>,
    val items_price: String,
    val total_amount: String
)
