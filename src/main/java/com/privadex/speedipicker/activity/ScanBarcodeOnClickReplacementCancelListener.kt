/*
 * Confirming the order-cancelled popup starts MainActivity from the scanning activity with
 * clear-task flags, so a new task replaces the whole existing back stack.
 */
package com.privadex.speedipicker.activity

import android.content.Intent

import com.privadex.speedipicker.utils.OnOrderCanceled

class ScanBarcodeOnClickReplacementCancelListener(val activity:ScanBarcodeActivity):OnOrderCanceled {
    override fun onOrderCancelledClicked() {
        val intent = Intent(activity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }
}
