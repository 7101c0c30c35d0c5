/*
 * Shared UI helpers for the picker screens: one app-wide loading dialog, a family of modal
 * AlertDialogs built from custom layouts, and small helpers for phone calls, WhatsApp, tab
 * dividers, request bodies and date formatting. The loading dialog lives in this object's fields,
 * so showProccessDialog and dismissProccessDialog must be called in pairs, and isProgressShowing
 * reads the same reference. Each popup follows one path: inflate its layout, fill its views,
 * create the dialog, attach button listeners, then show it. Each listener either only dismisses,
 * or calls back through OnClickButton or OnOrderCanceled first and then dismisses. Callbacks
 * receive the typed text or an empty string, and any exception during setup is printed and the
 * rest of that setup is skipped.
 */
package com.privadex.speedipicker.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout
import com.privadex.speedipicker.R
import com.privadex.speedipicker.models.ProductX
import com.privadex.speedipicker.utils.extentions.loadImage
import com.wang.avi.AVLoadingIndicatorView

import es.dmoral.toasty.Toasty

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The lint suppression covers the static fields below, which keep a dialog and a view inflated
 * from an Activity beyond a single call.
 */
@SuppressLint("StaticFieldLeak")

object Utilities {

    /**
     * Non-null from a successful showProccessDialog until dismissProccessDialog runs.
     * isProgressShowing reports only this reference, not whether the window is actually on screen.
     */
    var loading_view: AlertDialog? = null
    /**
     * Indicator inside the current loading dialog. It is hidden on dismiss but never reset to
     * null, so afterwards it still points at the last dialog's view.
     */
    var avLoadingIndicatorView: AVLoadingIndicatorView? = null


    /**
     * Debounces taps: the view ignores clicks until a runnable posted on its own handler
     * re-enables it 600 ms later, so a second tap inside that window has no effect.
     */
    fun preventTwoClick(view: View) {
        view.isEnabled = false
        view.postDelayed({
            view.isEnabled = true
        }, 600)
    }

    /**
     * There is no timed re-enable here; the view stays disabled until enableClick is called on it.
     */
    fun disableClick(view: View) {
        view.isEnabled = false
    }

    fun enableClick(view: View) {
        view.isEnabled = true

    }

    /**
     * Uses the loading_progressbar layout on a transparent window so only the indicator shows.
     * setCancelable(false) means back presses and outside taps can't close it; only
     * dismissProccessDialog does. Calling this twice without dismissing overwrites both fields,
     * leaving the first dialog with no reference here. A null activity throws at activity!!, the
     * exception is printed, and loading_view keeps its previous value.
     */
    fun showProccessDialog(activity: Activity?) {
        try {
            val alertDialog = AlertDialog.Builder(activity)
            val inflater = activity!!.layoutInflater
            val dialogView = inflater.inflate(R.layout.loading_progressbar, null)
            avLoadingIndicatorView = dialogView.findViewById<View>(R.id.avi) as AVLoadingIndicatorView
            alertDialog.setView(dialogView)
            loading_view = alertDialog.create()
            loading_view!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            loading_view!!.setCancelable(false)
            loading_view!!.show()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Every access uses ?., so calling this when no dialog exists does nothing. Clearing
     * loading_view is what makes isProgressShowing return false again.
     */
    fun dismissProccessDialog() {
        try {
            avLoadingIndicatorView?.hide()
            loading_view?.dismiss()
            loading_view = null
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * True from showProccessDialog until dismissProccessDialog, even if the dialog window was
     * closed by some other means.
     */
    fun isProgressShowing(): Boolean {
        return try {
            loading_view != null
        } catch (exception: java.lang.Exception) {
            false
        }
    }

    /**
     * Barcode entry dialog whose single button passes the current EditText text to the callback.
     * That text may be empty, because no validation is done here.
     */
    fun showInsertBarcodeAlertPopUp(context: Context, onClickButton: OnClickButton) {

        // Declared outside the try so the click listeners can capture it. It is assigned by
        // create() before any listener can run, which is what makes the later !! hold. The same
        // pattern repeats in every popup below.
        var alertDialog: AlertDialog?=null

        try {
            val dialogView = LayoutInflater.from(context).inflate(R.layout.new_alert_insert_barcode, null)
            val dialog = AlertDialog.Builder(context,R.style.MyCustomThemeDialog)
            dialog.setView(dialogView)
            val decline = dialogView.findViewById<View>(R.id.decline) as Button
            val barcodeEd = dialogView.findViewById<View>(R.id.barcodeEd) as EditText


            alertDialog = dialog.create()
            // Read right after inflation, before the user types, so tempText holds only the
            // layout's initial text, not what the user enters.
            tempText = barcodeEd.text.toString()

            decline.setOnClickListener {

                onClickButton.onClickButton(barcodeEd.text.toString())
                alertDialog!!.dismiss()
            }


            if (alertDialog!!.isShowing) {
                alertDialog.dismiss()
            }
            alertDialog.show()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()

        }


    }

    /**
     * Quantity dialog for a product. It shows the image, the name and the available quantity, and
     * accepts a number no greater than quentityServer.
     */
    fun showInsertQuentityAlertPopUp(
            context: Context,
            imge: String,
            name: String,
                                     quentityServer: String,
                                     onClickButton: OnClickButton){

        var alertDialog: AlertDialog?=null

        try {
            val dialogView = LayoutInflater.from(context).inflate(R.layout.new_alert_insert_quentity, null)
            val dialog = AlertDialog.Builder(context,R.style.MyCustomThemeDialog)
            dialog.setView(dialogView)
            val decline = dialogView.findViewById<View>(R.id.decline) as Button
            val barcodeEd = dialogView.findViewById<View>(R.id.barcodeEd) as EditText
            val image = dialogView.findViewById<View>(R.id.image) as ImageView
            val nameTv = dialogView.findViewById<View>(R.id.name) as TextView
            val quentityTv = dialogView.findViewById<View>(R.id.quentity_tv) as TextView
            val quentity2 = dialogView.findViewById<View>(R.id.quentity) as TextView




            image.loadImage(context,imge, R.drawable.ic_place_holder)
            nameTv.text=name
            quentityTv.text=context.resources.getString(R.string.quantity)+ "  " +quentityServer

            if (PreferenceManager.getString("APP_LANGUAGE").equals("en", ignoreCase = true)){

                quentity2.text= "\\ "+quentityServer

            }
            else{

                quentity2.text= "\\ "+quentityServer

            }


            alertDialog = dialog.create()

            // Traced with quentityServer "5": input "7" warns about too large a quantity; "0"
            // warns of a wrong value; "" or "abc" becomes null and asks for a quantity; "3" sends
            // "3" and closes. In every warning case the dialog stays open.
            decline.setOnClickListener {


                try {
                    var quanity: Int? =null
                    if (barcodeEd.text != null) {
                        quanity = barcodeEd.text.toString().toIntOrNull()
                    }
                    // A quentityServer that is not an integer makes toInt throw. The empty catch
                    // then swallows it, so the tap does nothing and shows no message.
                    val quentityTOSend = quentityServer.toInt()
                    if (quanity != null) {
                        if (quanity > quentityTOSend) {
                            Toasty.warning(context, context.resources.getString(R.string.you_enter_alot_quentity), Toast.LENGTH_SHORT, true).show()
                            return@setOnClickListener

                        }
                        if (quanity == 0) {

                            Toasty.warning(context, context.resources.getString(R.string.wrong_value), Toast.LENGTH_SHORT, true).show()
                            return@setOnClickListener

                        }


                        onClickButton.onClickButton(barcodeEd.text.toString())
                        alertDialog!!.dismiss()
                    }else {
                        Toasty.warning(context, context.resources.getString(R.string.please_enter_quentity), Toast.LENGTH_SHORT, true).show()
                        return@setOnClickListener
                    }
                }catch (e : Exception){

                }


            }


            if (alertDialog!!.isShowing) {
                alertDialog.dismiss()
            }
            alertDialog.show()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()

        }




    }

    /**
     * Quantity dialog for adding a product. It also shows the price, struck through when a
     * discount applies, and sends the quantity as text once it passes the 1000 ceiling check.
     */
    fun showInsertQuentityAddNewAlertPopUp(
            context: Context,
            imge: String,
            name: String,
            item: ProductX,
            onClickButton: OnClickButton
    ){

        var alertDialog: AlertDialog?=null

        try {
            val dialogView = LayoutInflater.from(context).inflate(R.layout.new_alert_insert_quentity_add_new, null)
            val dialog = AlertDialog.Builder(context,R.style.MyCustomThemeDialog)
            dialog.setView(dialogView)
            val decline = dialogView.findViewById<View>(R.id.decline) as Button
            val barcodeEd = dialogView.findViewById<View>(R.id.barcodeEd) as EditText
            // MinMaxFilter receives the bounds "1" and "1000". The click handler below re-checks
            // the 1000 ceiling on its own.
            barcodeEd.filters = arrayOf<InputFilter>(MinMaxFilter("1", "1000"))
            val image = dialogView.findViewById<View>(R.id.image) as ImageView
            val nameTv = dialogView.findViewById<View>(R.id.name) as TextView
            val oldPrice = dialogView.findViewById<View>(R.id.old_price_tv) as TextView
            val discountPrice = dialogView.findViewById<View>(R.id.discount_price_tv) as TextView
            val quentityTv = dialogView.findViewById<View>(R.id.quentity) as TextView




            image.loadImage(context,imge, R.drawable.ic_place_holder)
            nameTv.text=name


            // Only the exact string "0" counts as no discount. A null discount_price makes the !!
            // throw; the outer catch prints it and no dialog appears.
            if (!item.discount_price?.equals("0",true)!!){
                oldPrice.text = item.original_price.toString() + " " + context.resources?.getString(R.string.sr)
                oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                discountPrice.text = item.discount_price
                                .toString() + " " + context.resources?.getString(R.string.sr)
                discountPrice.setTextColor(context.resources?.getColor(R.color.red)!!)
                oldPrice.setTextColor(context.resources?.getColor(R.color.gray)!!)
            } else {
                discountPrice.text = item.original_price.toString() + " " + context.resources?.getString(R.string.sr)
                oldPrice.setTextColor(context.resources?.getColor(R.color.green)!!)
                discountPrice.setTextColor(context.resources?.getColor(R.color.green)!!)
            }

            alertDialog = dialog.create()

            decline.setOnClickListener {

                val quanity = barcodeEd.text?.toString()
                // A non-empty value up to 1000 is sent and the dialog closes. For example, "250"
                // passes, while "" or "1500" shows a warning and leaves the dialog open.
                if (quanity != null && quanity.isNotEmpty() && quanity.toInt() <= 1000) {
                    onClickButton.onClickButton(quanity)
                    alertDialog!!.dismiss()
                } else {
                    Toasty.warning(context,
                        context.resources.getString(R.string.please_enter_quantity_less_than_one_thousand),
                        Toast.LENGTH_SHORT, true).show()
                }


            }


            if (alertDialog!!.isShowing) {
                alertDialog.dismiss()
            }
            alertDialog.show()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()

        }




    }

    fun callPhone(activity: Activity?,phone: String){

        // A null activity throws at activity!! and is silently ignored; a call that can't be
        // placed (no dialer, refused) tells the picker so.
        try {

            //create phone call intent
            val PhoneCrall = Intent(Intent.ACTION_CALL, Uri.parse("tel:${phone}"))
            //check call phone permission
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.CALL_PHONE
                ) !=
                PackageManager.PERMISSION_GRANTED) {
                // Permission is requested with request code 1 and no call is placed on this path.
                // Calling again after the permission is granted starts the call.
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CALL_PHONE),
                    1)
            } else {
                // Intent.ACTION_CALL dials immediately without showing the dialer, which is why
                // the CALL_PHONE check comes first.
                activity.startActivity(PhoneCrall)
            }
        }catch (e : Exception){
            activity?.let { Toasty.error(it, it.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, false).show() }
        }


    }

    /**
     * Error dialog with one button that calls back with "" and closes.
     */
    fun showAlertPopUp(context: Context, onClickButton: OnClickButton) {

        var alertDialog: AlertDialog?=null

        try {
            val dialogView = LayoutInflater.from(context).inflate(R.layout.new_alert_error, null)
            val dialog = AlertDialog.Builder(context,R.style.MyCustomThemeDialog)
            dialog.setView(dialogView)
            val decline = dialogView.findViewById<View>(R.id.decline) as Button


            alertDialog = dialog.create()


            decline.setOnClickListener {

                onClickButton.onClickButton("")
                alertDialog!!.dismiss()
            }
            if (alertDialog!!.isShowing) {
                alertDialog.dismiss()
            }

            alertDialog.show()
            // Set after show(), so from then on only the decline button can close the dialog.
            alertDialog.setCancelable(false)
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()

        }


    }


    /**
     * Cancellation notice. Accept runs onOrderCancelledClicked, then closes, and back or outside
     * taps can't dismiss it.
     */
    fun showAlertOrderCancelledPopUp(context: Context, onClickButton: OnOrderCanceled) {

        var alertDialog: AlertDialog?=null

        try {
            val dialogView = LayoutInflater.from(context).inflate(R.layout.new_cancellation_alert, null)
            val dialog = AlertDialog.Builder(context,R.style.MyCustomThemeDialog)
            dialog.setView(dialogView)
            val accept = dialogView.findViewById<View>(R.id.accept) as Button


            alertDialog = dialog.create()


            accept.setOnClickListener {

                onClickButton.onOrderCancelledClicked()
                alertDialog!!.dismiss()
            }
            if (alertDialog!!.isShowing) {
                alertDialog.dismiss()
            }

            alertDialog.show()
            alertDialog.setCancelable(false)
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()

        }


    }


    /**
     * Weighed-product dialog showing the weight in kg plus the price. The decline button calls
     * back with "", while accept only closes the dialog.
     */
    fun showAlertKgPopUp(
        context: Context,
            imge: String,
            name: String,
            weight: String,
            price: String,
            discount: String,
            onClickButton: OnClickButton
    ) {

        var alertDialog: AlertDialog?=null

        try {
            val dialogView = LayoutInflater.from(context).inflate(R.layout.new_alert_true_product, null)
            val dialog = AlertDialog.Builder(context,R.style.MyCustomThemeDialog)
            dialog.setView(dialogView)
            val image = dialogView.findViewById<View>(R.id.image) as ImageView
            val title = dialogView.findViewById<View>(R.id.name) as TextView
            val weightTv = dialogView.findViewById<View>(R.id.weightTv) as TextView
            val oldPrice = dialogView.findViewById<View>(R.id.old_price_tv) as TextView
            val discountPrice = dialogView.findViewById<View>(R.id.discount_price_tv) as TextView
            val cancel = dialogView.findViewById<View>(R.id.decline) as Button
            val accept = dialogView.findViewById<View>(R.id.accept) as Button




            image.loadImage(context,imge, R.drawable.ic_place_holder)
            title.text = name
            weightTv.text = weight + " " + context.resources?.getString(R.string.kg)
            oldPrice.text = price + " " + context.resources?.getString(R.string.sr)
            // Only the exact string "0" counts as no discount. With a discount, price is struck
            // through in gray and discount fills the second field; otherwise discountPrice keeps
            // its layout text and price turns green.
            if (!discount.equals("0", ignoreCase = true)){
                oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                oldPrice.setTextColor(context.resources?.getColor(R.color.gray)!!)
                discountPrice.text = discount + " " + context.resources?.getString(R.string.sr)

            } else {
                oldPrice.setTextColor(context.resources?.getColor(R.color.green)!!)

            }


            alertDialog = dialog.create()


            cancel.setOnClickListener {

                onClickButton.onClickButton("")
                alertDialog!!.dismiss()
            }

            accept.setOnClickListener {

                alertDialog!!.dismiss()
            }

            if (alertDialog!!.isShowing) {
                alertDialog.dismiss()
            }

            alertDialog.show()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()

        }




    }

    /**
     * Overload of the weighed-product dialog with only an image and a name, using the
     * alert_product_found layout. Its single button calls back with "" and closes.
     */
    fun showAlertKgPopUp(
            context: Context,
            imge: String,
            name: String,
            onClickButton: OnClickButton
    ) {

        var alertDialog: AlertDialog?=null

        try {
            val dialogView = LayoutInflater.from(context).inflate(R.layout.alert_product_found, null)
            val dialog = AlertDialog.Builder(context,R.style.MyCustomThemeDialog)
            dialog.setView(dialogView)
            val image = dialogView.findViewById<View>(R.id.image) as ImageView
            val title = dialogView.findViewById<View>(R.id.name) as TextView
            val cancel = dialogView.findViewById<View>(R.id.decline) as Button






            image.loadImage(context,imge, R.drawable.ic_place_holder)
            title.text = name



            alertDialog = dialog.create()


            cancel.setOnClickListener {

                onClickButton.onClickButton("")
                alertDialog!!.dismiss()
            }


            if (alertDialog!!.isShowing) {
                alertDialog.dismiss()
            }

            alertDialog.show()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()

        }




    }



    // builds indexed form fields: status[0], status[1], ...
    fun createStatusHashMapBody(StatusList: List<String>): HashMap<String, String> {
        // Example: a list of "new" and "done" gives status[0]=new and status[1]=done. An empty
        // list gives an empty map, and HashMap keeps no key order.
        val body = HashMap<String, String>()
        val size = StatusList.size
        if (size > 0)
            for (i in 0 until size) {

                body["status[$i]"] = "${StatusList[i]}"
            }
        return body

    }

    /**
     * Confirmation dialog: accept, which is a TextView, calls back with "" and closes, while
     * decline only closes.
     */
    fun showAlertOnHoldPopUp(context: Context, onClickButton: OnClickButton) {

        var alertDialog: AlertDialog?=null

        try {
            val dialogView = LayoutInflater.from(context).inflate(R.layout.new_alert_onhold, null)
            val dialog = AlertDialog.Builder(context,R.style.MyCustomThemeDialog)
            dialog.setView(dialogView)
            val alertTitle = dialogView.findViewById<View>(R.id.alertTitle) as TextView
            val decline = dialogView.findViewById<View>(R.id.decline) as Button
            val accept = dialogView.findViewById<View>(R.id.accept) as TextView



            alertDialog = dialog.create()


            decline.setOnClickListener {

                alertDialog!!.dismiss()
            }
            accept.setOnClickListener {

                onClickButton.onClickButton("")
                alertDialog!!.dismiss()
            }

            if (alertDialog!!.isShowing) {
                alertDialog.dismiss()
            }

            alertDialog.show()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()

        }


    }

    /**
     * Same two-button confirmation as the on-hold dialog, using the new_alert_remove layout: only
     * accept calls back.
     */
    fun showAlertRemovePopUp(
        context: Context,
        onClickButton: OnClickButton
    ) {

        var alertDialog: AlertDialog? = null
        try {
            val dialogView = LayoutInflater.from(context)
                .inflate(R.layout.new_alert_remove, null)
            val dialog = AlertDialog.Builder(context, R.style.MyCustomThemeDialog)
            dialog.setView(dialogView)
            val alertTitle = dialogView.findViewById<View>(R.id.alertTitle) as TextView
            val decline = dialogView.findViewById<View>(R.id.decline) as Button
            val accept = dialogView.findViewById<View>(R.id.accept) as TextView
            alertDialog = dialog.create()
            decline.setOnClickListener {
                alertDialog!!.dismiss()
            }
            accept.setOnClickListener {
                onClickButton.onClickButton("")
                alertDialog!!.dismiss()
            }

            if (alertDialog!!.isShowing) {
                alertDialog.dismiss()
            }
            alertDialog.show()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * In this dialog the roles are swapped: decline is the button that calls back with "", while
     * accept only closes.
     */
    fun showAlertErrorCodePopUp(context: Context, onClickButton: OnClickButton) {

        var alertDialog: AlertDialog?=null

        try {
            val dialogView = LayoutInflater.from(context).inflate(R.layout.new_alert_error_code, null)
            val dialog = AlertDialog.Builder(context,R.style.MyCustomThemeDialog)
            dialog.setView(dialogView)
            val alertTitle = dialogView.findViewById<View>(R.id.alertTitle) as TextView
            val decline = dialogView.findViewById<View>(R.id.decline) as Button
            val accept = dialogView.findViewById<View>(R.id.accept) as TextView



            alertDialog = dialog.create()


            accept.setOnClickListener {

                alertDialog!!.dismiss()
            }
            decline.setOnClickListener {

                onClickButton.onClickButton("")
                alertDialog!!.dismiss()
            }

            if (alertDialog!!.isShowing) {
                alertDialog.dismiss()
            }

            alertDialog.show()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()

        }


    }

    /**
     * Reuses the new_alert_onhold layout and relabels its title and buttons as a cancel
     * confirmation. Only accept, labeled yes_cancel, calls back.
     */
    fun showAlertCancelPopUp(context: Context, onClickButton: OnClickButton) {

        var alertDialog: AlertDialog? = null

        try {
            val dialogView =
                LayoutInflater.from(context).inflate(R.layout.new_alert_onhold, null)
            val dialog = AlertDialog.Builder(context, R.style.MyCustomThemeDialog)
            dialog.setView(dialogView)
            val alertTitle = dialogView.findViewById<View>(R.id.alertTitle) as TextView
            val decline = dialogView.findViewById<View>(R.id.decline) as Button
            val accept = dialogView.findViewById<View>(R.id.accept) as TextView

            alertTitle.text = context.resources?.getString(R.string.are_you_sure_you_want_to_cancel)
            decline.text = context.resources?.getString(R.string.no_keep_it)
            accept.text = context.resources?.getString(R.string.yes_cancel)


            alertDialog = dialog.create()


            decline.setOnClickListener {

                alertDialog!!.dismiss()
            }
            accept.setOnClickListener {

                onClickButton.onClickButton("")
                alertDialog!!.dismiss()
            }

            if (alertDialog!!.isShowing) {
                alertDialog.dismiss()
            }

            alertDialog.show()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()

        }


    }

    /**
     * Information-only dialog: decline is hidden and accept, labeled ok, just closes it, so there
     * is no callback.
     */
    fun showPriceWarning(context: Context, price: Double, currentPrice: Double) {

        var alertDialog: AlertDialog?=null

        try {
            val dialogView = LayoutInflater.from(context).inflate(R.layout.new_alert_general, null)
            val dialog = AlertDialog.Builder(context,R.style.MyCustomThemeDialog)
            dialog.setView(dialogView)
            val alertTitle = dialogView.findViewById<View>(R.id.alertTitle) as TextView
            val alertBody = dialogView.findViewById<View>(R.id.alertBody) as TextView
            val decline = dialogView.findViewById<View>(R.id.decline) as Button
            decline.visibility = View.GONE
            val accept = dialogView.findViewById<View>(R.id.accept) as TextView


            alertTitle.text = context.resources?.getString(R.string.price_warning_title)
            // The numbers enter the price_warning_body format as Double.toString text, so 12.5
            // appears as "12.5" and 10 as "10.0".
            alertBody.text = context.resources?.getString(R.string.price_warning_body, price.toString(), currentPrice.toString())
            accept.text = context.resources?.getString(R.string.ok)
            alertDialog = dialog.create()


            accept.setOnClickListener {

                alertDialog!!.dismiss()
            }

            if (alertDialog!!.isShowing) {
                alertDialog.dismiss()
            }

            alertDialog.show()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()

        }


    }

    /**
     * Product-not-found choice. decline, labeled add_replacement, runs onClickDeclineButton, and
     * accept, labeled move_to_review, runs onClickAcceptButton; each then closes the dialog.
     */
    fun showAlertReplacementPopUp(
        context: Context,
        onClickAcceptButton: OnClickButton,
        onClickDeclineButton: OnClickButton
    ) {

        var alertDialog: AlertDialog? = null

        try {
            val dialogView =
                LayoutInflater.from(context).inflate(R.layout.new_alert_general, null)
            val dialog = AlertDialog.Builder(context, R.style.MyCustomThemeDialog)
            dialog.setView(dialogView)
            val alertTitle = dialogView.findViewById<View>(R.id.alertTitle) as TextView
            val alertBody = dialogView.findViewById<View>(R.id.alertBody) as TextView
            val decline = dialogView.findViewById<View>(R.id.decline) as Button
            val accept = dialogView.findViewById<View>(R.id.accept) as TextView

            alertTitle.text = context.resources?.getString(R.string.product_not_found)
            alertBody.text = context.resources?.getString(R.string.replacements_or_move)
            decline.text = context.resources?.getString(R.string.add_replacement)
            accept.text = context.resources?.getString(R.string.move_to_review)

            alertDialog = dialog.create()


            decline.setOnClickListener {
                onClickDeclineButton.onClickButton("")
                alertDialog!!.dismiss()
            }

            accept.setOnClickListener {
                onClickAcceptButton.onClickButton("")
                alertDialog!!.dismiss()
            }

            if (alertDialog!!.isShowing) {
                alertDialog.dismiss()
            }
            alertDialog.show()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Duplicate invoice prompt with the number placed in the title and no body.
     */
    fun showAlertInvoiceNumberPopUp(
        context: Context,
        invoiceNumber: String,
        onClickAcceptButton: OnClickButton,
        onClickDeclineButton: OnClickButton
    ) {

        var alertDialog: AlertDialog? = null

        try {
            val dialogView =
                LayoutInflater.from(context).inflate(R.layout.new_alert_general, null)
            val dialog = AlertDialog.Builder(context, R.style.MyCustomThemeDialog)
            dialog.setView(dialogView)
            val alertTitle = dialogView.findViewById<View>(R.id.alertTitle) as TextView
            val alertBody = dialogView.findViewById<View>(R.id.alertBody) as TextView
            val decline = dialogView.findViewById<View>(R.id.decline) as Button
            val accept = dialogView.findViewById<View>(R.id.accept) as TextView

            alertTitle.text = context.resources?.getString(
                R.string.invoice_number_exist,
                invoiceNumber
            )
            alertBody.visibility = View.GONE
            decline.text = context.resources?.getString(R.string.yes_save)
            accept.text = context.resources?.getString(R.string.no_cancel)

            alertDialog = dialog.create()


            // Callbacks follow the labels, not the view ids: decline shows yes_save and runs
            // onClickAcceptButton, while accept shows no_cancel and runs onClickDeclineButton.
            decline.setOnClickListener {
                onClickAcceptButton.onClickButton("")
                alertDialog!!.dismiss()
            }

            accept.setOnClickListener {
                onClickDeclineButton.onClickButton("")
                alertDialog!!.dismiss()
            }

            if (alertDialog!!.isShowing) {
                alertDialog.dismiss()
            }
            alertDialog.show()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()

        }
    }

    /**
     * Shows a scanned product with its name, unit, price and the line total for the given
     * quantity. Add calls back with "" and closes, while rescan only closes.
     */
    fun showAlertProductFoundPopUp(
        context: Context,
        foundProduct: ProductX,
        quantity: String,
        onClickAddButton: OnClickButton
    ) {

        var alertDialog: AlertDialog?=null

        try {
            val dialogView = LayoutInflater.from(context).inflate(R.layout.new_alert_found_product, null)
            val dialog = AlertDialog.Builder(context,R.style.MyCustomThemeDialog)
            dialog.setView(dialogView)
            val productName = dialogView.findViewById<View>(R.id.product_name) as TextView
            val image = dialogView.findViewById<View>(R.id.image_new_product) as ImageView
            val quantityTv = dialogView.findViewById<View>(R.id.product_quantity_tv) as TextView
            val oldPrice = dialogView.findViewById<View>(R.id.product_old_price_tv) as TextView
            val discountPrice = dialogView.findViewById<View>(R.id.product_discount_price_tv) as TextView
            val total = dialogView.findViewById<View>(R.id.total) as TextView
            val add = dialogView.findViewById<View>(R.id.addReplacementButton) as Button
            val rescan = dialogView.findViewById<View>(R.id.rescanReplacementButton) as Button


            // The stored APP_LANGUAGE value decides the text: "en" in any case picks the English
            // name and unit, and any other value picks the Arabic ones.
            if (PreferenceManager.getString("APP_LANGUAGE").equals("en", ignoreCase = true)) {

                productName.text = foundProduct.name_en
                quantityTv.text = "$quantity ${foundProduct.sellingUom_en}"


            } else {

                productName.text = foundProduct.name_ar
                quantityTv.text = "$quantity ${foundProduct.sellingUom_ar}"

            }

            oldPrice.text = foundProduct.original_price + " " + context.resources
                ?.getString(R.string.sr)


            // Only the exact string "0" means no discount. A null discount_price makes the !!
            // throw, which the outer catch prints, so no dialog appears.
            if (!foundProduct.discount_price?.equals("0", ignoreCase = true)!!) {
                oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                oldPrice.setTextColor(context.resources?.getColor(R.color.gray)!!)

                discountPrice.visibility = View.VISIBLE
                discountPrice.text = foundProduct.discount_price
                    .toString() + " " + context.resources?.getString(R.string.sr)

                // A value that doesn't parse falls back to 1. For example, discount "4.50" with
                // quantity "3" gives 13.50, and quantity "" gives 4.50. The total is formatted in
                // the default locale to two decimals.
                var totalPrice = (foundProduct.discount_price?.toFloatOrNull() ?: 1f) * (quantity.toIntOrNull()
                        ?: 1)


                total.text = "${"%.2f".format(totalPrice)} ${context.resources?.getString(R.string.sr)}"

            } else {

                // Same rule using the original price: "10" with quantity "2" gives 20.00.
                var totalPriceOld = (foundProduct.original_price?.toFloatOrNull() ?: 1f) * (quantity.toIntOrNull()
                        ?: 1)

                total.text = "${"%.2f".format(totalPriceOld)} ${context.resources?.getString(R.string.sr)}"

            }

            image.loadImage(context,foundProduct.image, R.drawable.ic_place_holder)



            alertDialog = dialog.create()


            add.setOnClickListener {
                onClickAddButton.onClickButton("")
                alertDialog!!.dismiss()
            }

            rescan.setOnClickListener {
                alertDialog!!.dismiss()
            }

            if (alertDialog!!.isShowing) {
                alertDialog.dismiss()
            }
            alertDialog.show()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Gives the tab strip gray 1x1 dividers between tabs, with 10 px of divider padding. A
     * TabLayout with zero tabs is left unchanged.
     */
    fun addLineBetweenTabs(tabLayout: TabLayout) {
        val tabsToDividerCount = tabLayout.tabCount
        if (tabsToDividerCount > 0) {
            for (i in 0 until tabsToDividerCount) {
                // Child 0 of a TabLayout is the LinearLayout strip that holds the tab views, so
                // the divider settings apply between tabs.
                val linearLayout = tabLayout.getChildAt(0) as LinearLayout
                linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                val drawable = GradientDrawable()
                drawable.setColor(Color.GRAY)
                drawable.setSize(1, 1)
                linearLayout.dividerPadding = 10
                linearLayout.dividerDrawable = drawable
            }
        }
    }

    /**
     * Opens a WhatsApp chat link for the number. A null activity does nothing.
     */
    fun SendWhatsApp(activity: Activity?, mobile: String) {
        try {

            // removePrefix strips a single leading "0" before 966 is prepended, so "0551" becomes
            // "966551" and "551" stays "551".
            val uri = "https://api.whatsapp.com/send?phone=966${mobile.removePrefix("0")}"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(uri)
            activity?.startActivity(i)
        } catch (e: Exception) {
            // If no app can open the link, startActivity throws and the WhatsApp store page is
            // opened instead.
            activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.whatsapp")))
        }
    }

    /**
     * Parses with the fixed pattern "yyyy-MM-dd HH:mm:ss" in Locale.ENGLISH, where HH is the 0 to
     * 23 hour field. The output pattern comes from the caller and also uses English month and day
     * names.
     */
    fun formatDate(
            originalDate: String,
            format: String
    ): String {
        // New formatter instances are created on every call, so no SimpleDateFormat is shared
        // across calls or threads.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val OutFormat: DateFormat = SimpleDateFormat(format, Locale.ENGLISH)
        var date: Date? = null
        try {
            date = dateFormat.parse(originalDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return OutFormat.format(date)
    }

    /**
     * Written only by showInsertBarcodeAlertPopUp, which stores the barcode field's text as it is
     * when the dialog opens.
     */
    var tempText = ""

}
