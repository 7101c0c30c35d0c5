/*
 * Gson result of a picking-time request: a success flag and picking_time as a Long.
 */
package com.privadex.speedipicker.models

import com.google.gson.annotations.SerializedName

data class PickingTimeResponseModel(
    val success: Boolean,
    @SerializedName("picking_time")
    val pickingTime: Long
)
