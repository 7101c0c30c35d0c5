package com.privadex.speedipicker.utils

import android.content.Context
import android.content.SharedPreferences
import com.privadex.speedipicker.Init

/**
 * The app's settings, kept in one SharedPreferences file of the application context.
 */
object PreferenceManager {

    private val preferences: SharedPreferences
        get() = Init.instance.getSharedPreferences("speedipicker", Context.MODE_PRIVATE)

    fun put(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun put(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Null when the key was never stored.
     */
    fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    /**
     * False when the key was never stored.
     */
    fun getBoolean(key: String): Boolean? {
        return preferences.getBoolean(key, false)
    }
}
