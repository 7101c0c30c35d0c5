/*
 * Holds two on-hold values, both kept as strings rather than numbers.
 */
package com.privadex.speedipicker.models

data class OnHold(
    val onHoldCount: String,
    val onHoldMinuets: String
)
