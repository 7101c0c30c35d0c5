/*
 * Reacts to confirming the order-cancelled popup by launching MainActivity from the scanning
 * activity in a cleared new task, so no earlier screen stays on the back stack.
 */
package com.privadex.speedipicker.activity

import android.content.Intent

import com.privadex.speedipicker.utils.OnOrderCanceled

class ScanBarcodeReceiveDetectionsReplacementCancelListener(val activity:ScanBarcodeActivity): OnOrderCanceled {
    override fun onOrderCancelledClicked() {
        val intent = Intent(activity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }
}
