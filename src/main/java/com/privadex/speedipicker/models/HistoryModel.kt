package com.privadex.speedipicker.models

/**
 * One section of the history list: a title, its orders and the type choosing its header colour.
 */
data class HistoryModel(
    val name: String,
    val items: List<Detail>,
    val type: Int
)
