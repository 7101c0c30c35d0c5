package com.privadex.speedipicker.models

/**
 * One section of the in-review list. For type 3 (waiting replacements) name holds the remaining
 * time in milliseconds.
 */
data class InReviewModel(
    val name: String,
    val items: List<ItemX>,
    val type: Int
)
