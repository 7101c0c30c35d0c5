/*
 * Holds one order as an immutable value; item counts are kept as strings, and only started_edit_at
 * may be null.
 */
package com.privadex.speedipicker.models

data class Order(
    val created_at: CreatedAt,
    val delivery_date: String,
    val done_items_count: String,
    val id: String,
    val in_review_items_count: String,
    val order_number: String,
    val status: Int,
    val summary: Summary,
    val to_do_items_count: String,
    val group_delivery_date_en: String,
    val group_delivery_date_ar: String,
    val started_edit_at: String?
)
