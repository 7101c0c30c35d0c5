package com.privadex.speedipicker.models

/**
 * Version may be absent and defaults to null; IsMandatory has no default, so every construction
 * must supply it.
 */
data class UpdateStatus(
    val Version: String? = null,
    val IsMandatory: Boolean
)
