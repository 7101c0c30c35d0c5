/*
 * Wraps a non-null list of Order values with a success flag.
 */
package com.privadex.speedipicker.models

data class OrdersModel(
    val orders: List<Order>,
    val success: Boolean
)
