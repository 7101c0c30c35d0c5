package com.privadex.speedipicker.models

/**
 * The reply of GET orders-history: the picker's orders, status 6 pending and 9 picked.
 */
data class HistoryOrderModel(
    val details: List<Detail>
)
