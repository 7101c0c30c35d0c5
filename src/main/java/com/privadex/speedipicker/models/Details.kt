/*
 * Immutable order record holding its barcodes, codes, delivery cost, three item counts kept as
 * strings, and nested CreatedAt and SummaryX values.
 */
package com.privadex.speedipicker.models

data class Details(
    val created_at: CreatedAt,
    val delivery_date: String,
    val done_items_count: String,
    val ektisab_code: String,
    val in_review_items_count: String,
    val invoice_barcode: String,
    val order_number: String,
    val price_barcode: String,
    val status: Int,
    val summary: SummaryX,
    val delivery_cost: String,
    val to_do_items_count: String,
    val started_edit_at: String?
)
