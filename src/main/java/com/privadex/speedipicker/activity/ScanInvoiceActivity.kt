/*
 * Drives the last picking step for one order: the user scans an invoice barcode and a price
 * barcode in scanner screens, and finishing is allowed only after both results come back true.
 * Results arrive through onActivityResult, where request code 198 marks the price scan and any
 * other code the invoice scan; each success sets its flag and puts a green check on its row.
 * Finishing chains two presenter calls, ChangeOrderStatus then orderPicked, whose callbacks lead
 * to the main screen. Scanned values and match counts are kept under PreferenceManager keys, which
 * onResume reads and onDestroy resets. A scanner result or a local broadcast can mark the order
 * cancelled, which sends finishing to the print screen instead.
 */
package com.privadex.speedipicker.activity

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.privadex.speedipicker.R
import com.privadex.speedipicker.contracts.OrderStatusContract
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.presenters.OrderStatusPresenter
import com.privadex.speedipicker.utils.OnOrderCanceled
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities
import com.privadex.speedipicker.utils.UtilitiesDialog

import es.dmoral.toasty.Toasty

import kotlinx.android.synthetic.main.activity_scan_invoice.*

import java.util.Locale

class ScanInvoiceActivity : AppCompatActivity(), View.OnClickListener, OrderStatusContract.View {

    override fun onSwapSuccess(deafultModel: DeafultModel) {

    }

    override fun oncheckSuccess(deafultModel: DeafultModel) {

    }

    /**
     * First callback of the finish chain, reached after ChangeOrderStatus. On success it empties
     * the stored scanned invoice and price, sets both match counts back to "1" so onResume shows
     * no warning, and blocks the button against repeat taps. It then asks the presenter to mark
     * the order picked, whose answer comes to onOrderPickedSuccess or onOrderPickedFailed.
     */
    override fun onChangeOrderStatusSuccess(deafultModel: DeafultModel) {
        finishBtn.isEnabled = true
        if (deafultModel.success) {
            PreferenceManager.put("PassedInvoice", "")
            PreferenceManager.put("PassedPrice", "")
            PreferenceManager.put("invoiceContains.", "1")
            PreferenceManager.put("priceContains-", "1")
            Utilities.disableClick(finishBtn)
            loadingView?.show()
            presenterChangeStatus.orderPicked(orderId)
        }
        else {
            Toasty.warning(this, deafultModel.message, Toasty.LENGTH_SHORT, true).show();
        }
    }

    /**
     * Only turns the button back on so finish can be tapped again; no message is shown.
     */
    override fun onChangeOrderStatusFailed(message: Throwable) {
        finishBtn.isEnabled = true
    }

    override fun onOrderPickedSuccess(deafultModel: DeafultModel) {
        // Last link of the finish chain: the dialog shown before orderPicked is closed, then the
        // main screen starts.
        loadingView?.dismiss()
        ScreenManager.startMainActivity(this)
    }

    /**
     * Closes the loading dialog and undoes both the isEnabled flag and the disableClick applied
     * before orderPicked, so finishing can be retried.
     */
    override fun onOrderPickedFailed(message: Throwable) {
        loadingView?.dismiss()
        finishBtn.isEnabled = true
        Utilities.enableClick(finishBtn)
        Toasty.error(this, getString(R.string.something_went_wrong), Toasty.LENGTH_SHORT, false).show();
    }

    private var loadingView: AlertDialog? = null;


    var isClicked = false;
    var isFinished = false;
    /**
     * Both scan flags are set only by true scanner results and are never cleared in this class;
     * isFinished turns on once both are set, and the finish button checks only isFinished.
     */
    var isInvoiceScanned = false;
    var isPriceScaned = false;
    /**
     * Starts from the intent extra and can later be turned on by a scanner result or the Order
     * Canceled broadcast; nothing here sets it back to false.
     */
    var isCanceled = false;
    val presenterChangeStatus = OrderStatusPresenter(this, this)
    var orderId = ""
    var deliveryDate = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingView = UtilitiesDialog.initProcgresDialog(this)
        // The saved language, stored as "en" on first run, becomes the default locale before
        // setContentView, so the layout inflates with that language's resources.
        var language = PreferenceManager.getString("APP_LANGUAGE");
        if (language == null) {
            PreferenceManager.put("APP_LANGUAGE", "en")
            language = "en";
        }
        val locale = Locale(language!!)
        Locale.setDefault(locale);
        val config = Configuration()
        config.locale = locale;
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        setContentView(R.layout.activity_scan_invoice)
        // The !! makes onCreate throw if the launching intent lacks either extra.
        orderId = intent.getStringExtra("ORDER_ID")!!
        deliveryDate = intent.getStringExtra("DELIVERY_DATE")!!
        isCanceled = intent.getBooleanExtra("isCanceled", false)
        closeBtn.setOnClickListener {
            onBackPressed()
        }
        priceInvoice.setOnClickListener(this)
        inviceTv.setOnClickListener(this)
        finishBtn.setOnClickListener(this)
        printTv.setOnClickListener(this)
        // Registered here and unregistered in onDestroy, so cancel broadcasts are received for the
        // whole life of the screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, IntentFilter("Order Canceled"))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.priceInvoice -> {
                // onActivityResult treats 198 as the price scan; the 298 used below falls into its
                // invoice branch.
                Utilities.preventTwoClick(priceInvoice)
                ScreenManager.startBarCodeInvoiceActivity(this, orderId ,198
                )
            }
            R.id.printTv -> {
                Utilities.preventTwoClick(printTv)
                ScreenManager.startPrintActivity(this, orderId, isCanceled)
            }
            R.id.inviceTv -> {
                Utilities.preventTwoClick(inviceTv)
                ScreenManager.startBarCodeInvoiceActivity(this, orderId ,298)

            }

            R.id.finishBtn -> {
                // Disabled at once so a second tap cannot start another request; the warning path
                // and the status callbacks turn it back on.
                finishBtn.isEnabled = false;
                if (isCanceled) {
                    Utilities.showAlertOrderCancelledPopUp(this, object : OnOrderCanceled {
                        override fun onOrderCancelledClicked() {
                            ScreenManager.startPrintActivity(this@ScanInvoiceActivity, orderId, isCanceled)
                        }

                    })
                } else {
                    if (isFinished)
                        // Status "9" is sent only after both scans have succeeded; the answer
                        // comes to onChangeOrderStatusSuccess or onChangeOrderStatusFailed.
                        presenterChangeStatus.ChangeOrderStatus(this, orderId, "9");
                    else {
                        Toasty.warning(this, getString(R.string.please_scan_invoice_and_pice), Toasty.LENGTH_SHORT, true).show();
                        finishBtn.isEnabled = true
                    }

                }
            }
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy()
        // Writes the same defaults that SplashActivity writes, so the next order starts with no
        // scanned values and no mismatch warnings.
        PreferenceManager.put("PassedInvoice", "")
        PreferenceManager.put("PassedPrice", "")
        PreferenceManager.put("invoiceContains.", "1")
        PreferenceManager.put("priceContains-", "1")

    }

    override fun onResume() {
        super.onResume()

        // Runs each time the user returns from a scanner screen; a scanned invoice or price is
        // shown only when it is stored and not empty.
        if (PreferenceManager.getString("PassedInvoice").isNullOrEmpty())
            tvScannedInvoice.visibility = View.GONE
        else {
            tvScannedInvoice.visibility = View.VISIBLE
            tvScannedInvoice.text = PreferenceManager.getString("PassedInvoice")
        }

        if (PreferenceManager.getString("PassedPrice").isNullOrEmpty())
            tvScannedPrice.visibility = View.GONE
        else {
            tvScannedPrice.visibility = View.VISIBLE
            tvScannedPrice.text = PreferenceManager.getString("PassedPrice")
        }
        val invoiceCount = PreferenceManager.getString("invoiceContains.")
        // A stored "0" raises the warning; "1" or a missing value, which equals reports as false,
        // raises none.
        if (invoiceCount.equals("0"))
            Toasty.warning(this, getString(R.string.invoice_does_not_scanned), Toasty.LENGTH_SHORT, true).show();

      val priceCount=  PreferenceManager.getString("priceContains-")
        if (priceCount.equals("0"))
            Toasty.warning(this, getString(R.string.invoice_amount_is_not_matching_two), Toasty.LENGTH_SHORT, true).show();

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        isClicked = false;
        if (requestCode == 198) {
            if (data != null) {
                val language =
                    PreferenceManager.getString("APP_LANGUAGE")
                val isTruePrice = data.getBooleanExtra("isTrue", false)
                if (!isCanceled)
                    // Once cancelled the flag stays set; a later result carrying isCanceled false
                    // cannot clear it.
                    isCanceled = data.getBooleanExtra("isCanceled", false)
                if (isTruePrice) {
                    isPriceScaned = true
                    val checkIcon = resources.getDrawable(R.drawable.ic_check_green)
                    // setCompoundDrawables draws nothing without bounds, hence the 60 by 60 box;
                    // for "en" in any case the check goes on the right, for other languages on the
                    // left.
                    if (language.equals("en", true)) {
                        checkIcon.setBounds(0, 0, 60, 60)
                        priceInvoice.setCompoundDrawables(null, null, checkIcon, null)
                    } else {
                        checkIcon.setBounds(0, 0, 60, 60)
                        priceInvoice.setCompoundDrawables(checkIcon, null, null, null)
                    }
                    // Either scan may finish second. For example, a true price result first sets
                    // only isPriceScaned; a later true invoice result in the other branch then
                    // sets isInvoiceScanned, turns isFinished on and makes the button green.
                    if (isInvoiceScanned && isPriceScaned) {
                        isFinished = true;
                         finishBtn.setBackgroundResource(R.drawable.btn__green_shape_round)
                    }
                }
            }
        } else {
            // Any request code other than 198, such as 298, is handled as the invoice scan.
            if (data != null) {
                val isTrueInvoice = data.getBooleanExtra("isTrue", false)
                if (!isCanceled)
                    isCanceled = data.getBooleanExtra("isCanceled", false)
                if (isTrueInvoice) {
                    isInvoiceScanned = true
                    val language =
                        PreferenceManager.getString("APP_LANGUAGE")
                    val checkIcon = resources.getDrawable(R.drawable.ic_check_green)
                    checkIcon.setBounds(0, 0, 60, 60)
                    if (language.equals("en", true)) {
                        checkIcon.setBounds(0, 0, 60, 60)
                        inviceTv.setCompoundDrawables(null, null, checkIcon, null)
                    } else {
                        checkIcon.setBounds(0, 0, 60, 60)
                        inviceTv.setCompoundDrawables(checkIcon, null, null, null)
                    }
                    if (isInvoiceScanned && isPriceScaned) {
                        isFinished = true;
                        finishBtn.setBackgroundResource(R.drawable.btn__green_shape_round)
                    }
                }
            }
        }

    }

    /**
     * Handles the "Order Canceled" action registered in onCreate. The flag is set 100 ms later on
     * the receiving thread's looper, so until then a finish tap still follows the non-cancelled
     * path.
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Handler().postDelayed({
                isCanceled = true
            },100)

        }
    }

}
