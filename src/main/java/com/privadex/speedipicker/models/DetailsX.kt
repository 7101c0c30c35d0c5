/*
 * Order snapshot holding its ItemX list with counts, total, contact, date and note strings.
 */
package com.privadex.speedipicker.models

data class DetailsX(
    val done_items_count: String,
    val in_review_items_count: String,
    val items: MutableList<ItemX>,
    val to_do_items_count: String,
    val total_amount: String,
    val customer_mobile: String,
    val order_number: String,
    val delivery_date: String,
    val note: String,
    val replacements: OrderReplacementsModel?,
    val is_replacement_sent_to_user:Boolean?

)
