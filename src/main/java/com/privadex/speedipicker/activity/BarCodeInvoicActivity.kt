/*
 * Captures either an invoice amount (when the SCAN_TYPE extra is 198) or an invoice number for the
 * order named by the ORDER_ID extra, either from a camera barcode or from a value typed twice in a
 * dialog, and submits it through ScanInvoicPresenter. onResume builds a new BarcodeDetector and
 * CameraSource, and onPause releases them. The preview surface's callback starts the camera once
 * the CAMERA permission is granted. A valid read or a confirmed entry goes to presenter.ScanPrice
 * or presenter.ScanInvoic, and the contract callbacks onScanSuccess and onChangeOrderStatusFailed
 * then show dialogs that either finish the screen or let scanning resume. The shared isScanning
 * flag keeps the detector from starting a second submission while one is in progress, and
 * isCanceled, raised by a local "Order Canceled" broadcast, is copied into every result intent
 * this class sets.
 */
package com.privadex.speedipicker.activity

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.privadex.speedipicker.R
import com.privadex.speedipicker.contracts.ScanInvoicContract
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.KgScanModel
import com.privadex.speedipicker.presenters.ScanInvoicPresenter
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.Utilities

import es.dmoral.toasty.Toasty

import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

/**
 * Acts as the contract view for the presenter's scan results and as the click listener for the
 * manual-entry button (barcodeBtn) and the close button (closeBtn).
 */
class BarCodeInvoicActivity : AppCompatActivity(), ScanInvoicContract.View, View.OnClickListener {

    private var barcodeDetector: BarcodeDetector? = null
    private var cameraSource: CameraSource? = null
    /** Whether the preview surface exists (between surfaceCreated and surfaceDestroyed). */
    private var isSurfaceCreated = false
    /**
     * Raised by mMessageReceiver and copied into each result intent as the isCanceled extra,
     * whether the activity ends with RESULT_OK or RESULT_CANCELED.
     */
    var isCanceled = false
    /**
     * While true, receiveDetections ignores frames. The error dialog's OK, an invalid read's
     * warning and closing manual entry unsent reset it.
     */
    var isScanning = false
    /**
     * Read from the SCAN_TYPE extra, defaulting to 1. The value 198 selects the amount flow in
     * every branch of this class, and any other value selects the invoice-number flow.
     */
    var type = 0
    /**
     * The invoice number most recently sent with ScanInvoic, kept so the failure popup can show it
     * and resend it.
     */
    private var mInvoiceNumber: String = ""

    companion object {
        /**
         * Request code passed to ActivityCompat.requestPermissions when the preview surface
         * appears without camera access.
         */
        private const val REQUEST_CAMERA_PERMISSION = 201
    }

    /**
     * displayValue of the first barcode in the latest accepted detection frame.
     */
    internal var intentData = ""
    var orderId = ""
    /**
     * The amount or number most recently submitted, appended under the title in the success and
     * error dialogs.
     */
    var tempValue = ""


    val presenter = ScanInvoicPresenter(this,this)
    /**
     * Registered in onCreate for the "Order Canceled" action and unregistered in onDestroy, so it
     * only hears broadcasts while this activity exists.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The flag is raised on the main looper after a 100 ms delay rather than inside
            // onReceive. Any result set within that window still carries false.
            Handler().postDelayed({ isCanceled = true }, 100)
        }
    }

    /**
     * Unregistering here pairs with the registration in onCreate, so the receiver does not keep a
     * reference to a destroyed activity.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.barcodeBtn -> {
                // For the amount flow, the amount layout is shown with isPrice true, which
                // attaches the digit-and-dot filters to both fields. Every other type gets the
                // price-validation layout without filters.
                if (type == 198) {
                    showDailog(R.layout.new_alert_insert_barcode_validation_amoun, true)
                } else {
                    showDailog(R.layout.new_alert_insert_barcode_validation_price, false)
                }
            }
            R.id.closeBtn -> {
                // Closing always reports RESULT_CANCELED but still forwards isCanceled.
                val resultIntent = Intent()
                resultIntent.putExtra("isCanceled", isCanceled)
                setResult(RESULT_CANCELED, resultIntent)
                finish()
            }
        }
    }


    /**
     * Builds the manual-entry dialog. Its OK button checks that both fields are filled in and hold
     * the same text, then validates the value in the same way receiveDetections validates a
     * scanned one. Only a value that passes every check is sent, and only then does the dialog
     * close. Each failure shows a warning toast and leaves the dialog open for correction.
     */
    private fun showDailog(layoutId: Int, isPrice: Boolean) {
        try {
            val dialogView = LayoutInflater.from(this).inflate(layoutId, null)
            val builder = AlertDialog.Builder(this, R.style.MyCustomThemeDialog)
            builder.setView(dialogView)
            val alertTitile = dialogView.findViewById<TextView>(R.id.alertTitle)
            val alertOkBut = dialogView.findViewById<Button>(R.id.decline)
            val barcodeEd = dialogView.findViewById<EditText>(R.id.barcodeEd)
            val barcodeEdValidation = dialogView.findViewById<EditText>(R.id.barcodeEdValidation)
            // Filters are attached only when isPrice is true, so the invoice-number layout accepts
            // any characters and relies on the regex check below.
            if (isPrice) {
                addListenerToEditText(barcodeEdValidation)
                addListenerToEditText(barcodeEd)
            }
            val alert = builder.create()
            alertOkBut.setOnClickListener {
                if (barcodeEd.text.toString().isNotEmpty() && barcodeEdValidation.text.toString().isNotEmpty()) {
                    if (type == 198) {
                        // The title is rewritten on each OK press, not when the dialog opens, so
                        // the manual prompt text only appears after the first attempt.
                        alertTitile.text =
                            resources.getString(R.string.please_insert_invoice_amount_manually)
                        // Up to five integer digits with an optional one- or two-digit fraction.
                        // For example, "12345.67" and "9.5" pass, while "123456" and "1.234" fail.
                        if (Pattern.matches("\\d{1,5}(\\.\\d{1,2})?", barcodeEd.text.toString())) {
                            // The second field must repeat the first exactly. For example, "12.5"
                            // and "12.50" count as a mismatch.
                            if (barcodeEd.text.toString() == barcodeEdValidation.text.toString()) {
                                Toasty.success(
                                    this,
                                    resources.getString(R.string.the_invoice_amount_scanned_successfully_two),
                                    Toast.LENGTH_SHORT,
                                    true
                                ).show()
                                // The progress dialog opened here is closed by onScanSuccess or
                                // onChangeOrderStatusFailed.
                                Utilities.showProccessDialog(this)
                                presenter.ScanPrice(this, orderId, barcodeEd.text.toString())
                                tempValue = barcodeEd.text.toString()
                                // The last submitted amount is also persisted under "PassedPrice"
                                // for use outside this screen.
                                PreferenceManager.put("PassedPrice", tempValue)
                                alert.dismiss()
                            } else {
                                Toasty.warning(
                                    this,
                                    resources.getString(R.string.invoice_amount_is_not_matching_two),
                                    Toast.LENGTH_SHORT,
                                    true
                                ).show()
                            }
                        } else {
                            Toasty.warning(
                                this,
                                resources.getString(R.string.invalid_invoice_amount),
                                Toast.LENGTH_SHORT,
                                true
                            ).show()
                        }

                    } else {
                        alertTitile.text =
                            resources.getString(R.string.please_insert_invoice_number_manually)
                        // The length is checked first, so a number that is too short or too long
                        // gets the invalid-number warning before the match and format checks run.
                        if (barcodeEd.text.length >= 8 && barcodeEd.text.length <= 25) {
                            if (barcodeEd.text.toString() == barcodeEdValidation.text.toString()) {
                                // Requires groups of digits joined by single hyphens, with at
                                // least one hyphen. For example, "1234-5678" passes, while
                                // "12345678" and "1234--5678" fail.
                                if (Pattern.matches("[0-9]+(-[0-9]+)+", barcodeEd.text.toString())) {
                                    Utilities.showProccessDialog(this)
                                    // Stored before the request so that the failure popup in
                                    // onChangeOrderStatusFailed can resend the same number.
                                    mInvoiceNumber = barcodeEd.text.toString()
                                    // The last argument is "0" on a first submission. The retry
                                    // from the failure popup passes "1" instead.
                                    presenter.ScanInvoic(this, orderId, barcodeEd.text.toString(), "0")
                                    tempValue = barcodeEd.text.toString()
                                    PreferenceManager.put(
                                        "PassedInvoice",
                                        tempValue
                                    )
                                    alert.dismiss()
                                } else {
                                    Toasty.warning(
                                        this,
                                        resources.getString(R.string.invalid_invoice_number),
                                        Toast.LENGTH_SHORT,
                                        true
                                    ).show()
                                }
                            } else {
                                Toasty.warning(
                                    this,
                                    resources.getString(R.string.invoice_number_is_not_matching_one),
                                    Toast.LENGTH_SHORT,
                                    true
                                ).show()
                            }
                        } else {
                            Toasty.warning(
                                this,
                                resources.getString(R.string.invalid_invoice_number),
                                Toast.LENGTH_SHORT,
                                true
                            ).show()
                        }
                    }
                } else {
                    Toasty.warning(
                        this,
                        resources.getString(R.string.please_insert_code),
                        Toast.LENGTH_SHORT,
                        true
                    ).show()
                }
            }
            // Closing manual entry without sending lets the camera read again.
            alert.setOnCancelListener { isScanning = false }
            if (alert.isShowing) {
                alert.dismiss()
            }
            alert.show()
            // Set after show() so the camera ignores frames while the dialog is open. Sending a
            // value leaves it true until a later dialog resets it.
            isScanning = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Revalidates on every keystroke, so the length limit follows the position of the dot as the
     * user types.
     */
    private fun addListenerToEditText(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateInputs(s, editText)
            }
            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

     /**
      * Rejects an entire inserted chunk if any character in it is not a digit or a dot. For
      * example, pasting "12a" inserts nothing.
      */
     var filter: InputFilter =
        InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end) {
                if (!Pattern.compile("[1234567890.]*").matcher(source[i].toString()).matches()) {
                    // Reject input containing anything other than digits or a dot
                    return@InputFilter ""
                }
            }
            // Returning null keeps the source text unchanged.
            null
        }


    /**
     * Chooses a maximum length of the dot's index plus three, which allows up to two fractional
     * digits. For example, with "12." the dot is at index 2, so LengthFilter(5) permits "12.34". A
     * dot found at index 1 through 5 yields a limit of 4 through 8. The filter array is replaced
     * each time, so the digit filter must be listed again along with the length filter.
     */
    private fun validateInputs(text: CharSequence?, editText: EditText) {
        text?.let {
            if(text.contains(".")){
                if(text.length>=2 && text.subSequence(1, 2).toString() == "."){
                    editText.filters = arrayOf(filter,InputFilter.LengthFilter(4))
                }
                if(text.length>=3 && text.subSequence(2, 3).toString() == "."){
                    editText.filters = arrayOf(filter,InputFilter.LengthFilter(5))
                }
                if(text.length>=4 && text.subSequence(3,4).toString() == "."){
                    editText.filters = arrayOf(filter,InputFilter.LengthFilter(6))
                }
                if(text.length>=5 && text.subSequence(4,5).toString() == "."){
                    editText.filters = arrayOf(filter,InputFilter.LengthFilter(7))
                }
                if(text.length>=6 && text.subSequence(5,6).toString() == "."){
                    editText.filters = arrayOf(filter,InputFilter.LengthFilter(8))
                }
            }else{
                // With no dot, the field is capped at six characters, one more than the five
                // integer digits the amount pattern accepts.
                editText.filters = arrayOf(filter,InputFilter.LengthFilter(6))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // A missing language preference is stored as "en", so later reads find a value.
        var lang: String? = PreferenceManager.getString("APP_LANGUAGE")
        if (lang == null) {
            PreferenceManager.put("APP_LANGUAGE", "en")
            lang = "en"
        }
        val locale = Locale(lang)
        // Both the default locale and the base context's configuration are updated before
        // setContentView, so the inflated layout and the getString calls resolve in the chosen
        // language.
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        setContentView(R.layout.activity_scan_invoic)
        // The !! makes the activity throw during creation if it is started without an ORDER_ID
        // extra.
        orderId = intent.getStringExtra("ORDER_ID")!!
        type = intent.getIntExtra("SCAN_TYPE", 1)
        findViewById<Button>(R.id.barcodeBtn).setOnClickListener(this)
        findViewById<ImageView>(R.id.closeBtn).setOnClickListener(this)
        if (type == 198) {
            findViewById<TextView>(R.id.titleScanTv).text =
                resources.getString(R.string.scan_price_barcode)
        } else {
            findViewById<TextView>(R.id.titleScanTv).text =
                resources.getString(R.string.scan_invoice)
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mMessageReceiver, IntentFilter(
                "Order Canceled"
            )
        )
    }

    /**
     * Closes the progress dialog, then shows either the success dialog or the error dialog
     * according to deafultModel.success. Both dialogs show tempValue under their title.
     */
    override fun onScanSuccess(deafultModel: DeafultModel) {
        if (Utilities.isProgressShowing()) {
            Utilities.dismissProccessDialog()
        }
        if (deafultModel.success) {
            try {
                val dialogView = LayoutInflater.from(this).inflate(R.layout.new_alert_success, null)
                val builder = AlertDialog.Builder(this, R.style.MyCustomThemeDialog)
                builder.setView(dialogView)
                val alertTitile = dialogView.findViewById<TextView>(R.id.alertTitle)
                val alertDescription = dialogView.findViewById<TextView>(R.id.alertDesriptionTitle)
                val alertOkBut = dialogView.findViewById<Button>(R.id.decline)
                if (type == 198) {
                    // In the amount flow the success dialog carries its own text, while the
                    // invoice flow also shows a success toast.
                    alertTitile.text =
                        resources.getString(R.string.invoice_total_price_scaned) + " \n " + tempValue
                    alertDescription.text =
                        resources.getString(R.string.the_invoice_total_price_scaned_successfully)
                } else {
                    Toasty.success(
                        this,
                        resources.getString(R.string.the_invoice_number_scanned_successfully_one),
                        Toast.LENGTH_SHORT,
                        true
                    ).show()
                    alertTitile.text =
                        resources.getString(R.string.the_invoice_number_scaned) + " \n " + tempValue
                    alertDescription.text = resources.getString(R.string.the_invoice_scanned_succefully)
                }
                val alert = builder.create()
                // OK on success is the only path in this class that sets RESULT_OK. It adds
                // isTrue=true beside isCanceled and then finishes the activity.
                alertOkBut.setOnClickListener {
                    val resultIntent = Intent()
                    resultIntent.putExtra("isTrue", true)
                    resultIntent.putExtra("isCanceled", isCanceled)
                    setResult(RESULT_OK, resultIntent)
                    finish()
                    alert?.dismiss()
                }
                if (alert.isShowing) {
                    alert.dismiss()
                }
                alert.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // On a failed result the screen stays open. The error dialog tells the user to scan
            // again or type the number.
            try {
                val dialogView = LayoutInflater.from(this).inflate(R.layout.new_alert_error, null)
                val builder = AlertDialog.Builder(this, R.style.MyCustomThemeDialog)
                builder.setView(dialogView)
                val alertTitile = dialogView.findViewById<TextView>(R.id.alertTitle)
                val alertDescription = dialogView.findViewById<TextView>(R.id.alertDesriptionTitle)
                val alertOkBut = dialogView.findViewById<Button>(R.id.decline)
                if (type == 198) {
                    alertTitile.text =
                        resources.getString(R.string.invoice_total_price_does_not_scanned) + " \n " + tempValue
                } else {
                    alertTitile.text =
                        resources.getString(R.string.invoice_number_does_not_scanned) + " \n " + tempValue
                }
                alertDescription.text =
                    resources.getString(R.string.try_again_or_you_can_insert_the_number_manuly)
                val alert = builder.create()
                alertOkBut.setOnClickListener {
                    // Clearing isScanning here lets receiveDetections accept the next frame.
                    isScanning = false
                    alert.dismiss()
                }
                if (alert.isShowing) {
                    alert.dismiss()
                }
                alert.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows a popup with the pending invoice number whose confirm action resends it through
     * ScanInvoic with the flag "1", and closes any progress dialog that is still showing.
     */
    override fun onChangeOrderStatusFailed(message: Throwable) {
        Utilities.showAlertInvoiceNumberPopUp(this,mInvoiceNumber,
            {
                presenter.ScanInvoic(this, orderId, mInvoiceNumber, "1")
            },
            {

            })
        // Exceptions from dismissing the progress dialog are swallowed so the popup above stays
        // up.
        try {
            if (Utilities.isProgressShowing()) {
                Utilities.dismissProccessDialog()
            }
        } catch (e: Exception) {
        }
    }

    override fun onScanKgWightSuccess(response: KgScanModel, barcode: String) {

    }

    /**
     * Called on every onResume. It replaces both the detector and the camera source, registers
     * another surface callback, and attaches the processor that turns detections into submissions.
     */
    private fun initialiseDetectorsAndSources() {
        barcodeDetector = BarcodeDetector.Builder(this)
            .setBarcodeFormats(Barcode.ALL_FORMATS).build()
        // Requests a 1920x1080 preview with autofocus, fed into the detector built just above.
        cameraSource =
            CameraSource.Builder(this, barcodeDetector!!).setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true).build()
        // The callback is added to the holder each time this method runs. The start and stop
        // inside it act on whichever cameraSource the field holds at that moment.
        findViewById<SurfaceView>(R.id.surfaceView).holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                isSurfaceCreated = true
                try {
                    // Without the permission the camera does not start here. Permission is
                    // requested instead, and onResume starts the source once access has been
                    // granted.
                    if (ActivityCompat.checkSelfPermission(
                            this@BarCodeInvoicActivity,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        cameraSource!!.start(findViewById<SurfaceView>(R.id.surfaceView).holder)
                    } else {
                        ActivityCompat.requestPermissions(
                            this@BarCodeInvoicActivity, arrayOf(Manifest.permission.CAMERA),
                            REQUEST_CAMERA_PERMISSION
                        )
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

            }

            // Stopping on surface loss keeps the source from drawing into a surface that no longer
            // exists.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                isSurfaceCreated = false
                cameraSource!!.stop()
            }
        })

        barcodeDetector!!.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {

            }

            // Accepts a frame only when it has at least one barcode and no submission or dialog is
            // pending. It takes the first item, raises isScanning, and either submits the value or
            // shows a warning and lowers the flag again.
            override fun receiveDetections(detections: Detector.Detections<Barcode>){
                val barcodes = detections.detectedItems
                // Only the first detection is used while isScanning is false. It is then set true,
                // so later frames are ignored until the error dialog's OK or an invalid read's
                // warning resets it.
                if (!isScanning && barcodes.size() != 0) {
                    // Only index 0 is read, so when one frame holds several barcodes the others
                    // are ignored.
                    intentData = barcodes.valueAt(0).displayValue
                    isScanning = true
                    if (type == 198) {
                        // This is the same amount pattern as the manual dialog. For example, a
                        // scanned "250.75" passes, while "250.755" gets the invalid-amount
                        // warning.
                        if (Pattern.matches("\\d{1,5}(\\.\\d{1,2})?", intentData)) {
                            if (intentData.contains("-")) {
                                val resultIntent = Intent()
                                resultIntent.putExtra("isCanceled", isCanceled)
                                setResult(RESULT_CANCELED, resultIntent)
                                finish()
                                PreferenceManager.put("priceContains-", "0")
                            } else {
                                // tempValue is set before the request so that the result dialogs
                                // can show the scanned amount.
                                tempValue = intentData
                                presenter.ScanPrice(this@BarCodeInvoicActivity, orderId, intentData)
                                PreferenceManager.put("PassedPrice", intentData)
                            }

                        } else {
                            // Detections arrive on the detector's thread; toasts go through the UI thread.
                            runOnUiThread {
                                Toasty.warning(
                                    this@BarCodeInvoicActivity,
                                    resources.getString(R.string.invalid_invoice_amount),
                                    Toast.LENGTH_SHORT,
                                    true
                                ).show()
                                isScanning = false
                            }
                        }
                    } else {
                        // Scanned numbers must pass the same length range and hyphenated-digits
                        // pattern as typed ones. For example, "20231-77" passes with eight
                        // characters, while "7712-3" fails on length.
                        if (intentData.length >= 8 && intentData.length <= 25 && Pattern.matches(
                                "[0-9]+(-[0-9]+)+",
                                intentData
                            )
                        ) {
                            if (intentData.contains(".")) {
                                val resultIntent = Intent()
                                resultIntent.putExtra("isCanceled", isCanceled)
                                setResult(RESULT_CANCELED, resultIntent)
                                finish()
                                PreferenceManager.put("invoiceContains.", "0")
                            } else {
                                // The number is stored in mInvoiceNumber for the failure popup's
                                // retry and in tempValue for the result dialogs, then sent with
                                // the "0" first-submission flag.
                                mInvoiceNumber = intentData
                                tempValue = intentData
                                presenter.ScanInvoic(this@BarCodeInvoicActivity, orderId, intentData,
                                    "0")
                                PreferenceManager.put("PassedInvoice", intentData)
                            }
                        } else {
                            runOnUiThread {
                                Toasty.warning(
                                    this@BarCodeInvoicActivity,
                                    resources.getString(R.string.invalid_invoice_number),
                                    Toast.LENGTH_SHORT,
                                    true
                                ).show()
                                isScanning = false
                            }
                        }
                    }
                }

            }
        })
    }

    /**
     * Releases the camera source built in the matching onResume. Each resume creates a new source,
     * so a released one is never started again.
     */
    override fun onPause() {
        super.onPause()
        cameraSource!!.release()
    }

    /**
     * Rebuilds the detector pipeline. A surface that survived the pause is started directly here,
     * while a surface that appears later is started by its surfaceCreated callback.
     */
    override fun onResume() {
        super.onResume()
        initialiseDetectorsAndSources()
        // A surface that outlived the pause, as under the permission dialog, gets no new
        // surfaceCreated: the new source starts on it here once the camera is granted.
        if (isSurfaceCreated && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource!!.start(findViewById<SurfaceView>(R.id.surfaceView).holder)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
