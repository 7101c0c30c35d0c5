package com.privadex.speedipicker.models

/**
 * A reason for cancelling an on-hold order; isSelected is the list's own state, not sent by the
 * server.
 */
data class CancellationReasonModel(
    val id: String,
    val reason_en: String,
    val reason_ar: String,
    val isSelected: Boolean = false
)
