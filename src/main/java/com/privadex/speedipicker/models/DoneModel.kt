package com.privadex.speedipicker.models

/**
 * One section of a picking list: a title, its items and the type choosing its header.
 */
data class DoneModel(
    val name: String,
    val items: List<ItemX>,
    val type: Int
)
