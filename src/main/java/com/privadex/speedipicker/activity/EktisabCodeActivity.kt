/*
 * Shows a code passed in by the caller as text and as a CODE_128 barcode image, runs a one-hour
 * countdown on screen, and asks the user to confirm in a dialog before moving on to the invoice
 * scan screen. onCreate applies the saved app language. It then reads the order id, delivery date
 * and code from the launching intent, draws the barcode, starts the timer, wires the button and
 * finally registers a local receiver for the "Order Canceled" action. That receiver sets
 * isCanceled, which is read only when the user confirms in the dialog and is then passed to
 * ScreenManager.startScanInvoiceActivity. onDestroy unregisters the receiver and cancels the
 * timer.
 */
package com.privadex.speedipicker.activity

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.privadex.speedipicker.R
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities
import kotlinx.android.synthetic.main.activity_ektisab_code.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EktisabCodeActivity : AppCompatActivity() {
    var orderId:String = ""
    var deliveryDate:String = ""
    var ektisabCode:String = ""

    /**
     * Set true by the timer's onFinish once the full hour has elapsed.
     */
    var isCountFinish = false
    /**
     * Becomes true about 100 ms after an "Order Canceled" local broadcast arrives and is never
     * reset to false; its value at the moment of confirmation is what the scan screen receives.
     */
    var isCanceled = false
    /**
     * Held so onDestroy can cancel it; it stays null until onCreate starts it, hence the safe call
     * there.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Only the arrival of a broadcast matters here; the intent's contents are ignored.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The flag is set from a Handler post 100 ms later, not inside onReceive, so a
            // confirmation tapped within that window still passes false.
            Handler().postDelayed({
                isCanceled = true
            }, 100)

        }
    }
    /**
     * Stops the receiver and the timer before the activity goes away, so neither keeps writing to
     * this activity's views afterwards.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        countDownTimer?.cancel()
        super.onDestroy()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing language is stored as "en", so later reads find the same default.
        var language = PreferenceManager.getString("APP_LANGUAGE")
        if (language == null) {
            PreferenceManager.put("APP_LANGUAGE", "en")
            language = "en"
        }
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        // The locale is applied to the base context's resources before setContentView, so the
        // layout and the strings fetched later in this method resolve in that language.
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        setContentView(R.layout.activity_ektisab_code)

        // All three extras are required: !! throws a NullPointerException if the launching intent
        // lacks any of them.
        orderId = intent.getStringExtra("ORDER_ID")!!
        deliveryDate = intent.getStringExtra("DELIVERY_DATE")!!
        ektisabCode = intent.getStringExtra("BARCODE")!!
        codeTv.text = ektisabCode
        //////Create Barcode
        val multiFormatWriter = MultiFormatWriter()
        try {
            // Encodes the code into an 800x300 bit matrix that BarcodeEncoder turns into a bitmap;
            // on WriterException the stack trace is printed and codeImg keeps whatever the layout
            // gave it.
            val bitMatrix = multiFormatWriter.encode(ektisabCode, BarcodeFormat.CODE_128, 800, 300)
            val barcodeEncoder = BarcodeEncoder()
            val bitmap = barcodeEncoder.createBitmap(bitMatrix)
            codeImg.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }

        // 3600000 ms is 60 minutes, with one tick per 1000 ms. onDestroy cancels it.
        countDownTimer = object : CountDownTimer(3600000, 1000) {

            // Each second the remaining time is shown through convertLong.
            override fun onTick(millisUntilFinished: Long) {
                timerTv.setText("" + convertLong(millisUntilFinished))
            }

            // When the hour runs out the requestedCode label turns green.
            override fun onFinish() {
                requestedCode.setTextColor(resources.getColor(R.color.green))
                isCountFinish = true
            }
        }.start()

        getCodeBtn.setOnClickListener {
            Utilities.preventTwoClick(getCodeBtn)
            try {
                val factory = LayoutInflater.from(this)
                val dialogView: View = factory.inflate(R.layout.new_alert_onhold, null)
                val dialog : AlertDialog
                //Creating a AlertDialog to show the messages
                val alertBuilder  = AlertDialog.Builder(this, R.style.MyCustomThemeDialog)
                alertBuilder.setView(dialogView)

                val alertTitle = dialogView.findViewById<TextView>(R.id.alertTitle)
                val alertAccept = dialogView.findViewById<Button>(R.id.accept)
                val alertDecline = dialogView.findViewById<TextView>(R.id.decline)
                alertTitle.text = resources.getString(R.string.are_you_sure_that_the_chshier_scaned_ektesab_code)
                // The accept button carries the "no, wait" text and only closes the dialog, while
                // the decline view carries "yes, continue" and is the one that moves on.
                alertAccept!!.text = resources.getString(R.string.no_wait)
                alertDecline.text= resources.getString(R.string.yes_ccntinue)
                dialog = alertBuilder.create()
                alertAccept.setOnClickListener {
                    dialog.dismiss()
                }
                alertDecline.setOnClickListener {
                    // Passes isCanceled as it is at this tap, so a cancel broadcast arriving
                    // afterwards is not forwarded.
                    ScreenManager.startScanInvoiceActivity(this, orderId, isCanceled, deliveryDate)
                    dialog.dismiss()
                }

                if (dialog.isShowing)
                    dialog.dismiss()
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Registered last, so a broadcast sent before this line is not seen by this activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, IntentFilter("Order Canceled"))
    }

    /**
     * Formats a duration in milliseconds as minutes and seconds by treating it as an instant in
     * UTC, so no time-zone offset shifts the digits; for example, 125000 ms gives "02:05". The
     * hour part is not in the pattern and is dropped, so 3725000 ms also gives "02:05".
     */
    fun convertLong(time: Long): String {
        val date = Date(time)
        val sdf = SimpleDateFormat("mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(date)
    }
}
