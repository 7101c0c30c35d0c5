/*
 * Order totals held as strings: coupon discount, items price and total amount.
 */
package com.privadex.speedipicker.models

data class Summary(
    val coupon_discount: String,
    val items_price: String,
    val total_amount: String
)
