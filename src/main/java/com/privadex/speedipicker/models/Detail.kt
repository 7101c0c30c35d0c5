/*
 * Immutable order record with an integer id and status, and dates, order number and item count as
 * strings.
 */
package com.privadex.speedipicker.models

data class Detail(
    val created_at: String,
    val delivery_date: String,
    val id: Int,
    val order_number: String,
    val status: Int,
    val updated_at: String,
    val items_count: String
)
