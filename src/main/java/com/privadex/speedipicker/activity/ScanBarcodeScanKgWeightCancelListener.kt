/*
 * On a tap of the order-cancelled popup, this starts MainActivity from the scanning activity using
 * flags that clear the existing task and begin a new one.
 */
package com.privadex.speedipicker.activity

import android.content.Intent

import com.privadex.speedipicker.utils.OnOrderCanceled

class ScanBarcodeScanKgWeightCancelListener(val activity: ScanBarcodeActivity): OnOrderCanceled {
    override fun onOrderCancelledClicked() {
        val intent = Intent(activity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }
}
