/*
 * Login response carrying the access token, its lifetime and an order id.
 */
package com.privadex.speedipicker.models

data class LoginModel(
    val access_token: String,
    val expires_in: Int,
    val token_type: String,
    val success: Boolean,
    val order_id : Int
)
