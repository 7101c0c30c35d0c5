/*
 * Holds an optional remaining time and an optional ItemX list; either may be null.
 */
package com.privadex.speedipicker.models

data class OrderReplacementsModel(
    val remaining_time:String?,
    val items:List<ItemX>?
)
