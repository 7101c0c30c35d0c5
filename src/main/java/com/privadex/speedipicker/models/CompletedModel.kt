package com.privadex.speedipicker.models

/**
 * One section of a completed order: a title, its items and the type choosing its header colour.
 */
data class CompletedModel(
    val name: String,
    val items: List<Item>,
    val type: Int
)
