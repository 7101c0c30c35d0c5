/*
 * Most methods build an explicit Intent for one screen, add the order id and other values as
 * extras under fixed keys, and start it. Item screens also get a "myBundle" Bundle made by
 * itemBundle, and the two scan-barcode overloads share scanBarcodeIntent. Answers come back under
 * the fixed request codes 100, 200 and 300 or under the passed type. Whichever onActivityResult
 * receives them tells the screens apart by that code.
 */
package com.privadex.speedipicker.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.privadex.speedipicker.activity.AddnewItemActivity
import com.privadex.speedipicker.activity.BarCodeInvoicActivity
import com.privadex.speedipicker.activity.EktisabActivity
import com.privadex.speedipicker.activity.EktisabCodeActivity
import com.privadex.speedipicker.activity.ForgotPasswordActivity
import com.privadex.speedipicker.activity.LoginActivity
import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.activity.OrderDetailsActivity
import com.privadex.speedipicker.activity.OrderPenddingActivity
import com.privadex.speedipicker.activity.PickingOrderActivity
import com.privadex.speedipicker.activity.PrintActivity
import com.privadex.speedipicker.activity.ProductDetailsActivity
import com.privadex.speedipicker.activity.ProductReplacementsActivity
import com.privadex.speedipicker.activity.ReplaceItemActivity
import com.privadex.speedipicker.activity.ScanBarcodeActivity
import com.privadex.speedipicker.activity.ScanInvoiceActivity
import com.privadex.speedipicker.activity.ThankYouActivity
import com.privadex.speedipicker.models.ItemX

/**
 * Starts every screen with the extras it reads. Screens that answer with a result are started
 * for one; the fragment overloads start them through the fragment, so its onActivityResult gets
 * the answer.
 */
object ScreenManager {

    /**
     * Returns to a login screen already in the task, closing the screens above it.
     */
    fun startLoginActivity(activity: Activity) {
        val intent = Intent(activity, LoginActivity::class.java)
        // FLAG_ACTIVITY_SINGLE_TOP is not added, so an existing standard-mode instance is itself
        // finished and recreated from this intent. With none in the task, a new one simply starts
        // on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
    }

    fun startForgotPasswordActivity(activity: Activity) {
        activity.startActivity(Intent(activity, ForgotPasswordActivity::class.java))
    }

    fun startMThankYouActivity(activity: Activity, mobile: String) {
        val intent = Intent(activity, ThankYouActivity::class.java)
        // The receiving screen reads the number under the key "mobile"; if the key is renamed,
        // getStringExtra returns null.
        intent.putExtra("mobile", mobile)
        activity.startActivity(intent)
    }

    /**
     * Returns to a main screen already in the task, closing the order's screens above it.
     */
    fun startMainActivity(activity: Activity) {
        val intent = Intent(activity, MainActivity::class.java)
        // The flag works as in startLoginActivity: without FLAG_ACTIVITY_SINGLE_TOP, the main
        // screen found in the task is recreated rather than reused.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
    }

    fun startOrderDetailsActivity(activity: Activity, orderId: String) {
        val intent = Intent(activity, OrderDetailsActivity::class.java)
        // ORDER_ID is the key shared by every order screen started here, so a rename must reach
        // each of them.
        intent.putExtra("ORDER_ID", orderId)
        activity.startActivity(intent)
    }

    fun startOrderPendingActivity(activity: Activity, orderId: String) {
        val intent = Intent(activity, OrderPenddingActivity::class.java)
        intent.putExtra("ORDER_ID", orderId)
        activity.startActivity(intent)
    }

    fun startPickingOrderActivity(
        activity: Activity,
        orderId: String,
        orderNumber: String,
        deliveryDate: String,
        toDoCount: String,
        inReviewCount: String,
        doneCount: String
    ) {
        val intent = Intent(activity, PickingOrderActivity::class.java)
        intent.putExtra("ORDER_ID", orderId)
        // This key is camel-case, unlike the others in this intent; the reader must spell it the
        // same way.
        intent.putExtra("orderNumber", orderNumber)
        intent.putExtra("DELIVERY_DATE", deliveryDate)
        // The three counts travel as strings, so they are read with getStringExtra; getIntExtra
        // would return its default.
        intent.putExtra("TO_DO_COUNT", toDoCount)
        intent.putExtra("IN_REVIEW_COUNT", inReviewCount)
        intent.putExtra("DONE_COUNT", doneCount)
        activity.startActivity(intent)
    }

    fun startProductDetailsActivity(activity: Activity, orderId: String, item: ItemX, fragment: Fragment) {
        val intent = Intent(activity, ProductDetailsActivity::class.java)
        intent.putExtra("ORDER_ID", orderId)
        intent.putExtra("myBundle", itemBundle(item, null))
        // Started through the fragment with request code 100, so the fragment's onActivityResult
        // gets the answer; activity only serves as the Intent's context.
        fragment.startActivityForResult(intent, 100)
    }

    /**
     * The request code is the scan type.
     */
    fun startScanBarcodeActivity(activity: Activity, orderId: String, item: ItemX, itemNew: ItemX, type: Int) {
        // type is both the SCAN_TYPE extra and the request code; a negative type would start the
        // screen without any result coming back.
        activity.startActivityForResult(scanBarcodeIntent(activity, orderId, item, itemNew, type), type)
    }

    fun startScanBarcodeActivity(activity: Activity, orderId: String, item: ItemX, type: Int, fragment: Fragment) {
        // The fragment form passes no new item, so PRODUCT_ITEM_NEW is stored as null.
        fragment.startActivityForResult(scanBarcodeIntent(activity, orderId, item, null, type), type)
    }

    /**
     * The request code is the scan type.
     */
    fun startAddnewItemActivity(activity: Activity, orderId: String, item: ItemX?, itemNew: ItemX?, type: Int) {
        val intent = Intent(activity, AddnewItemActivity::class.java)
        intent.putExtra("ORDER_ID", orderId)
        intent.putExtra("SCAN_TYPE", type)
        // item and itemNew may both be null here; the bundle then holds null entries, which
        // getParcelable reads back as null.
        intent.putExtra("myBundle", itemBundle(item, itemNew))
        activity.startActivityForResult(intent, type)
    }

    fun startProductReplacementsActivity(
        activity: Activity,
        orderId: String,
        item: ItemX,
        fragment: Fragment,
        showOnly: Boolean = false
    ) {
        val intent = Intent(activity, ProductReplacementsActivity::class.java)
        intent.putExtra("ORDER_ID", orderId)
        // The extra is always put, so the default false is sent when the caller omits the
        // argument.
        intent.putExtra("showOnly", showOnly)
        intent.putExtra("myBundle", itemBundle(item, null))
        // Request code 200 keeps this answer apart from the 100 and 300 used by the other
        // fragment-started screens.
        fragment.startActivityForResult(intent, 200)
    }

    fun startReplaceItemActivity(
        activity: Activity,
        orderId: String,
        customerMobile: String,
        item: ItemX,
        fragment: Fragment
    ) {
        val intent = Intent(activity, ReplaceItemActivity::class.java)
        intent.putExtra("customer_mobile", customerMobile)
        intent.putExtra("ORDER_ID", orderId)
        intent.putExtra("myBundle", itemBundle(item, null))
        fragment.startActivityForResult(intent, 300)
    }

    fun startEktisabActivity(activity: Activity, orderId: String, deliveryDate: String) {
        val intent = Intent(activity, EktisabActivity::class.java)
        intent.putExtra("ORDER_ID", orderId)
        intent.putExtra("DELIVERY_DATE", deliveryDate)
        activity.startActivity(intent)
    }

    fun startEktisabCodeActivity(activity: Activity, orderId: String, deliveryDate: String, barcode: String) {
        val intent = Intent(activity, EktisabCodeActivity::class.java)
        intent.putExtra("ORDER_ID", orderId)
        intent.putExtra("DELIVERY_DATE", deliveryDate)
        // The barcode goes as a string extra under BARCODE, next to the id and date that the plain
        // Ektisab screen also gets.
        intent.putExtra("BARCODE", barcode)
        activity.startActivity(intent)
    }

    fun startScanInvoiceActivity(activity: Activity, orderId: String, isCanceled: Boolean, deliveryDate: String) {
        val intent = Intent(activity, ScanInvoiceActivity::class.java)
        intent.putExtra("ORDER_ID", orderId)
        intent.putExtra("isCanceled", isCanceled)
        intent.putExtra("DELIVERY_DATE", deliveryDate)
        activity.startActivity(intent)
    }

    /**
     * The request code is the scan type: 198 the invoice amount, 298 the invoice number.
     */
    fun startBarCodeInvoiceActivity(activity: Activity, orderId: String, type: Int) {
        val intent = Intent(activity, BarCodeInvoicActivity::class.java)
        intent.putExtra("ORDER_ID", orderId)
        intent.putExtra("SCAN_TYPE", type)
        // Started from the activity, so the activity's own onActivityResult receives the answer
        // under the type.
        activity.startActivityForResult(intent, type)
    }

    fun startPrintActivity(activity: Activity, orderId: String, isCanceled: Boolean) {
        val intent = Intent(activity, PrintActivity::class.java)
        intent.putExtra("ORDER_ID", orderId)
        intent.putExtra("isCanceled", isCanceled)
        activity.startActivity(intent)
    }

    /**
     * Both startScanBarcodeActivity overloads use this, so the activity and fragment paths put the
     * same three extras.
     */
    private fun scanBarcodeIntent(activity: Activity, orderId: String, item: ItemX, itemNew: ItemX?, type: Int): Intent {
        val intent = Intent(activity, ScanBarcodeActivity::class.java)
        intent.putExtra("ORDER_ID", orderId)
        intent.putExtra("SCAN_TYPE", type)
        intent.putExtra("myBundle", itemBundle(item, itemNew))
        return intent
    }

    /**
     * The "myBundle" extra: the item and, for a replacement, the new item.
     */
    private fun itemBundle(item: ItemX?, itemNew: ItemX?): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("PRODUCT_ITEM", item)
        // Put even when itemNew is null, so the key is present with a null value; getParcelable
        // returns null in both cases.
        bundle.putParcelable("PRODUCT_ITEM_NEW", itemNew)
        return bundle
    }
}
