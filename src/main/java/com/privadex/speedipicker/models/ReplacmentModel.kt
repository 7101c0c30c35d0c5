/*
 * Response wrapper holding a list of ItemX details and a message.
 */
package com.privadex.speedipicker.models

data class ReplacmentModel(
    val details: List<ItemX>?,
    val message: String?
)
