package com.privadex.speedipicker.utils

import org.json.JSONObject
import retrofit2.HttpException

/**
 * The message to show for a failed call: the "message" of an HTTP error's JSON body, else the
 * throwable's own message.
 */
class ApiError(error: Throwable) {

    var message: String = error.message ?: ""

    init {
        if (error is HttpException) {
            try {
                message = JSONObject(error.response()?.errorBody()?.string()!!).getString("message")
            } catch (e: Exception) {
            }
        }
    }
}
