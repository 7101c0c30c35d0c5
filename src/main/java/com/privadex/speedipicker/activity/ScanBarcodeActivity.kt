/*
 * Handles one order item by reading a barcode, either from the camera through a Mobile Vision
 * BarcodeDetector or from a code typed into a popup, and reports the outcome back to the calling
 * activity. onCreate reads the order id, scan type and item or items from the intent, and onResume
 * builds the detector and camera source. Each accepted code is normalized, matched against the
 * item's barcode list and routed by unit (K.G), item type (countable_item) and scanType to one of
 * three presenters or to a direct product API call. The volatile isScanning flag is shared by the
 * detector thread and the main thread, and it lets only one code be handled at a time. A
 * successful reply sets RESULT_OK with an isTrue extra and finishes, while an unsuccessful one
 * clears isScanning so another code can be tried.
 */
package com.privadex.speedipicker.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.privadex.speedipicker.R
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.contracts.ReplacmentContract
import com.privadex.speedipicker.contracts.ScanInvoicContract
import com.privadex.speedipicker.fragments.ChangeProductStatusContract
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.ItemX
import com.privadex.speedipicker.models.KgScanModel
import com.privadex.speedipicker.models.ReplacmentModel
import com.privadex.speedipicker.presenters.ChangeProductStatusPresenter
import com.privadex.speedipicker.presenters.ReplacmentPresenter
import com.privadex.speedipicker.presenters.ScanInvoicPresenter
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.Utilities
import com.privadex.speedipicker.utils.extentions.loadImage
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_scan_barcode.*
import java.io.IOException
import java.util.Locale

/**
 * Serves as the view for the three presenters held in the fields below. Their replies come back
 * through the overriding callbacks near the end of the class, which either finish with a result or
 * clear isScanning.
 */
class ScanBarcodeActivity : AppCompatActivity(), View.OnClickListener, ChangeProductStatusContract.View, ReplacmentContract.View, ScanInvoicContract.View {
    /**
     * Item is the order line being handled, read from the PRODUCT_ITEM parcelable in onCreate. Its
     * barcodes, unit, type, quantity and product_id drive matching and requests, and many uses
     * unwrap it with !!, so it must be present for a scan to complete.
     */
    var Item: ItemX? = null
    /**
     * This class assigns ItemNew only when scanType is 9. Its barcodes are matched, and its
     * product_id is sent as the replacement next to Item's product_id.
     */
    var ItemNew: ItemX? = null
    /**
     * Both objects are rebuilt on every onResume, and the camera source is released in onPause, so
     * one pair serves one resumed period.
     */
    private var barcodeDetector: BarcodeDetector? = null
    private var cameraSource: CameraSource? = null
    /** Whether the preview surface exists (between surfaceCreated and surfaceDestroyed). */
    private var isSurfaceCreated = false
    /**
     * isScanning is true while a scan result is being handled, from the moment a code is accepted
     * until a popup or an unsuccessful reply resets it. The detector's thread sets it and the main
     * thread resets it.
     */
    @Volatile var  isScanning=false
    /**
     * Holds the normalized text of the latest camera code. It is written on the detector thread
     * and read in the block posted to the main thread, and isScanning staying true keeps newer
     * frames from overwriting it in between.
     */
    internal var intentData = ""
    /**
     * Comes from the ORDER_ID extra, which onCreate requires, and is the first request argument of
     * every presenter and API call here.
     */
    var orderId = ""
    /**
     * Taken from the SCAN_TYPE extra, defaulting to 1. The handlers branch on 1 (match Item, then
     * a status or weight request), 2 (weight request without matching) and 9 (match ItemNew and
     * replace), and any other value ends in the plain alert popup.
     */
    var scanType: Int = 1
    /**
     * The presenters are created during construction with this activity as both arguments.
     * ChangeProductStatus gets a status string ("8" on the K.G confirm paths, "2" on every other
     * path here), replaceProduct gets the old and new product ids, and ScanKgWight gets a code.
     */
    val presenterChangeStatus = ChangeProductStatusPresenter(this, this)
    var presenterReplacment = ReplacmentPresenter(this, this)
    val presenterKg = ScanInvoicPresenter(this, this)
    /**
     * Stores, as text, the quantity from the latest countable-item API reply just before it is
     * sent on. The typed-code replacement and weight paths use a local variable instead.
     */
    var quntityCountable : String=""

    /**
     * Applies the saved language to the base resources before setContentView, then reads the
     * extras and fills the image, name and quantity views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var currentLang = PreferenceManager.getString("APP_LANGUAGE")

        // A missing APP_LANGUAGE is saved as "en", so the later reads in the scan handlers find a
        // value.
        if (currentLang == null) {
            PreferenceManager.put("APP_LANGUAGE", "en")
            currentLang = "en"
        }
        val locale = Locale(currentLang)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )
        setContentView(R.layout.activity_scan_barcode)

        // The !! makes a missing ORDER_ID extra throw during onCreate.
        orderId = intent.getStringExtra("ORDER_ID")!!
        scanType = intent.getIntExtra("SCAN_TYPE", 1)
        // PRODUCT_ITEM is read only when myBundle is present. Without the bundle, Item stays null.
        val args = intent.getBundleExtra("myBundle")
        if (args != null) {
            Item = args.getParcelable<ItemX>("PRODUCT_ITEM") as ItemX

        }
        // For scanType 9, the picture comes from Item, while the name and quantity shown are
        // ItemNew's.
        if(scanType==9){
            if (args != null) {
                ItemNew = args.getParcelable<ItemX>("PRODUCT_ITEM_NEW") as ItemX

            }
            productImg.loadImage(
                this, Item?.product?.images?.firstOrNull() ?: "", R.drawable.ic_place_holder
            )
            // Any language other than "en", compared case-insensitively, shows the Arabic name and
            // unit fields. The same rule is used in the branch below.
            if (currentLang.equals("en", true)) {
                productNameTv.text = ItemNew?.product?.name_en
                quentityTv.text = " " + ItemNew?.quantity + " " + ItemNew?.sellingUom_en

            } else {
                productNameTv.text = ItemNew?.product?.name_ar
                quentityTv.text = " " + ItemNew?.quantity + " " + ItemNew?.sellingUom_ar

            }

        }
        else{
            // Only a non-empty image list goes to loadImage. Otherwise the placeholder drawable is
            // set directly.
            if (Item?.product?.images?.isNotEmpty() == true) {
                productImg.loadImage(this, Item?.product?.images?.firstOrNull() ?: "", R.drawable.ic_place_holder)
            } else {
                productImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_place_holder))
            }

            if (currentLang.equals("en", true)) {
                productNameTv.text = Item?.product?.name_en
                quentityTv.text = " " + Item?.quantity + " " + Item?.sellingUom_en

            } else {
                productNameTv.text = Item?.product?.name_ar
                quentityTv.text = " " + Item?.quantity + " " + Item?.sellingUom_ar

            }
        }

        // Both buttons route to onClick, which dispatches on the view id.
        barcodeBtn.setOnClickListener(this)
        closeBtn.setOnClickListener(this)

        // The receiver is keyed on the action text "Order Canceled" and stays registered until
        // onDestroy, so a cancellation sent while the activity is paused still reaches it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, IntentFilter("Order Canceled"));
    }
    /**
     * Builds a fresh detector and camera source, attaches a surface callback that starts or stops
     * the source, and sets the processor that turns detections into popups and requests. onResume
     * calls it on every resume.
     */
    private fun initialiseDetectorsAndSources() {
        barcodeDetector = BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS)
            .build()

        // 1920x1080 is the requested preview size, and autofocus is switched on. The source feeds
        // frames to barcodeDetector, whose processor is set further down.
        cameraSource = CameraSource.Builder(this, barcodeDetector!!)
            .setRequestedPreviewSize(1920, 1080)
            .setAutoFocusEnabled(true)
            .build()

        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            @SuppressLint("MissingPermission")
            override fun surfaceCreated(holder: SurfaceHolder) {
                // The flag is set before the permission check, so onResume can later start a
                // source on this surface even if permission is missing right now.
                isSurfaceCreated = true
                try {
                    // Without the CAMERA permission, the source is not started here. The request
                    // uses REQUEST_CAMERA_PERMISSION, and a later onResume starts the source once
                    // permission is granted and the surface still exists.
                    if (ActivityCompat.checkSelfPermission(
                            this@ScanBarcodeActivity, Manifest.permission.CAMERA
                        ) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        // An IOException from start is only printed, and no preview runs until a
                        // later start succeeds.
                        cameraSource!!.start(surfaceView.holder)
                    } else {
                        ActivityCompat.requestPermissions(
                            this@ScanBarcodeActivity,
                            arrayOf(Manifest.permission.CAMERA),
                            REQUEST_CAMERA_PERMISSION
                        )
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Clearing the flag keeps onResume from starting a source on a surface that is
                // gone. stop closes the camera but leaves the source reusable, while onPause
                // releases it.
                isSurfaceCreated = false
                cameraSource!!.stop()
            }
        })

        barcodeDetector!!.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {
            }

            // Runs on the detector's thread for each processed frame. Only the first entry of
            // detectedItems is used, and frames arriving while isScanning is true are dropped
            // entirely.
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val barcodes = detections.detectedItems
                if(!isScanning)
                {
                    // An empty detection set leaves isScanning false, so the next frame is
                    // examined.
                    if (barcodes.size() != 0) {
                        // Set here, on the detector's thread, so the frames that arrive before the
                        // posted block runs neither overwrite the code nor start a second lookup.
                        isScanning=true

                        intentData = barcodes.valueAt(0).displayValue
                        // Drop the last digit; shorter codes are then left-padded with zeros to 12 digits
                        if (intentData.length == 13) {
                            // Example: the 13-digit "1234567890128" becomes "123456789012". Codes
                            // longer than 13 characters skip both branches and stay unchanged.
                            intentData = intentData.substring(0, intentData.length - 1)

                        } else if (intentData.length <= 12) {
                            intentData = intentData.substring(0, intentData.length - 1)
                            // Example: "12345670" loses its last digit to "1234567". Prefixed with
                            // twelve zeros it has 19 characters, and substring(7) keeps the last
                            // 12, giving "000001234567". After this step a code is never shorter
                            // than 12 characters.
                            intentData = "000000000000$intentData".substring(intentData.length)

                        }
                        // Read once here and captured by the posted block for choosing English or
                        // Arabic names in the popups.
                        val currentLang = PreferenceManager.getString("APP_LANGUAGE")
                        // The detector delivers results off the main thread. Posting to a view
                        // moves the popups and the requests onto the main thread.
                        quentityTv.post {
                             // From here on the block runs on the main thread with isScanning
                             // still true. Branches end in a popup, a request whose reply decides
                             // the outcome, or an alert whose callback clears the flag.
                             if(scanType==9){
                                if(ItemNew!=null)
                                {

                                    // The padding expression leaves the 12-character codes from
                                    // above unchanged. For a longer code such as the 14-character
                                    // "12345678901234", it keeps the last 12, "345678901234". The
                                    // comparison is case-insensitive against every entry of
                                    // ItemNew.barcodes, which must not be null.
                                    if (ItemNew?.barcodes!!.
                                            filter { it.equals(
                                                    ("000000000000" + intentData).substring(intentData.length)
                                                    , true) }
                                            .isNotEmpty()){
                                            // A K.G replacement asks for confirmation and then
                                            // replaces using Item's own quantity, not a scanned
                                            // one.
                                            if ( ItemNew?.sellingUom_en.equals("K.G", true)) {
                                                Utilities.showAlertKgPopUp(
                                                    this@ScanBarcodeActivity,
                                                    ItemNew?.product?.images?.firstOrNull() ?: "",
                                                    if (currentLang.equals("en", true)) {
                                                        ItemNew?.product?.name_en!!
                                                    } else {
                                                        ItemNew?.product?.name_ar!!
                                                    }  ,{
                    presenterReplacment.let {
                                                        it.replaceProduct(
                                                            this@ScanBarcodeActivity,
                                                            orderId, Item?.product_id!!.toString(),
                                                            ItemNew?.product_id!!.toString(),
                                                            Item?.quantity!!
                                                        )
                                                    }

                                                })
                                            }
                                              else
                                             {
                                                 // Here the type is read from
                                                 // ItemNew.product.item_type. The scanType 1 paths
                                                 // read Item.item_type instead.
                                                 if (ItemNew?.product?.item_type.equals(
                                                         "countable_item", true
                                                     )
                                                 ) {
                                                     // For countable items, the quantity comes from the
                                                     // server's answer for this barcode. An "Order
                                                     // Canceled" message returns to MainActivity instead
                                                     // of replacing.
                                                     ApiClient.getProductApi()?.getScanKgWight( orderId, ("000000000000" + intentData).substring(intentData.length))
                                                         ?.subscribeOn(
                                                             Schedulers.io()
                                                         )
                                                         ?.observeOn(
                                                             AndroidSchedulers.mainThread()
                                                         )?.subscribe(
                                                             Consumer<KgScanModel> {
                                                                 // This text is the same as the local broadcast
                                                                 // action registered in onCreate. A cancellation is
                                                                 // therefore caught both from the API reply and from
                                                                 // the broadcast, and both show the same popup and
                                                                 // return to MainActivity.
                                                                 if( it.message=="Order Canceled")
                                                                 {
                                                                     Utilities.showAlertOrderCancelledPopUp(this@ScanBarcodeActivity, ScanBarcodeReceiveDetectionsReplacementCancelListener(this@ScanBarcodeActivity))

                                                                 }
                                                                 else{


                                                                     // The reply's product quantity is turned into text
                                                                     // with toString() and kept in quntityCountable
                                                                     // before replaceProduct is called.
                                                                     quntityCountable = it.product.quantity.toString()

                                                                     presenterReplacment.let {

                                                                         it.replaceProduct(
                                                                             this@ScanBarcodeActivity,
                                                                             orderId, Item?.product_id!!.toString(),
                                                                             ItemNew?.product_id!!.toString(),
                                                                             quntityCountable
                                                                         )
                                                                     }

                                                                 }

                                                             },
                                                             {
                                                                 // Request errors go to onChangeOrderStatusFailed,
                                                                 // which shows the alert popup with the callback that
                                                                 // clears isScanning.
                                                                 onChangeOrderStatusFailed(it)
                                                             }
                                                         )
                                                 } else {

                                                     // Other item types open a quantity popup, which is
                                                     // given Item.quantity. An empty entry only shows a
                                                     // toast and sends nothing, and a non-empty one goes
                                                     // to replaceProduct as the quantity.
                                                     Utilities.showInsertQuentityAlertPopUp(
                                                         this@ScanBarcodeActivity,
                                                         ItemNew?.product?.images?.firstOrNull() ?: "",
                                                         if (currentLang.equals("en", true)) {
                                                             ItemNew?.product?.name_en!!
                                                         } else {
                                                             ItemNew?.product?.name_ar!!
                                                         }  ,
                                                         Item?.quantity!!,
                                                         {
                                                             if (it.isEmpty()) {
                                                                 Toasty.warning(
                                                                     this@ScanBarcodeActivity,
                                                                     this@ScanBarcodeActivity.getString(R.string.please_insert_code),Toasty.LENGTH_SHORT,
                                                                     true
                                                                 ).show()
                                                             } else
                                                             {
                                                                 presenterReplacment.let { presenter ->
                                                                     presenter.replaceProduct(
                                                                         this@ScanBarcodeActivity,
                                                                         orderId,Item?.product_id!!.toString(),
                                                                         ItemNew?.product_id!!.toString(),
                                                                         it

                                                                     )
                                                                 }

                                                             }

                                                         })

                                             }
                                        }
                                    }
                                    else{

                                             // A code that is not on ItemNew's list shows the
                                             // alert popup and hands it the callback that clears
                                             // isScanning, so the camera can accept the next code.
                                             Utilities.showAlertPopUp(this@ScanBarcodeActivity,{isScanning=false})

                                     }

                                }

                            }
                            else{
                                 // scanType 1 matches the code against Item rather than ItemNew,
                                 // and it applies the 28 rule below before matching.
                                 if(scanType==1)
                                 {

                                     // Barcodes starting with 28 get their last five digits zeroed
                                     if ((Item?.sellingUom_en.equals("K.G", true)).not()) {
                                         // Codes of 12 or fewer characters were zero-padded above
                                         // and so start with 0. Only codes that were 13 or more
                                         // characters long can still start with 28 here.
                                         if (intentData.startsWith("28")) {

                                             // Example: "281234567890" becomes "2812345" after
                                             // substring(0, 7), then "281234500000". Because the
                                             // code is at least 12 characters long, removing five
                                             // never runs past its start.
                                             intentData = intentData.
                                                 substring(0, intentData.length - 5)
                                             intentData = "${intentData}00000"
                                         }
                                     }
                                     Log.d("item_after_ons==", intentData)

                                     // The padding again leaves 12-character codes unchanged. The
                                     // result is compared case-insensitively with each of Item's
                                     // barcodes, and Item.barcodes must not be null.
                                     if (Item?.barcodes!!.
                                         filter { it.equals(("000000000000" + intentData).substring(intentData.length),true) }
                                         .isNotEmpty()
                                     ){
                                         // A matched K.G item asks for confirmation and then sends
                                         // status "8" with Item's listed quantity.
                                         if (Item?.sellingUom_en.equals("K.G", true)) {
                                             Utilities.showAlertKgPopUp(
                                                 this@ScanBarcodeActivity,
                                                 Item?.product?.images?.firstOrNull() ?: "",
                                                 if (currentLang.equals("en", true)) {
                                                     Item?.product?.name_en!!
                                                 } else {
                                                     Item?.product?.name_ar!!
                                                 }
                                             ,{
                                                     presenterChangeStatus.let{
                                                         it.ChangeProductStatus(
                                                             this@ScanBarcodeActivity,
                                                             orderId,
                                                             Item?.product_id!!.toString(),
                                                         "8",
                                                             Item?.quantity!!
                                                         )
                                                     }

                                                 })

                                         } else {
                                             // For countable items, the server reply supplies the
                                             // quantity, which goes out with status "2". This
                                             // request sends intentData without the padding used
                                             // in the match test, which is the same text for
                                             // 12-character codes.
                                             if (Item?.item_type.equals("countable_item", true)) {
                                                 ApiClient.getProductApi()?.getScanKgWight( orderId, intentData)
                                                     ?.subscribeOn(
                                                         Schedulers.io()
                                                     )
                                                     ?.observeOn(
                                                         AndroidSchedulers.mainThread()
                                                     )?.subscribe(
                                                         Consumer<KgScanModel> {
                                                             if( it.message=="Order Canceled")
                                                             {
                                                                 Utilities.showAlertOrderCancelledPopUp(this@ScanBarcodeActivity, ScanBarcodeReceiveDetectionsItemCancelListener(this@ScanBarcodeActivity))

                                             }
                                             else{


                                                 quntityCountable = it.product.quantity.toString()

                                                     presenterChangeStatus.let {

                                                         it.ChangeProductStatus(
                                                             this@ScanBarcodeActivity,
                                                             orderId, Item?.product_id!!.toString(),
                                                             "2",
                                                             quntityCountable

                                                         )
                                                     }

                                         }

                                                     },
                                                     {
                                                         if (it != null) {
                                                             onChangeOrderStatusFailed(it)
                                                         }
                                                   }
                                                 )

                                             } else {



                                                 // Other item types ask for a quantity and send it
                                                 // with status "2". An empty entry only shows a
                                                 // toast.
                                                 Utilities.showInsertQuentityAlertPopUp(
                                                     this@ScanBarcodeActivity,
                                                     Item?.product?.images?.firstOrNull() ?: "",
                                                     if (PreferenceManager.getString("APP_LANGUAGE").equals("en", true)) {
                                                         Item?.product?.name_en!!
                                                     } else {
                                                         Item?.product?.name_ar!!
                                                     }  ,
                                                     Item?.quantity!!,
                                                     {
                                                         if (it.isEmpty()) {
                                                             Toasty.warning(
                                                                 this@ScanBarcodeActivity,
                                                                 this@ScanBarcodeActivity.getString(R.string.you_didnt_insert_quentity),Toasty.LENGTH_SHORT,
                                                                 true
                                                             ).show()
                                                         } else {
                                                             presenterChangeStatus.let { presenter ->
                                                                 presenter.ChangeProductStatus(
                                                                     this@ScanBarcodeActivity,
                                                                     orderId,
                                                                     Item?.product_id!!.toString(),
                                                                     "2",
                                                                     it
                                                                 )
                                                             }

                                                         }

                                                     })

                                             }
                                         }


                                     }
                                     else{

                                         // A code missing from Item's list is still sent to
                                         // ScanKgWight when Item is sold by K.G, and
                                         // onScanKgWightSuccess decides the outcome. For other
                                         // units, the alert popup ends the attempt.
                                         if(Item?.sellingUom_en.equals("K.G", true)){

                                                 presenterKg.let { presenter ->
                                                     presenter.ScanKgWight(

                                                         this@ScanBarcodeActivity,
                                                         orderId,
                                                         ("000000000000" + intentData).substring(intentData.length)
                                                     )
                                                 }

                                             }
                                         else{
                                             Utilities.showAlertPopUp(this@ScanBarcodeActivity,{isScanning=false})

                                         }



                                   }

                                }
                                else{
                                    // scanType 2 skips matching and sends the padded code straight
                                    // to ScanKgWight.
                                    if (scanType == 2) {
                                        presenterKg.let { presenter ->
                                            presenter.ScanKgWight(

                                                this@ScanBarcodeActivity,
                                                orderId,
                                                ("000000000000" + intentData).substring(intentData.length)
                                            )

                                        }

                                    }
                                    else{
                                        // Any scanType other than 1, 2 or 9 reaches this popup.
                                        Utilities.showAlertPopUp(this@ScanBarcodeActivity,{isScanning=false})

                                    }

                                }
                            }

                        }
                    }
                }
            }
        })
    }

    /**
     * Releasing frees the camera while the activity is paused. The !! relies on onResume, which
     * always runs before onPause, having built the source.
     */
    override fun onPause() {
        super.onPause()
        cameraSource!!.release()
    }

    /**
     * Each resume replaces the source released in onPause with a new detector and source.
     */
    override fun onResume() {
        super.onResume()
        initialiseDetectorsAndSources()
        // A surface that outlived the pause (e.g. under the permission dialog) gets no new
        // surfaceCreated, so the new source starts on it here.
        if (isSurfaceCreated && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource!!.start(surfaceView.holder)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }



    /**
     * Fires for the "Order Canceled" local broadcast registered in onCreate. The intent's extras
     * are not read, so any broadcast with that action shows the popup.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val handler = Handler()
            // The cancelled popup is shown 100 ms later through a Handler on this thread's looper.
            // Its only button returns to MainActivity with the task cleared.
            handler.postDelayed(Runnable {
            Utilities.showAlertOrderCancelledPopUp(this@ScanBarcodeActivity, ScanBarcodeMessageReceiverCancelListener(this@ScanBarcodeActivity, context))

            }, 100)

        }
    }

    /**
     * Unregistering here pairs with the registration in onCreate, so no cancellation broadcast
     * reaches the activity after it is destroyed.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy()
    }

    /**
     * On a successful DeafultModel, the caller gets RESULT_OK with isTrue set to true and the
     * activity closes. Otherwise isScanning is cleared so the camera accepts codes again, and a
     * fixed missing-quantity warning is shown.
     */
    override fun onChangeProductStatusSuccess(deafultModel: DeafultModel) {
        if (deafultModel.success) {
            var intent: Intent = Intent();
            intent.putExtra("isTrue", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            isScanning=false
            Toasty.warning ( this@ScanBarcodeActivity,this@ScanBarcodeActivity
                .getString(R.string.there_missing_quentity_try_again),Toasty.LENGTH_SHORT,
                true,
            ).show()


        }
    }

    /**
     * Failures are shown the same way as API errors, through the alert popup from
     * onChangeOrderStatusFailed.
     */
    override fun onChangeProductStatusFailed(message: Throwable) {
        onChangeOrderStatusFailed(message)
    }

    override fun onGetReplacmentSuccess(replacmentModel: ReplacmentModel) {

    }

    /**
     * isScanning is cleared before the toast, so scanning is re-enabled even if showing the toast
     * throws. Any exception is swallowed.
     */
    override fun onGetReplacmentFailed() {
        try {

            isScanning=false

            Toasty.error(
                this@ScanBarcodeActivity,
                this@ScanBarcodeActivity.getString(R.string.somthing_wrong),Toasty.LENGTH_SHORT,
                true
            ).show()

        } catch (ex: Exception) {

        }
    }

    /**
     * Follows the same outcome rules as onChangeProductStatusSuccess, except that the failure
     * toast shows the server's message text.
     */
    override fun onReplaceProduct(deafultModel: DeafultModel) {
        if (deafultModel.success) {
            var intent: Intent = Intent();
            intent.putExtra("isTrue", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            isScanning=false

            Toasty.warning( this@ScanBarcodeActivity, deafultModel.message,Toasty.LENGTH_SHORT,
                true,).show()


        }
    }

    /**
     * barcodeBtn opens a popup for typing a code. closeBtn finishes without calling setResult, so
     * the caller receives RESULT_CANCELED.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.barcodeBtn ->
            {
                var currentLang = PreferenceManager.getString("APP_LANGUAGE")
                // Setting the flag before the popup opens makes the camera processor ignore frames
                // while the user types. In this class, it is cleared only by the alert popup
                // callbacks and by unsuccessful or failed replies.
                isScanning=true

                Utilities.showInsertBarcodeAlertPopUp(this,{
                    var barcode = it
                    if (scanType != 9) {
                        if (scanType == 1) {
                            // Drop the check digit of 13-digit codes, left-pad shorter ones to 12 digits
                            if (barcode.length == 13) {
                                barcode = barcode.substring(0, barcode.length - 1)

                            } else if (barcode.length <= 12) {
                                // Unlike the camera path, a code of 12 or fewer characters keeps
                                // its last digit here. For example, "12345670" becomes
                                // "000012345670".
                                barcode = "000000000000$barcode".substring(barcode.length)
                            }

                            // The 28 rule then applies as on the camera path. A typed 12-digit
                            // code is kept unpadded, so it can start with 28 too: "281234567890"
                            // becomes "281234500000".
                            if ((Item?.sellingUom_en.equals("K.G", true)).not()) {
                                if (barcode.startsWith("28")) {
                                    barcode = barcode.substring(0, barcode.length - 5)
                                    barcode = "${barcode}00000"
                                }
                            }
                            Log.d("item_after_ons==", barcode)

                            // Typed codes of up to 13 characters are already 12 long and are
                            // compared without further padding. Longer codes are compared exactly
                            // as typed.
                            if (Item?.barcodes!!.
                                filter { it.equals(barcode,true) }
                                .isNotEmpty()
                            ){
                                if (Item?.sellingUom_en.equals("K.G", true)) {
                                    Utilities.showAlertKgPopUp(
                                        this,
                                        Item?.product?.images?.firstOrNull() ?: "",
                                        if (currentLang.equals("en", true)) {
                                            Item?.product?.name_en!!
                                        } else {
                                            Item?.product?.name_ar!!
                                        }
                                    ,{


                                        presenterChangeStatus.let { presenter ->
                                            presenter.ChangeProductStatus(
                                                this,
                                                orderId,
                                                Item?.product_id!!.toString(),
                                                "8",
                                                Item?.quantity!!
                                            )



                                        }


                                    })

                                } else {
                                    if (Item?.item_type.equals("countable_item", true)) {
                                        // The countable request sends the normalized code. The
                                        // reply's quantity goes out with status "2", and a
                                        // cancelled order shows the cancelled popup instead.
                                        ApiClient.getProductApi()?.getScanKgWight( orderId, barcode)
                                            ?.subscribeOn(
                                                Schedulers.io()
                                            )
                                            ?.observeOn(
                                                AndroidSchedulers.mainThread()
                                            )?.subscribe(
                                                Consumer<KgScanModel> {
                                                    if( it.message=="Order Canceled")
                                                    {
                                                        Utilities.showAlertOrderCancelledPopUp(this, ScanBarcodeOnClickItemCancelListener(this))

                                                    }
                                                    else{


                                                        quntityCountable = it.product.quantity.toString()

                                                        presenterChangeStatus.let {

                                                            it.ChangeProductStatus(
                                                                this,
                                                                orderId, Item?.product_id!!.toString(),
                                                                "2",
                                                                quntityCountable

                                                            )
                                                        }

                                                    }

                                                },
                                                {
                                                        // Errors are forwarded only when both the Throwable
                                                        // and the clicked view captured from onClick are
                                                        // non-null.
                                                        if(it!=null&&view!=null)
                                                        {
                                                    onChangeOrderStatusFailed(it)
                                                        }

                                                }
                                            )

                                    } else {



                                        Utilities.showInsertQuentityAlertPopUp(
                                            this,
                                            Item?.product?.images?.firstOrNull() ?: "",
                                            if (PreferenceManager.getString("APP_LANGUAGE").equals("en", true)) {
                                                Item?.product?.name_en!!
                                            } else {
                                                Item?.product?.name_ar!!
                                            }  ,
                                            Item?.quantity!!,
                                            {
                                                if (it.isEmpty()) {
                                                    Toasty.warning(
                                                        this,
                                                        this@ScanBarcodeActivity.getString(R.string.you_didnt_insert_quentity),Toasty.LENGTH_SHORT,
                                                        true
                                                    ).show()
                                                } else {
                                                    presenterChangeStatus.let { presenter ->
                                                        presenter.ChangeProductStatus(
                                                            this,
                                                            orderId,
                                                            Item?.product_id!!.toString(),
                                                            "2",
                                                            it
                                                        )
                                                    }

                                                }

                                            })

                                    }
                                }


                            }
                            else{
                                // As on the camera path, a code missing from Item's list still
                                // goes to ScanKgWight when Item is sold by K.G.
                                if(Item?.sellingUom_en.equals("K.G", true)){
                                    presenterKg.let { presenter ->
                                    presenter.ScanKgWight(

                                        this,
                                        orderId,
                                        barcode
                                    )
                                }

                                }
                                else{
                                    Utilities.showAlertPopUp(this,{isScanning=false})

                                }

                            }

                        } else {
                            // For scanType 2, the typed text is sent exactly as entered, because
                            // normalization happens only in the scanType 1 branch.
                            if (scanType == 2) {
                                presenterKg.let { presenter ->
                                    presenter.ScanKgWight(

                                        this,
                                        orderId,
                                        barcode
                                    )
                                }

                            }
                            else{
                                Utilities.showAlertPopUp(this,{isScanning=false})

                            }

                        }
                    }
                    else{
                        // Typed replacement codes get the same 13-to-12 and padding rules as typed
                        // scanType 1 codes, but not the 28 rule.
                        if (barcode.length == 13) {
                            barcode = barcode.substring(0, barcode.length - 1)

                        } else if (barcode.length <= 12) {
                            barcode = "000000000000$barcode".substring(barcode.length)
                        }
                        if(ItemNew!=null)
                        {

                            if (ItemNew?.barcodes!!.
                                filter { it.equals(
                                    barcode
                                    , true) }.isNotEmpty()){
                                // A confirmed K.G replacement sends Item's quantity, a countable
                                // one sends the quantity from the server's reply, and other types
                                // send the typed quantity.
                                if ( ItemNew?.sellingUom_en.equals("K.G", true)) {
                                    Utilities.showAlertKgPopUp(
                                        this,
                                        ItemNew?.product?.images?.firstOrNull() ?: " ",
                                        if (currentLang.equals("en", true)) {
                                            ItemNew?.product?.name_en!!
                                        } else {
                                            ItemNew?.product?.name_ar!!
                                        }  ,{
                                        presenterReplacment.let {
                                            it.replaceProduct(
                                                this,
                                                orderId, Item?.product_id!!.toString(),
                                                ItemNew?.product_id!!.toString(),
                                                Item?.quantity!!
                                            )
                                        }

                                    })
                                }
                                else
                                {
                                    if (ItemNew?.product?.item_type.equals(
                                            "countable_item", true
                                        )
                                    ) {
                                        ApiClient.getProductApi()?.getScanKgWight( orderId, barcode)
                                            ?.subscribeOn(
                                                Schedulers.io()
                                            )
                                            ?.observeOn(
                                                AndroidSchedulers.mainThread()
                                            )?.subscribe(
                                                Consumer<KgScanModel> {
                                                    if( it.message=="Order Canceled")
                                                    {
                                                        Utilities.showAlertOrderCancelledPopUp(this, ScanBarcodeOnClickReplacementCancelListener(this))

                                                    }
                                                    else{


                                                        var quntity = it.product.quantity.toString()

                                                        presenterReplacment.let {

                                                            it.replaceProduct(
                                                                this,
                                                                orderId, Item?.product_id!!.toString(),
                                                                ItemNew?.product_id!!.toString(),
                                                                quntity
                                                            )
                                                        }

                                                    }

                                                },
                                                {
                                                    onChangeOrderStatusFailed(it)
                                                }
                                            )
                                    } else {

                                        Utilities.showInsertQuentityAlertPopUp(
                                            this,
                                            ItemNew?.product?.images?.firstOrNull() ?: "",
                                            if (currentLang.equals("en", true)) {
                                                ItemNew?.product?.name_en!!
                                            } else {
                                                ItemNew?.product?.name_ar!!
                                            }  ,
                                            Item?.quantity!!,
                                            {
                                                if (it.isEmpty()) {
                                                    Toasty.warning(
                                                        this,
                                                        this@ScanBarcodeActivity.getString(R.string.you_didnt_insert_quentity),Toasty.LENGTH_SHORT,
                                                        true
                                                    ).show()
                                                } else
                                                {
                                                    presenterReplacment.let { presenter ->
                                                        presenter.replaceProduct(
                                                            this,
                                                            orderId,Item?.product_id!!.toString(),
                                                            ItemNew?.product_id!!.toString(),
                                                            it

                                                        )
                                                    }

                                                }

                                            })

                                    }
                                }
                            }
                            else{

                                // A typed code that is not on ItemNew's list shows the alert popup
                                // with the callback that clears isScanning.
                                Utilities.showAlertPopUp(this,{isScanning=false})

                            }

                        }

                    }



                } )


            }
            R.id.closeBtn -> {
                finish()
            }



        }
    }

    override fun onScanSuccess(deafultModel: DeafultModel) {

    }

    /**
     * barcode is the code that was sent. An unsuccessful reply shows the alert popup that clears
     * isScanning. A successful reply ends, on each route below, in ChangeProductStatus with status
     * "2" and a quantity from a server reply.
     */
    override fun onScanKgWightSuccess(response: KgScanModel,barcode:String) {
        if (response.success) {
            // The unit and type checks read ItemNew, which this class sets only for scanType 9,
            // while ScanKgWight is called here only for types 1 and 2. With ItemNew null,
            // String?.equals on a null receiver gives false, so the final else branch runs in
            // those cases.
            if (ItemNew?.sellingUom_en.equals("K.G", true)) {
                // The weight popup shows Item's image and name with the reply's quantity, original
                // price and discounted price, all of which are unwrapped with !!.
                Utilities.showAlertKgPopUp(
                    this,
                    Item?.product?.images?.firstOrNull() ?: "",
                    if (PreferenceManager.getString("APP_LANGUAGE")
                            .equals("en", true)
                    ) {
                        Item?.product?.name_en!!
                    } else {
                        Item?.product?.name_ar!!
                    },
                    response.product.quantity!!,
                    response.product.original_price!!,
                    response.product.discount_price!!,{
                        presenterChangeStatus.let {
                            it.ChangeProductStatus(
                                this,
                                orderId, Item?.product_id!!.toString(),
                                "2",
                               response.product.quantity!!,

                            )
                        }
                    }
                )
            } else {
                if (ItemNew?.item_type.equals("countable_item", true)) {
                    // This branch asks the server again with the same barcode and takes the
                    // quantity from that second reply.
                    ApiClient.getProductApi()?.getScanKgWight( orderId, barcode)
                        ?.subscribeOn(
                            Schedulers.io()
                        )
                        ?.observeOn(
                            AndroidSchedulers.mainThread()
                        )?.subscribe(
                            Consumer<KgScanModel> {
                                if( it.message=="Order Canceled")
                                {
                                    Utilities.showAlertOrderCancelledPopUp(this, ScanBarcodeScanKgWeightCancelListener(this))

                                }
                                else{


                                    var quntity = it.product.quantity.toString()

                                    presenterChangeStatus.let {

                                        it.ChangeProductStatus(
                                            this,
                                            orderId, Item?.product_id!!.toString(),
                                            "2",
                                            quntity

                                        )
                                    }

                                }

                            },
                            {
                                onChangeOrderStatusFailed(it)
                            }
                        )
                } else {

                    Utilities.showAlertKgPopUp(
                        this,
                        Item?.product?.images?.firstOrNull() ?: "",
                        if (PreferenceManager.getString("APP_LANGUAGE").equals("en", true)) {
                            Item?.product?.name_en!!
                        } else {
                            Item?.product?.name_ar!!
                        },
                        response.product.quantity!!,
                       response.product.original_price!!,
                        response.product.discount_price!!,{
                            presenterChangeStatus.let {
                                it.ChangeProductStatus(
                                    this,
                                    orderId, Item?.product_id!!.toString(),
                                    "2",
                                    response.product.quantity!!,

                                )
                            }
                        }
                    )

                }
            }
        } else {
            Utilities.showAlertPopUp(this,{
                isScanning=false
            })

        }
    }

    /**
     * Serves as the shared error path for request failures in this class. The Throwable itself is
     * not shown, only the alert popup whose callback clears isScanning, and any exception from
     * showing it is swallowed.
     */
    override fun onChangeOrderStatusFailed(message: Throwable) {
        try {
            Utilities.showAlertPopUp(this,{
                isScanning=false
            })



        } catch (e: Exception) {

        }
    }
    companion object {
        /**
         * The request code passed to requestPermissions when surfaceCreated finds the CAMERA
         * permission missing.
         */
        private const val REQUEST_CAMERA_PERMISSION = 201
    }
}
