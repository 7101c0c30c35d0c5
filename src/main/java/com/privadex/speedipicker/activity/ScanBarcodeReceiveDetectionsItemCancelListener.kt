/*
 * When the cancelled-order popup is tapped, this starts MainActivity in a new task from the
 * scanning activity, and its flags drop every screen already stacked.
 */
package com.privadex.speedipicker.activity

import android.content.Intent

import com.privadex.speedipicker.utils.OnOrderCanceled

class ScanBarcodeReceiveDetectionsItemCancelListener(val activity: ScanBarcodeActivity) : OnOrderCanceled {
    override fun onOrderCancelledClicked() {
        val intent = Intent(activity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

}
