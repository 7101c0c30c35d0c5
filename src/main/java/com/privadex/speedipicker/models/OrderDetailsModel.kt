/*
 * Wraps one Details value together with a success flag and a message.
 */
package com.privadex.speedipicker.models

data class OrderDetailsModel(
    val details: Details,
    val success: Boolean,
    val message: String
)
