/*
 * When the order-cancelled popup is confirmed, this relaunches MainActivity from the scanning
 * activity in a fresh task, and its flags clear all earlier screens.
 */
package com.privadex.speedipicker.activity

import android.content.Intent

import com.privadex.speedipicker.utils.OnOrderCanceled

class ScanBarcodeOnClickItemCancelListener(val activity: ScanBarcodeActivity):OnOrderCanceled {
    override fun onOrderCancelledClicked() {
        val intent = Intent(activity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }
}
