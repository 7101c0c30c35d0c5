/*
 * Lets a picker add a product to an order or replace an order line by scanning a barcode with the
 * camera or typing it in. onCreate reads the order id, scan type and order line from the intent
 * and registers a local receiver for order cancellation. onResume builds a fresh detector and
 * camera source. Each scanned or typed code is normalized and sent to presenterFindItem;
 * onGetProductSuccess then picks a popup from the scan type and the product's unit, and
 * presenterReplacment adds or replaces the product. The shared isScanning flag blocks new camera
 * detections from the moment a code is accepted until a failure or dismissed popup clears it.
 */
package com.privadex.speedipicker.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.SurfaceHolder
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.privadex.speedipicker.R
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.contracts.ProductBarCodeContract
import com.privadex.speedipicker.contracts.ReplacmentContract
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.ItemX
import com.privadex.speedipicker.models.ProductBarCodeModel
import com.privadex.speedipicker.models.ReplacmentModel
import com.privadex.speedipicker.presenters.ProductBarCodePresenter
import com.privadex.speedipicker.presenters.ReplacmentPresenter
import com.privadex.speedipicker.utils.OnOrderCanceled
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.Utilities
import com.privadex.speedipicker.utils.extentions.loadImage
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_addnew_item.*
import java.io.IOException

/**
 * Implements both presenter view contracts, so product lookup results and add/replace results both
 * come back as callbacks on this activity.
 */
class AddnewItemActivity : AppCompatActivity(), View.OnClickListener,
    ProductBarCodeContract.View, ReplacmentContract.View {


    /**
     * The order line being worked on, read from the "myBundle" extra. It supplies product_id for
     * replacements, the fallback quantity and the header texts. It stays null when the bundle is
     * absent.
     */
    var item: ItemX? = null
    private var barcodeDetector: BarcodeDetector? = null
    private var cameraSource: CameraSource? = null
    /** Whether the preview surface exists (between surfaceCreated and surfaceDestroyed). */
    private var isSurfaceCreated = false
    /**
     * Gate for camera detections: receiveDetections ignores frames while true. It is set on a
     * manual entry or an accepted detection, and cleared only by the failure, not-found and
     * empty-quantity paths.
     */
    var isScanning = false
    /**
     * Scan mode from the "SCAN_TYPE" extra, default 0. A value of 15 returns the found product to
     * the caller, 10 replaces item's product, and any other value adds a new product.
     */
    private var type = 0
    /**
     * Last camera value after normalization; it is the barcode handed to getProduct.
     */
    internal var intentData = ""
    /**
     * Both presenters are built during field initialization with this activity as context and
     * view.
     */
    val presenterFindItem = ProductBarCodePresenter(this, this)
    /**
     * Set in onCreate from the required "ORDER_ID" extra; the !! there throws if it is missing.
     */
    var orderId = ""
    var presenterReplacment = ReplacmentPresenter(this, this)
    /**
     * Read once when the activity is constructed; "en", in any case, selects name_en in popups,
     * and any other value selects name_ar.
     */
    var lan = PreferenceManager.getString("APP_LANGUAGE")



    /**
     * Unregisters the receiver that onCreate registered, so the broadcast manager keeps no
     * reference to a destroyed activity.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    /**
     * Handles the local "Order Canceled" broadcast. It waits 100 ms, then shows the cancelled
     * popup. Confirming the popup starts MainActivity with CLEAR_TASK and NEW_TASK, which drops
     * this screen and everything under it.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Handler().postDelayed({
                Utilities.showAlertOrderCancelledPopUp(this@AddnewItemActivity,object : OnOrderCanceled{
                    override fun onOrderCancelledClicked() {
                        val mainIntent = Intent(this@AddnewItemActivity, MainActivity::class.java)
                        mainIntent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        context.startActivity(mainIntent)
                    }

                })
            }, 100)
        }
    }


    /**
     * Shared callback for replaceProduct and addProduct. On success it returns RESULT_OK with
     * "isTrue" = true and closes. Otherwise it clears isScanning so the camera can accept a new
     * code, then shows the server message.
     */
    override fun onReplaceProduct(deafultModel: DeafultModel) {
        if (deafultModel.success) {
            val intent = Intent()
            intent.putExtra("isTrue", true)
            setResult(RESULT_OK, intent)
            finish()

        } else {
            isScanning = false
            Toasty.warning(this@AddnewItemActivity, deafultModel.message, Toast.LENGTH_SHORT, true)
                .show()
        }

    }

    /**
     * Clears isScanning before the toast so that scanning resumes even if showing the toast throws
     * and the exception is swallowed.
     */
    override fun onGetReplacmentFailed() {
        try {
            isScanning = false
            Toasty.error(
                this@AddnewItemActivity,
                resources.getString(R.string.somthing_wrong),
                Toast.LENGTH_SHORT,
                true
            )
                .show()
        } catch (ignored: Exception) {
        }


    }

    /**
     * Routes a lookup result. With type 15 it only confirms and returns the product. Otherwise the
     * product's unit decides the flow: "K.G" shows a weight popup, "countable_item" asks the
     * server for a quantity, and anything else asks the picker for a quantity. An unsuccessful
     * response shows an alert instead. barcode is the normalized code that was looked up.
     */
    override fun onGetProductSuccess(response: ProductBarCodeModel, barcode: String) {
        if (response.success) {
            // No add or replace call here: the product goes back to the caller in "MY_BUNDLE"
            // under "PRODUCT_ITEM" once the picker confirms.
            if (type == 15) {
                response.product?.let {
                    Utilities.showAlertProductFoundPopUp(
                        this,
                        it,
                        item?.quantity ?: "1"
                    ) {
                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putParcelable(
                            "PRODUCT_ITEM",
                            response.product
                        )
                        intent.putExtra("MY_BUNDLE", bundle)
                        setResult(RESULT_OK, intent)
                        finish()


                    }
                }

            } else {
                // Case-insensitive match, so "k.g" counts too. A null unit compares as not equal,
                // so the code moves on to the next branch.
                if (response.product?.sellingUom_en.equals("K.G", true)) {
                    Utilities.showAlertKgPopUp(
                        this,
                        response.product?.image ?: " ",
                        if (lan.equals("en", true)) response.product?.name_en ?: "" else response.product?.name_ar ?: ""
                    ) {
                        // Weighted products reuse the order line's quantity, or "1" when item or
                        // its quantity is null.
                        if (type == 10) {
                            presenterReplacment.replaceProduct(
                                this@AddnewItemActivity,
                                orderId,
                                item?.product_id!!.toString(),
                                response.product?.id.toString(), item?.quantity ?: "1"
                            )
                        } else {
                            presenterReplacment.addProduct(
                                this@AddnewItemActivity,
                                orderId,
                                response.product?.id.toString(),
                                item?.quantity ?: "1"
                            )
                        }
                    }

                } else if (response.product?.item_type.equals("countable_item", true)) {
                    val productId = response.product?.id
                    // Sends the order id and the scanned barcode to fetch the quantity for this
                    // item. If getProductApi returns null, nothing happens and isScanning stays
                    // set.
                    val apiCall = ApiClient.getProductApi()?.getScanKgWight(orderId, barcode)
                    if (apiCall != null) {
                        // The request runs on the io scheduler and its result is handled on the
                        // main thread, since the result path shows dialogs and starts activities.
                        apiCall.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(
                                { response ->
                                    if (response.message == "Order Canceled") {
                                        Utilities.showAlertOrderCancelledPopUp(
                                            this,
                                            object : OnOrderCanceled {
                                                override fun onOrderCancelledClicked() {
                                                    val mainIntent = Intent(
                                                        this@AddnewItemActivity,
                                                        MainActivity::class.java
                                                    )
                                                    mainIntent.addFlags(
                                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                    )
                                                    startActivity(mainIntent)
                                                }

                                            }
                                        )
                                    } else {
                                        // The quantity comes from the server reply, not from the
                                        // picker or the order line. A null becomes the string
                                        // "null" through toString.
                                        val qty = response.product?.quantity
                                        if (type == 10) {
                                            presenterReplacment.replaceProduct(
                                                this@AddnewItemActivity,
                                                orderId,
                                                item?.product_id!!.toString(),
                                                productId.toString(),
                                                qty.toString()
                                            )
                                        } else {
                                            presenterReplacment.addProduct(
                                                this@AddnewItemActivity,
                                                orderId,
                                                productId.toString(),
                                                qty.toString()
                                            )
                                        }
                                    }
                                }, { onGetReplacmentFailed() })
                    }
                } else {
                    response.product?.let {
                        Utilities.showInsertQuentityAddNewAlertPopUp(
                            this@AddnewItemActivity,
                            response.product?.image?:"",
                            if (lan.equals("en", true)) response.product?.name_en ?: "" else response.product?.name_ar ?: "",
                            it
                        ) { qty ->
                            if (qty.toString()
                                    .isEmpty()
                            ) {
                                isScanning = false
                                Toasty.warning(
                                    this@AddnewItemActivity,
                                    resources.getString(R.string.you_didnt_insert_quentity),
                                    Toast.LENGTH_SHORT,
                                    true
                                )
                                    .show()
                            } else {
                                if (type == 10) {
                                    presenterReplacment.replaceProduct(
                                        this@AddnewItemActivity,
                                        orderId,
                                        item?.product_id!!.toString(),
                                        response.product!!.id.toString(),
                                        qty
                                    )
                                } else {
                                    var finalBarCode = qty

                                    // The typed quantity passes through the same length rules as a
                                    // barcode before addProduct: 13 characters lose the last one,
                                    // and 12 or fewer are left-padded with zeros to 12. For
                                    // example, "3" becomes "000000000003".
                                    finalBarCode = if (finalBarCode.length == 13) {
                                        finalBarCode.substring(0, finalBarCode.length - 1)
                                    } else {
                                        if (finalBarCode.length <= 12) {
                                            finalBarCode =
                                                ("000000000000$finalBarCode").substring(
                                                    finalBarCode.length
                                                )
                                            finalBarCode

                                        } else {
                                            finalBarCode
                                        }
                                    }
                                    presenterReplacment.addProduct(
                                        this@AddnewItemActivity,
                                        orderId,
                                        response.product!!.id.toString(),
                                        finalBarCode
                                    )
                                }

                            }


                        }
                    }
                }

            }

        } else {
            // The alert's callback clears isScanning, so a camera detection is accepted again only
            // after the alert is dismissed.
            Utilities.showAlertPopUp(this) {
                isScanning = false
            }

        }

    }

    /**
     * Handled the same way as a not-found product; any exception from showing the alert is
     * swallowed.
     */
    override fun onGetProductFailed(message: String) {
        try {
            Utilities.showAlertPopUp(this) {
                isScanning = false
            }
        } catch (ignored: Exception) {
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeBtn -> {
                finish()
            }

            R.id.barcodeBtn -> {
                // preventTwoClick guards the button against a second tap, and isScanning is set so
                // the camera ignores frames while the entry dialog is open.
                Utilities.preventTwoClick(barcodeBtn)
                isScanning = true
                Utilities.showInsertBarcodeAlertPopUp(this) {
                    var finalBarCode = it

                    // Normalizes to 12 digits. 13 characters drop the last one: "1234567890123"
                    // becomes "123456789012". 12 or fewer are left-padded: "12345" is prefixed
                    // with twelve zeros (17 characters), and substring(5) keeps the last 12,
                    // giving "000000012345". Longer inputs pass through unchanged. After this step
                    // the code has at least 12 characters, so substring(0, 2) below cannot throw.
                    finalBarCode = if (finalBarCode.length == 13) {
                        finalBarCode.substring(0, finalBarCode.length - 1)
                    } else {
                        if (finalBarCode.length <= 12) {
                            finalBarCode = ("000000000000$finalBarCode").substring(finalBarCode.length)
                            finalBarCode
                        } else {
                            finalBarCode
                        }
                    }

                    // Codes starting with "28" have their last five characters replaced by zeros
                    // before lookup. For example, "281234567890" becomes "2812345" + "00000" =
                    // "281234500000".
                    if (finalBarCode.substring(0, 2) == "28") {
                        finalBarCode = finalBarCode.substring(0, finalBarCode.length - 5)
                        finalBarCode += "00000"

                    }
                    presenterFindItem.getProduct(finalBarCode)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addnew_item)
        barcodeBtn.setOnClickListener(this)
        closeBtn.setOnClickListener(this)
        // Throws if the caller did not pass "ORDER_ID"; every lookup and add or replace call
        // depends on it.
        orderId = intent.getStringExtra("ORDER_ID")!!
        type = intent.getIntExtra("SCAN_TYPE", 0)
        val bundle = intent.getBundleExtra("myBundle")
        if (bundle != null) item = bundle.getParcelable<ItemX>("PRODUCT_ITEM")
        productImg.loadImage(
            this@AddnewItemActivity,
            item?.product?.images?.firstOrNull() ?: "",
            R.drawable.ic_place_holder
        )
        productNameTv.text = item?.product?.name_en

        // A null item produces the literal "null" in this text, because Kotlin string templates
        // render null that way.
        quentityTv.text =resources.getString(R.string.quantity)+" : "+ item?.quantity + " " + item?.sellingUom_en

        // The action string must match the one the cancellation sender broadcasts; onDestroy
        // unregisters this receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, IntentFilter("Order Canceled"))
    }

    companion object {
        /**
         * Request code passed to requestPermissions when the surface appears without camera
         * permission.
         */
        private const val REQUEST_CAMERA_PERMISSION = 201

    }


    /**
     * Called on every onResume, because onPause releases the camera source. Each call builds a new
     * detector and source and adds another callback to the surface holder.
     */
    private fun initialiseDetectorsAndSources() {
        barcodeDetector = BarcodeDetector.Builder(this)
            .setBarcodeFormats(Barcode.ALL_FORMATS)
            .build()
        // The source feeds preview frames to barcodeDetector, and the processor set below sees
        // each frame's detections. The 1920x1080 size is a request; the camera may choose a
        // different size.
        cameraSource = CameraSource.Builder(this, barcodeDetector)
            .setRequestedPreviewSize(1920, 1080)
            .setAutoFocusEnabled(true)
            .build()
        surfaceView.getHolder().addCallback(object : SurfaceHolder.Callback {
            @SuppressLint("MissingPermission")
            override fun surfaceCreated(holder: SurfaceHolder) {
                isSurfaceCreated = true
                try {
                    if (ActivityCompat.checkSelfPermission(
                            this@AddnewItemActivity,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // Starting needs an existing surface, which is why this runs in
                        // surfaceCreated and, for a surviving surface, in onResume.
                        cameraSource!!.start(surfaceView.getHolder())
                    } else {
                        ActivityCompat.requestPermissions(
                            this@AddnewItemActivity,
                            arrayOf(Manifest.permission.CAMERA),
                            REQUEST_CAMERA_PERMISSION
                        )
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
            }

            // Clears the flag so onResume does not try to start on a surface that no longer
            // exists.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                isSurfaceCreated = false
                cameraSource!!.stop()
            }
        })
        barcodeDetector!!.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {}
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val barcodes = detections.detectedItems
                // Only the first barcode in a frame is used, and only when no code is being
                // handled.
                if (!isScanning) {
                    if (barcodes.size() != 0) {
                        intentData = barcodes.valueAt(0).displayValue
                        try {
                            // Set before normalizing, so every later frame is dropped. An
                            // exception below is swallowed and leaves the flag set.
                            isScanning = true
                            if (intentData.length == 13) {
                                intentData = intentData.substring(0, intentData.length - 1)
                            } else {
                                // Unlike manual entry, camera values of 12 or fewer characters
                                // lose their last character before padding: "12345678" becomes
                                // "1234567", then "000001234567". An empty value throws in
                                // substring and is swallowed.
                                if (intentData.length <= 12) {
                                    intentData = intentData.substring(0, intentData.length - 1)
                                    intentData = ("000000000000$intentData").substring(
                                        intentData
                                            .length
                                    )

                                }

                            }
                            // Same "28" rule as manual entry: the last five characters become
                            // "00000".
                            if (intentData.substring(0, 2).equals("28")) {
                                intentData =
                                    intentData.substring(0, intentData.length - 5)
                                intentData += "00000"

                            }
                            presenterFindItem.getProduct(intentData)

                        } catch (ignored: Exception) {
                        }

                    }
                }
            }
        })
    }


    override fun onPause() {
        super.onPause()
        // Releasing frees the camera while the activity is hidden; the released source is not
        // reused, and onResume builds a new one.
        cameraSource!!.release()
    }

    override fun onResume() {
        super.onResume()
        initialiseDetectorsAndSources()
        // A surface that outlived the pause (e.g. under the permission dialog) gets no new
        // surfaceCreated, so the new source starts on it here.
        if (isSurfaceCreated && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                // An IOException from start is only logged; the screen stays without a preview
                // until the surface is created again.
                cameraSource!!.start(surfaceView.getHolder())
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun onGetReplacmentSuccess(replacmentModel: ReplacmentModel) {

    }


}
