/*
 * Handles one order's iktisab step with two user paths, and both report back through
 * EktesabPresenter callbacks. Each button blocks repeat taps, shows the progress dialog and starts
 * a presenter request. Each callback dismisses the dialog, then either moves on with orderId and
 * deliveryDate or shows the server's message. The two ids come from the launching intent and are
 * passed unchanged to the next screen.
 */
package com.privadex.speedipicker.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privadex.speedipicker.contracts.EktesabContract
import com.privadex.speedipicker.databinding.ActivityEktisabBinding
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.EktesabModel
import com.privadex.speedipicker.presenters.EktesabPresenter
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities
import com.privadex.speedipicker.utils.extentions.setAppLanguage
import es.dmoral.toasty.Toasty

/**
 * The iktisab step of finishing an order. getCodeBtn fetches the order's iktisab code and shows it
 * for the cashier (EktisabCodeActivity); insertManually sends a code typed by the picker and goes
 * on to the invoice scan.
 */
class EktisabActivity : AppCompatActivity(), EktesabContract.View {
    lateinit var binding: ActivityEktisabBinding
    /**
     * Built at construction with this activity as both its view and its context; requests start
     * only from clicks, after onCreate.
     */
    val presenter = EktesabPresenter(this, this)
    var orderId = ""
    var deliveryDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppLanguage()
        binding = ActivityEktisabBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras are required; if either is missing, !! throws and the activity crashes in
        // onCreate.
        orderId = intent.getStringExtra("ORDER_ID")!!
        deliveryDate = intent.getStringExtra("DELIVERY_DATE")!!

        binding.getCodeBtn.setOnClickListener {
            Utilities.preventTwoClick(binding.getCodeBtn)
            Utilities.showProccessDialog(this)
            presenter.getEktesabCode(orderId)
        }
        binding.insertManually.setOnClickListener {
            Utilities.preventTwoClick(binding.insertManually)
            // The request goes out only after the popup returns a code.
            Utilities.showInsertBarcodeAlertPopUp(this) { code ->
                Utilities.showProccessDialog(this)
                presenter.postEktesabCode(orderId, code)
            }
        }
    }

    override fun onGetEktesabCodeSuccess(response: EktesabModel) {
        Utilities.dismissProccessDialog()
        // success decides the path: when true, the code from the response is shown on the next
        // screen; when false, the server's message appears as a warning.
        if (response.success) {
            ScreenManager.startEktisabCodeActivity(this, orderId, deliveryDate, response.ektisab_code)
        } else {
            Toasty.warning(this, response.message, Toasty.LENGTH_SHORT, true).show()
        }
    }

    override fun onpostEktesabSuccess(response: DeafultModel) {
        Utilities.dismissProccessDialog()
        // A rejected code keeps the picker on this screen so another code can be entered.
        if (response.success) {
            ScreenManager.startScanInvoiceActivity(this, orderId, false, deliveryDate)
        } else {
            Toasty.warning(this, response.message, Toasty.LENGTH_SHORT, true).show()
        }
    }

    /**
     * A failed code request shows an error and leaves both buttons usable for a retry.
     */
    override fun onGetEktesabCodeFailed(message: String) {
        Utilities.dismissProccessDialog()
        Toasty.error(this, message, Toasty.LENGTH_SHORT, true).show()
    }
}
