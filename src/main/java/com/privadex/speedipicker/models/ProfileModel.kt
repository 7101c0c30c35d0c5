/*
 * Wraps a single Picker as the profile data holder.
 */
package com.privadex.speedipicker.models

data class ProfileModel(
    val picker: Picker
)
