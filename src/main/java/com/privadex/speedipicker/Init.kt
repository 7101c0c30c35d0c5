package com.privadex.speedipicker

import android.app.Application

/**
 * The application. instance is set in onCreate, before any activity starts, so ApiClient and
 * PreferenceManager can use it as their Context.
 */
class Init : Application() {

    companion object {
        lateinit var instance: Init
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
