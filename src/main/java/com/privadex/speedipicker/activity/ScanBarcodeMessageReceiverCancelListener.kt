/*
 * Handles a tap on the order-cancelled popup by starting MainActivity through the supplied
 * context, in a new task whose flags clear every screen already stacked, including the scanner.
 */
package com.privadex.speedipicker.activity

import android.content.Context
import android.content.Intent

import com.privadex.speedipicker.utils.OnOrderCanceled

class ScanBarcodeMessageReceiverCancelListener(val activity:ScanBarcodeActivity, val context: Context): OnOrderCanceled {
    override fun onOrderCancelledClicked() {
        val intent = Intent(activity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }
}
