/*
 * Holds one picker's record as Gson builds it from JSON: online state, position, name, contact
 * fields, and a performance meter reading with poor, average and good from/to bands.
 */
package com.privadex.speedipicker.models

import com.google.gson.annotations.SerializedName

data class Picker(
    val is_online: Boolean,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val notification_id: String,
    @SerializedName("performance_meter")
    val performanceMeter: Double,
    @SerializedName("performance_poor_from")
    val performancePoorFrom: Double,
    @SerializedName("performance_poor_to")
    val performancePoorTo: Double,
    @SerializedName("performance_average_from")
    val performanceAverageFrom: Double,
    @SerializedName("performance_average_to")
    val performanceAverageTo: Double,
    @SerializedName("performance_good_from")
    val performanceGoodFrom: Double,
    @SerializedName("performance_good_to")
    val performanceGoodTo: Double,
    val phone_nummer: String
)
