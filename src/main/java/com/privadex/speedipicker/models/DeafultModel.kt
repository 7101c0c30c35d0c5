/*
 * Holds a success flag paired with a message string, compared by value.
 */
package com.privadex.speedipicker.models

data class DeafultModel(
    val success: Boolean,
    val message: String
)
