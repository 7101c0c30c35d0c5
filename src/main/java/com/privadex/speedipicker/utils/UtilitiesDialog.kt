package com.privadex.speedipicker.utils

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import com.privadex.speedipicker.R

object UtilitiesDialog {

    /**
     * Builds the loading dialog on loading_progressbar without showing it; the caller shows and
     * dismisses it. Null when it can't be built, e.g. for a null activity.
     */
    fun initProcgresDialog(activity: Activity?): AlertDialog? {
        return try {
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.loading_progressbar, null)
            val loadingView = AlertDialog.Builder(activity).setView(dialogView).create()
            loadingView.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            loadingView.setCancelable(false)
            loadingView
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
            null
        }
    }
}
