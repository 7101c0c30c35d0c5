/*
 * Shows one order item taken from the launching intent, asks the presenter for replacement
 * candidates for its product, and lists them so the picker can scan one or add a new item instead.
 * onCreate runs in a set order: apply the stored language, read the extras, fill the header views,
 * request replacements, then register for order-cancel broadcasts. The presenter reports back
 * through onGetReplacmentSuccess, which builds the list. A result from either launched screen, or
 * a successful replace, closes this screen with an isTrue result.
 */
package com.privadex.speedipicker.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privadex.speedipicker.R
import com.privadex.speedipicker.adapter.ReplacmentAdapter
import com.privadex.speedipicker.contracts.ReplacmentContract
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.ItemX
import com.privadex.speedipicker.models.ReplacmentModel
import com.privadex.speedipicker.presenters.ReplacmentPresenter
import com.privadex.speedipicker.utils.OnOrderCanceled
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities
import com.privadex.speedipicker.utils.extentions.loadImage

import java.util.Locale

class ReplaceItemActivity : AppCompatActivity(), View.OnClickListener, ReplacmentContract.View {

    private var linearLayoutManager: LinearLayoutManager? = null
    var Item: ItemX? = null
    var orderId: String = ""
    var customer_mobile: String = ""
    var presenter: ReplacmentPresenter = ReplacmentPresenter(this, this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When no language has been saved yet, English is stored and used, so later reads find a
        // value.
        var lang = PreferenceManager.getString("APP_LANGUAGE")
        if(lang == null) {
            PreferenceManager.put("APP_LANGUAGE", "en")
            lang = "en"
        }
        // The locale is applied before setContentView so the inflated layout resolves its strings
        // in the chosen language.
        val myLocale = Locale(lang)
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        getBaseContext().getResources()
            .updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics())


        setContentView(R.layout.activity_replace_item)
        // Both extras are required: if either is missing, the !! throws and the screen fails to
        // start.
        customer_mobile = intent.getStringExtra("customer_mobile")!!
        orderId = intent.getStringExtra("ORDER_ID")!!
        val bundleData = intent.getBundleExtra("myBundle")
        // Item is set only from this bundle, and the replacement request further down needs its
        // product id.
        if (bundleData != null) {
            Item = bundleData.getParcelable<Parcelable>("PRODUCT_ITEM") as ItemX
        }
        linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.replaceRecycler).layoutManager = linearLayoutManager
        // An item with no images yields an empty path; the placeholder drawable is passed to
        // loadImage either way.
        findViewById<ImageView>(R.id.imageProduct).loadImage(this, Item?.product?.images?.firstOrNull() ?: "", R.drawable.ic_place_holder)

        // Any stored language other than en, in any letter case, shows the Arabic texts. For
        // example, "EN" picks English and "fr" picks Arabic.
        if (lang.equals("en", ignoreCase = true)) {
            findViewById<TextView>(R.id.productNameTv).text = Item?.product?.name_en
            // A quantity of 3 with unit "kg" shows as "3 kg".
            findViewById<TextView>(R.id.quentityTv).text = "${Item?.quantity} ${Item?.sellingUom_en}"

        } else {
            findViewById<TextView>(R.id.productNameTv).text = Item?.product?.name_ar
            findViewById<TextView>(R.id.quentityTv).text = "${Item?.quantity} ${Item?.sellingUom_ar}"

        }
        // Each amount is followed by the currency label from R.string.sr.
        findViewById<TextView>(R.id.priceTv).text =
            "${Item?.original_price} ${resources.getString(R.string.sr)}"
        findViewById<TextView>(R.id.total_price).text =
            "${Item?.total_price} ${resources.getString(R.string.sr)}"

        findViewById<ImageView>(R.id.closeBtn).setOnClickListener(this)
        // The candidates arrive through onGetReplacmentSuccess or onGetReplacmentFailed.
        presenter.GetReplacment(Item?.product_id?.toString()!!)
        // This view is looked up with ?., so a layout without it skips the call action, unlike the
        // WhatsApp button.
        findViewById<LinearLayout>(R.id.callTv)?.setOnClickListener {
            Utilities.callPhone(this, customer_mobile)
        }
        findViewById<ImageView>(R.id.whatsAppBtn).setOnClickListener {
            Utilities.SendWhatsApp(
                this,
                customer_mobile
            )
        }
        // The current item is passed as both item arguments under request code 10, and the result
        // comes back to onActivityResult.
        findViewById<Button>(R.id.addNewItem).setOnClickListener {
            ScreenManager.startAddnewItemActivity(
                this, orderId, Item!!,
                Item!!, 10
            )
        }
        // The action string must match the sender's exactly. The registration is undone in
        // onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mMessageReceiver, IntentFilter("Order Canceled"))
    }

    override fun onDestroy() {
        // Unregister since the activity is about to be closed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    /**
     * On an order-cancel broadcast, this waits 100 ms and then shows the cancelled popup. Tapping
     * it relaunches MainActivity in a new task, with flags that clear this screen and the rest of
     * the back stack.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Handler() binds to the calling thread's looper, and local broadcasts are delivered
            // on the main thread, so the popup is shown on the UI thread.
            Handler().postDelayed({
                Utilities.showAlertOrderCancelledPopUp(
                    this@ReplaceItemActivity,
                    object : OnOrderCanceled {
                        override fun onOrderCancelledClicked() {
                            val intent =
                                Intent(this@ReplaceItemActivity, MainActivity::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            // FLAG_ACTIVITY_NEW_TASK lets the receiver's context start the
                            // activity even when that context is not an activity.
                            context.startActivity(intent)
                        }
                    })
            }, 100)
        }
    }

    /**
     * Only the close button is routed through this listener; the other buttons use lambdas.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeBtn -> {
                finish()
            }
        }
    }

    /**
     * The adapter is built only when details is non-null. Otherwise the list's adapter is set to
     * null and no click listener is attached. The item's quantity is handed to the adapter.
     */
    override fun onGetReplacmentSuccess(replacmentModel: ReplacmentModel) {
        var mAdapter: ReplacmentAdapter? =
            replacmentModel.details?.let {
                ReplacmentAdapter(
                    this,
                    it, Item?.quantity
                )
            }
        findViewById<RecyclerView>(R.id.replaceRecycler)?.adapter = mAdapter
        mAdapter?.setOnItemClickListener(object : ReplacmentAdapter.OnItemClickListener {
            override fun onClick(postion: Int, v: View) {
                Utilities.preventTwoClick(v)
                // The position indexes the same details list that the adapter shows.
                val orderItem = replacmentModel.details?.get(postion)
                if (orderItem != null) {
                    // Request code 9; the scan result returns to onActivityResult.
                    ScreenManager.startScanBarcodeActivity(
                        this@ReplaceItemActivity, orderId, Item!!,
                        orderItem, 9
                    )
                }
            }

        })
    }

    /**
     * A failure is ignored, so the list stays empty.
     */
    override fun onGetReplacmentFailed() {

    }

    /**
     * Any result finishes this screen with RESULT_OK and isTrue, whatever its request code, result
     * code or data, so the caller gets success even when the child screen was backed out of.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            val returnIntent = Intent()
            returnIntent.putExtra("isTrue", true)
            setResult(RESULT_OK, returnIntent)
            finish()
        } catch (ex: Exception) {

        }

    }

    /**
     * Only success == true closes the screen; false or null leaves it open.
     */
    override fun onReplaceProduct(deafultModel: DeafultModel) {
        if (deafultModel.success == true) {
            val returnIntent = Intent()
            returnIntent.putExtra("isTrue", true)
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }

}
