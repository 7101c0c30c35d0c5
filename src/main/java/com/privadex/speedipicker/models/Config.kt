package com.privadex.speedipicker.models

/**
 * The config holder of ConfigModel; updateStatus tells the newest version and whether updating is
 * required.
 */
data class Config(
    val updateStatus: UpdateStatus
)
