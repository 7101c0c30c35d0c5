/*
 * Shows one order item's details to a picker: images, barcodes, name, quantity and category in the
 * saved app language, stock, and a price-mismatch warning. The launching intent must carry an
 * ORDER_ID extra and a bundle holding the item, or onCreate throws. Found opens barcode scanning
 * and passes its positive result back to the caller. Not found asks the presenter to change the
 * item's status and closes the screen when that succeeds. A local "Order Canceled" broadcast,
 * registered in onCreate and removed in onDestroy, shows a popup that restarts MainActivity in a
 * new task.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.privadex.speedipicker.R
import com.privadex.speedipicker.adapter.SliderImageAdapter
import com.privadex.speedipicker.adapter.UpcAdapter
import com.privadex.speedipicker.fragments.ChangeProductStatusContract
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.ItemX
import com.privadex.speedipicker.presenters.ChangeProductStatusPresenter
import com.privadex.speedipicker.utils.OnOrderCanceled
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities
import kotlinx.android.synthetic.main.activity_product_details.*
import java.util.Locale

class ProductDetailsActivity : AppCompatActivity(), View.OnClickListener,
    ChangeProductStatusContract.View {

    var item: ItemX? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    var upcAdapter: UpcAdapter? = null
    /**
     * Built at field initialisation with this activity as both context and view, so results come
     * back through onChangeProductStatusSuccess and onChangeProductStatusFailed.
     */
    val presenterChangeStatus = ChangeProductStatusPresenter(this, this)
    var orderId: String = ""
    /**
     * Read together with the server's success flag in onChangeProductStatusSuccess; the Not found
     * click sets it before sending the request.
     */
    var isNotFound = true
    override fun onDestroy() {
        // Matches the registration at the end of onCreate, so the popup receiver does not outlive
        // this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing language defaults to "en" and is saved. It is applied to the base resources
        // before setContentView so the layout inflates with that locale.
        var language = PreferenceManager.getString("APP_LANGUAGE")

        if (language == null) {
            language = "en"
            PreferenceManager.put("APP_LANGUAGE", "en")
        }
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        baseContext.resources
            .updateConfiguration(config, baseContext.resources.displayMetrics)


        setContentView(R.layout.activity_product_details)
        // The !! throws if the ORDER_ID extra is absent.
        orderId = intent.getStringExtra("ORDER_ID")!!
        val bundle = intent.getBundleExtra("myBundle")
        if (bundle != null) {
            // Without the bundle, item stays null and the images lookup below throws.
            item = bundle.getParcelable<Parcelable>("PRODUCT_ITEM") as ItemX
        }
        val sliderAdapter = SliderImageAdapter(this, item?.product?.images!!)
        card_view_image.adapter = sliderAdapter
        pageIndicator.attachTo(card_view_image)
        linearLayoutManager = LinearLayoutManager(this)
        upcRecycler.layoutManager = linearLayoutManager!!
        upcAdapter = UpcAdapter(this, item!!.barcodes!!)
        upcRecycler.adapter = upcAdapter
        // The check ignores case; any other value, such as "ar", uses the Arabic fields.
        if (language.equals("en", true)) {
            productNameTv.text = item?.product?.name_en
            // Quantity and unit are joined by a space, so 2 and "K.G" give "2 K.G"; a null
            // quantity or unit throws.
            quentityTv.text = "${item?.quantity!!} ${item?.sellingUom_en!!}"
            categoryTv.text = item?.category?.title_en
        } else {
            productNameTv.text = item?.product?.name_ar
            quentityTv.text = "${item?.quantity!!} ${item?.sellingUom_ar!!}"
            categoryTv.text = item?.category?.title_ar
        }
        // Only the first SKU is shown; an empty list leaves the text null.
        skuTv.text = item?.sku?.firstOrNull()
        store_stock_tv.text = item?.store_stock.toString()
        current_price_tv.text = item?.current_price.toString()
        val price: Double?
        if (item?.discount_price!!.toDouble() > 0) {
            price = item?.discount_price!!.toDouble()
        } else {
            price = item?.original_price!!.toDouble()
        }
        val current_price: Double? = item?.current_price

        if (current_price != price) {
            price_warning_img.visibility = View.VISIBLE
        } else {
            price_warning_img.visibility = View.GONE
        }
        price_warning_img.setOnClickListener {
            // current_price!! throws on tap if the item has no current price.
            Utilities.showPriceWarning(this, price!!, current_price!!)
        }
        notFoundBtn.setOnClickListener(this)
        closeBtn.setOnClickListener(this)
        foundBtn.setOnClickListener(this)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mMessageReceiver,
            IntentFilter("Order Canceled")
        );
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.closeBtn -> {
                finish()
            }
            R.id.foundBtn -> {
                // The item is passed twice with request code 1; the scan result returns through
                // onActivityResult.
                ScreenManager.startScanBarcodeActivity(
                    this,
                    orderId,
                    item!!,
                    item!!,
                    1
                )
            }
            R.id.notFoundBtn -> {
                isNotFound = true
                // The unit decides the status code: "K.G" in any case sends "7", every other unit
                // sends "3". Both send "1" as the last argument.
                if (item?.sellingUom_en.equals("K.G", true)) {
                    presenterChangeStatus?.ChangeProductStatus(
                        this,
                        orderId,
                        item?.product_id.toString(),
                        "7",
                        "1"
                    )
                } else {
                    presenterChangeStatus?.ChangeProductStatus(
                        this,
                        orderId,
                        item?.product_id.toString(),
                        "3",
                        "1"
                    )
                }

            }
        }
    }

    override fun onChangeProductStatusSuccess(deafultModel: DeafultModel) {
        // Closes only when the server reports success; otherwise the screen stays open.
        if (deafultModel.success && isNotFound) {
            finish()
        }
    }

    /**
     * Failures are ignored, so the user can press again.
     */
    override fun onChangeProductStatusFailed(message: Throwable) {
    }

    /**
     * Any request code is handled. A true "isTrue" extra is passed up as RESULT_OK and this screen
     * closes; errors are swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (data != null) {

                val isTrue = data!!.getBooleanExtra("isTrue", false)
                if (isTrue) {
                    val intent = Intent()
                    intent.putExtra("isTrue", true)
                    setResult(
                        RESULT_OK,
                        intent
                    )
                    finish()
                }
            }
        } catch (e: Exception) {
        }
    }

    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The popup appears 100 ms after the broadcast arrives, posted to the looper of the
            // thread running onReceive.
            Handler().postDelayed({
                Utilities.showAlertOrderCancelledPopUp(this@ProductDetailsActivity, object : OnOrderCanceled {
                    override fun onOrderCancelledClicked() {

                        var intent = Intent(
                            this@ProductDetailsActivity,
                            MainActivity::class.java
                        )
                        // These flags clear the existing task, so MainActivity starts as the only
                        // activity, launched through the receiver's context.
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                        // Add new Flag to start new Activity
                        context.startActivity(intent)

                    }
                })
            }, 100)

        }
    }
}
