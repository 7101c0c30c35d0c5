package com.privadex.speedipicker.models

/**
 * An order's creation time as the server sends it; no field of it is read.
 */
class CreatedAt
