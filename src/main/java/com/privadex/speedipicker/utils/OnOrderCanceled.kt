package com.privadex.speedipicker.utils

/**
 * Called when the picker accepts the "order cancelled" popup.
 */
fun interface OnOrderCanceled {
    fun onOrderCancelledClicked()
}
