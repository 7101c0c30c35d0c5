package com.privadex.speedipicker.models

/**
 * version may be absent and defaults to null; isMandatory has no default, so every construction
 * must supply it.
 */
data class UpdateStatus(
    val version: String? = null,
    val isMandatory: Boolean
)
