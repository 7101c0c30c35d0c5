package com.privadex.speedipicker.models

/**
 * The reply of GET config.
 */
data class ConfigModel(
    val config: Config
)
