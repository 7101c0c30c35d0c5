/*
 * Drives order 2001 of the seed data from the picking screen through item removal, the iktisab
 * code, the invoice amount and number scans, finishing and printing. Each test signs in the second
 * seed picker, whose sign-in resumes 2001 on PickingOrderActivity, and moves on through the app's
 * own buttons, next() or ScreenManager's start helpers. Server state is changed or read directly
 * through ApiClient.productApi, subscribed on the io scheduler and awaited with blockingFirst, so
 * the call runs off the thread whose looper idleUntil drives. A typed scan is made on
 * BarCodeInvoicActivity and handed back to ScanInvoiceActivity as an activity result, between a
 * pause and a resume of that screen's controller.
 */
package com.privadex.speedipicker

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.itextpdf.text.pdf.PdfReader
import com.privadex.speedipicker.activity.BarCodeInvoicActivity
import com.privadex.speedipicker.activity.EktisabActivity
import com.privadex.speedipicker.activity.EktisabCodeActivity
import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.activity.PickingOrderActivity
import com.privadex.speedipicker.activity.PrintActivity
import com.privadex.speedipicker.activity.ScanInvoiceActivity
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.databinding.DoneItemItemsRowBinding
import com.privadex.speedipicker.utils.Common
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Completing an order: remove items, iktisab code, invoice amount and number, finish, print. */
class CompleteTest : AppTest() {

    @Test
    fun removeFromInReviewAndDoneReloadsTheLists() {
        val picking = signIn<PickingOrderActivity>("500000002") // resumes order 2001
        // Pager page 1 lists the items in review, where Bananas sits in the seed order; page 2,
        // shown next, lists the done items.
        showTab(picking, 1)
        removeRow(picking, "Bananas")
        // The removal is answered on a background thread; waiting until no shown text names
        // Bananas checks that the list was loaded again.
        idleUntil { textsOf(picking).none { it.contains("Bananas") } }
        showTab(picking, 2)
        removeRow(picking, "Greek Yogurt")
        // startsWith is used because the header text goes on after the count. A count of 2 after
        // the second removal shows that the removed-items list was reloaded as well.
        idleUntil { textsOf(picking).any { it.startsWith(picking.getString(R.string.removed_items) + " (2)") } }
    }

    @Test
    fun aDoneRowShowsItsItemAcrossTheRowAndRemoveTakesItOut() {
        val picking = signIn<PickingOrderActivity>("500000002")
        showTab(picking, 2)
        idleUntil { textsOf(picking).any { it.contains("Greek Yogurt") } }
        // The first shown text naming the product is climbed up to the child that the RecyclerView
        // holds, which is the whole row.
        var row: View = viewsOf(picking.window.decorView).first { it is TextView && it.isShown && it.text.contains("Greek Yogurt") }
        while (row.parent !is RecyclerView) row = row.parent as View
        // The row spans its list; name and Remove get room in it, Remove inside the row.
        assertEquals((row.parent as View).width, row.width)
        val remove = row.findViewById<View>(R.id.notFound_btn)
        // Both widths above zero mean that the name and the Remove button were each laid out with
        // room, rather than one squeezing the other out.
        assertTrue(row.findViewById<View>(R.id.product_nameTv).width > 0 && remove.width > 0)
        // The row's binding holds each of its views under that view's own name.
        val binding = DataBindingUtil.getBinding<DoneItemItemsRowBinding>(row)!!
        // Each binding field is compared with the id it should point at, which catches a field
        // bound to another view of the row.
        assertEquals(listOf(R.id.notFound_btn, R.id.originalTv, R.id.quentity, R.id.quentity_itemTv),
            listOf(binding.notFoundBtn, binding.originalTv, binding.quentity, binding.quentityItem).map { it.id })
        // Left edge on screen: getLocationOnScreen fills x into index 0 and y into index 1.
        fun View.x() = IntArray(2).also { getLocationOnScreen(it) }[0]
        // The button's right edge may not pass the row's right edge. For example, a row at x 0
        // with width 400 needs remove.x + remove.width to be at most 400.
        assertTrue(remove.x() + remove.width <= row.x() + row.width)
        remove.performClick()
        latestDialog()!!.findViewById<View>(R.id.accept).performClick()
        // After the confirmed removal, the server's items of 2001 under status "5" include product
        // 203; the list is asked for again until they do.
        idleUntil { itemsOf2001("5").any { it.product_id == 203 } }
    }

    @Test
    fun iktisabCodeIsShownThenLeadsToTheInvoiceScan() {
        val picking = signIn<PickingOrderActivity>("500000002")
        // Everything left is marked on the server first, so that the done tab offers the complete
        // button.
        pickRestOf2001()
        showTab(picking, 2)
        val complete = picking.findViewById<View>(R.id.completeBtn)
        // Waited for because the tab's contents arrive from the server after the tab is shown.
        idleUntil { complete.isShown }
        complete.performClick()
        val ektisab = next<EktisabActivity>(picking)
        ektisab.findViewById<View>(R.id.getCodeBtn).performClick()
        val code = next<EktisabCodeActivity>(ektisab)
        val shown = code.findViewById<TextView>(R.id.codeTv).text.toString()
        // The code shown must be exactly ten digits, and its barcode image must have been set as
        // well.
        assertTrue(shown.matches(Regex("\\d{10}")))
        assertNotNull(code.findViewById<ImageView>(R.id.codeImg).drawable)
        // Advancing the main looper clock by one second lets the countdown tick once, after which
        // its text begins in minute 59.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(code.findViewById<TextView>(R.id.timerTv).text.startsWith("59:"))
        // A code screen that is closed counts down no more.
        val closed = Robolectric.buildActivity(EktisabCodeActivity::class.java, code.intent).setup().destroy().get()
        val left = closed.findViewById<TextView>(R.id.timerTv).text.toString()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(left, closed.findViewById<TextView>(R.id.timerTv).text.toString())
        // The first code screen is still running. Its button asks for confirmation, and the
        // dialog's decline view is the one that continues.
        code.findViewById<View>(R.id.getCodeBtn).performClick()
        latestDialog()!!.findViewById<View>(R.id.decline).performClick() // "yes, continue"
        val invoice = next<ScanInvoiceActivity>(code)
        // The invoice screen gets the order id as the ORDER_ID string extra.
        assertEquals("2001", invoice.intent.getStringExtra("ORDER_ID"))
    }

    @Test
    fun typedIktisabCodeIsStoredAndLeadsToTheInvoiceScan() {
        val picking = signIn<PickingOrderActivity>("500000002")
        // Opens the iktisab screen straight from the picking screen, with an empty last argument.
        ScreenManager.startEktisabActivity(picking, "2001", "")
        val ektisab = next<EktisabActivity>(picking)
        // Each call taps insertManually again and works on the newest dialog, so a dialog left
        // over from an earlier call is not reused.
        fun type(code: String) {
            ektisab.findViewById<View>(R.id.insertManually).performClick()
            latestDialog()!!.findViewById<EditText>(R.id.barcodeEd).setText(code)
            latestDialog()!!.findViewById<View>(R.id.decline).performClick()
        }
        type("")
        // The empty code is sent and turned down with the server's message, shown as a toast; no
        // screen is started for it.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The status or iktisab code is empty.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(ektisab).nextStartedActivity)
        // A ten-digit code is accepted and leads straight to the invoice scan for 2001.
        type("0513473036")
        assertEquals("2001", next<ScanInvoiceActivity>(ektisab).intent.getStringExtra("ORDER_ID"))
        // Still in picking (iktisab-code answers only then), with the typed code stored.
        assertEquals("0513473036", ApiClient.productApi!!.getEktesabCode("2001")
            .subscribeOn(Schedulers.io()).blockingFirst().ektisab_code)
    }

    @Test
    fun typedAmountAndNumberAreSavedAndShownWithCheckMarks() {
        // The controller and the screen come as a pair because typeScan needs the controller to
        // pause and resume the invoice screen.
        val (scanInvoice, invoice) = scanInvoiceOf2001()
        typeScan(scanInvoice, invoice, R.id.priceInvoice, "61.35")
        typeScan(scanInvoice, invoice, R.id.inviceTv, "4410-2231-7777")
        assertEquals("61.35", invoice.findViewById<TextView>(R.id.tv_scanned_price).text.toString())
        assertEquals("4410-2231-7777", invoice.findViewById<TextView>(R.id.tv_scanned_invoice).text.toString())
        // Index 2 of compoundDrawables is the right-hand drawable, where each field shows its
        // check mark once its value is saved.
        assertNotNull(invoice.findViewById<TextView>(R.id.priceInvoice).compoundDrawables[2])
        assertNotNull(invoice.findViewById<TextView>(R.id.inviceTv).compoundDrawables[2])
    }

    @Test
    fun wrongFormatsShowTheirMessageAndSendNothing() {
        val (_, invoice) = scanInvoiceOf2001()
        // Each refused entry opens its own scan screen from [button] and types the value twice. It
        // then expects the toast [message], with the entry dialog still open and no progress wait
        // shown, which means nothing was sent.
        fun refused(button: Int, value: String, confirm: String, message: Int) {
            invoice.findViewById<View>(button).performClick()
            val scan = next<BarCodeInvoicActivity>(invoice)
            val entry = typeInto(scan, value, confirm)
            assertEquals(scan.getString(message), ShadowToast.getTextOfLatestToast())
            assertTrue(entry.isShowing && !Utilities.isProgressShowing()) // still asking, nothing sent
        }
        // Amount cases: 123456 (no point) and 12.345 (three decimals) are refused as invalid
        // amounts, and 61.35 against 61.53 is refused because the two entries do not match.
        refused(R.id.priceInvoice, "123456", "123456", R.string.invalid_invoice_amount)
        refused(R.id.priceInvoice, "12.345", "12.345", R.string.invalid_invoice_amount)
        refused(R.id.priceInvoice, "61.35", "61.53", R.string.invoice_amount_is_not_matching_two)
        // Number cases: 12345678 (no dashes) and 1-2 (short groups) are invalid numbers, and
        // 4410-2231-7777 against 4410-2231-7778 differ in the last digit and are refused as not
        // matching.
        refused(R.id.inviceTv, "12345678", "12345678", R.string.invalid_invoice_number)
        refused(R.id.inviceTv, "1-2", "1-2", R.string.invalid_invoice_number)
        refused(R.id.inviceTv, "4410-2231-7777", "4410-2231-7778", R.string.invoice_number_is_not_matching_one)
    }

    @Test
    fun usedInvoiceNumberIsSavedWhenTheUserInsists() {
        val (_, invoice) = scanInvoiceOf2001()
        invoice.findViewById<View>(R.id.inviceTv).performClick()
        val scan = next<BarCodeInvoicActivity>(invoice)
        typeInto(scan, "4410-2231-0098", "4410-2231-0098") // order 1005's number
        // A number already used elsewhere is answered with a warning popup that names it; the
        // popup is recognised by its alertBody.
        idleUntil { latestDialog()?.findViewById<View>(R.id.alertBody) != null }
        val popup = latestDialog()!!
        assertTrue(popup.findViewById<TextView>(R.id.alertTitle).text.contains("4410-2231-0098"))
        popup.findViewById<View>(R.id.decline).performClick() // "yes, save"
        // Saving anyway ends in the same success popup as a fresh number does.
        idleUntil { latestDialog()?.findViewById<View>(R.id.alertDesriptionTitle) != null }
        assertEquals(scan.getString(R.string.the_invoice_scanned_succefully),
            latestDialog()!!.findViewById<TextView>(R.id.alertDesriptionTitle).text.toString())
    }

    @Test
    fun finishNeedsBothScansThenMarksTheOrderPicked() {
        val (scanInvoice, invoice) = scanInvoiceOf2001()
        pickRestOf2001()
        val finish = invoice.findViewById<View>(R.id.finishBtn)
        finish.performClick()
        assertEquals(invoice.getString(R.string.please_scan_invoice_and_pice), ShadowToast.getTextOfLatestToast())
        assertTrue(finish.isEnabled) // a tap still reaches it once the scans are done
        typeScan(scanInvoice, invoice, R.id.priceInvoice, "61.35")
        typeScan(scanInvoice, invoice, R.id.inviceTv, "4410-2231-7777")
        // With both values saved and every item picked, finish marks the order and the app returns
        // to MainActivity.
        finish.performClick()
        next<MainActivity>(invoice)
    }

    @Test
    fun aFailedPickedMarkClosesTheWaitAndLetsTheUserTryAgain() {
        val (scanInvoice, invoice) = scanInvoiceOf2001()
        pickRestOf2001()
        typeScan(scanInvoice, invoice, R.id.priceInvoice, "61.35")
        typeScan(scanInvoice, invoice, R.id.inviceTv, "4410-2231-7777")
        val finish = invoice.findViewById<View>(R.id.finishBtn)
        synchronized(backend) { // the order is finished, then marking it picked is turned down
            finish.performClick()
            // Returns once the finish request is waiting inside the backend, blocked by this lock,
            // so the token can be changed between the two requests of finishing.
            awaitHeldRequest()
            // Only requests sent after this line carry the changed token, which the backend turns
            // down; the held finish request was already sent with the old one.
            PreferenceManager.put("ACCESS_TOKEN", "refused")
        }
        // Once the lock is released, the finish answer comes back, the picked mark goes out with
        // the refused token, and the app reports the failure as a toast.
        idleUntil { ShadowToast.getTextOfLatestToast() == invoice.getString(R.string.something_went_wrong) }
        assertFalse(latestDialog()!!.isShowing) // the wait
        assertTrue(finish.isEnabled)
    }

    @Test
    fun printShowsTheOrderAndWritesTheCopies() {
        val (_, invoice) = scanInvoiceOf2001()
        invoice.findViewById<View>(R.id.printTv).performClick()
        val print = next<PrintActivity>(invoice)
        // The items count is filled once the order details arrive; until then its text is empty.
        idleUntil { print.findViewById<TextView>(R.id.itemsCount).text.isNotEmpty() }
        // 100250 is the order number that the history list shows for order id 2001.
        assertTrue(textsOf(print).contains("100250"))
        assertEquals("4", print.findViewById<TextView>(R.id.itemsCount).text.toString())
        // Each call sets the copies field, prints, and counts the pages of the PDF the screen
        // wrote under its file_name at the app path. The second call therefore reads the file
        // written by the second print.
        fun pages(copies: String): Int {
            print.findViewById<EditText>(R.id.numberCopy).setText(copies)
            print.findViewById<View>(R.id.printBtn).performClick()
            return PdfReader(Common.getAppPath(print) + print.file_name).numberOfPages
        }
        // Two copies must take exactly twice the pages of one; for example, a 3-page order gives
        // 6.
        assertEquals(2 * pages("1"), pages("2"))
    }

    // ---- helpers ----

    /** Order 2001's invoice screen, started with the intent ScreenManager builds for the iktisab screens. */
    private fun scanInvoiceOf2001(): Pair<ActivityController<ScanInvoiceActivity>, ScanInvoiceActivity> {
        val picking = signIn<PickingOrderActivity>("500000002")
        ScreenManager.startScanInvoiceActivity(picking, "2001", false, "")
        // The started intent is taken from the shadow rather than through next(), because the
        // controller is kept so that typeScan can pause and resume the screen.
        val intent = shadowOf(picking).nextStartedActivity
        val controller = Robolectric.buildActivity(ScanInvoiceActivity::class.java, intent).setup()
        return controller to controller.get()
    }

    /** Types [value] and [confirm] into BarCodeInvoicActivity's entry dialog and presses OK. */
    private fun typeInto(scan: BarCodeInvoicActivity, value: String, confirm: String): android.app.Dialog {
        // The barcode button opens the manual entry dialog, whose decline view is the OK that
        // submits both fields.
        scan.findViewById<View>(R.id.barcodeBtn).performClick()
        val entry = latestDialog()!!
        entry.findViewById<EditText>(R.id.barcodeEd).setText(value)
        entry.findViewById<EditText>(R.id.barcodeEdValidation).setText(confirm)
        entry.findViewById<View>(R.id.decline).performClick()
        // Returned so that a caller can check the dialog is still showing after a refusal.
        return entry
    }

    /** A typed scan from [buttonId] that the server accepts, handed back to the invoice screen. */
    private fun typeScan(controller: ActivityController<ScanInvoiceActivity>, invoice: ScanInvoiceActivity, buttonId: Int, value: String) {
        invoice.findViewById<View>(buttonId).performClick()
        val scan = next<BarCodeInvoicActivity>(invoice)
        typeInto(scan, value, value)
        // Waits for the success popup, which has an alertDesriptionTitle. Its decline closes the
        // popup, and the scan screen finishes with its result.
        idleUntil { latestDialog()?.findViewById<View>(R.id.alertDesriptionTitle) != null }
        latestDialog()!!.findViewById<View>(R.id.decline).performClick()
        // The scan screen must be finishing, having set the result that is handed back below.
        assertTrue(scan.isFinishing)
        // Pause, result, then resume is the order a screen goes through when an activity it
        // started returns, so any work the invoice screen does in onResume sees the result.
        controller.pause()
        shadowOf(invoice).receiveResult(scan.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        controller.resume()
    }

    /** Picks what is left of order 2001 (bananas to rescan, bread, water) as the scan screen would. */
    private fun pickRestOf2001() {
        // Each multipart field is a text/plain request body.
        fun text(value: String) = RequestBody.create(MediaType.parse("text/plain"), value)
        // Pairs of product id and quantity: product 101 twice, 301 twice and 402 six times, each
        // sent with the same second argument "2".
        for ((product, quantity) in listOf("101" to "2", "301" to "2", "402" to "6"))
            assertTrue(ApiClient.productApi!!.changeProductStatus(text("2001"), text("2"), text(product), text(quantity))
                .subscribeOn(Schedulers.io()).blockingFirst().success) // off the main thread, as the app calls it
    }

    /** The server's items of order 2001 with [status], asked off the main thread as the app asks. */
    private fun itemsOf2001(status: String) = ApiClient.productApi!!.getOrderDetails("2001", Utilities.createStatusHashMapBody(listOf(status)))
        .subscribeOn(Schedulers.io()).blockingFirst().details.items

    private fun showTab(picking: PickingOrderActivity, tab: Int) {
        picking.findViewById<ViewPager>(R.id.viewpagerPickingOrder).currentItem = tab
        // The page change starts a load; waiting for the progress indicator to go keeps the next
        // lookups from seeing stale rows.
        idleUntil { !Utilities.isProgressShowing() }
    }

    /** Taps the remove button of the shown row naming [product], and confirms. */
    private fun removeRow(activity: Activity, product: String) {
        // The product's text must be shown first, since the list fills asynchronously.
        idleUntil { textsOf(activity).any { it.contains(product) } }
        var row: View = viewsOf(activity.window.decorView).filterIsInstance<TextView>()
            .first { it.isShown && it.text.contains(product) }
        // Climbs from the text to the nearest ancestor that holds either remove button, so rows of
        // both the in-review and the done tab work.
        while (row.findViewById<View>(R.id.notFound_btn) == null && row.findViewById<View>(R.id.notFoundrescanBtn) == null)
            row = row.parent as View
        (row.findViewById<View>(R.id.notFound_btn) ?: row.findViewById(R.id.notFoundrescanBtn)).performClick()
        // The confirmation dialog's accept view confirms the removal.
        latestDialog()!!.findViewById<View>(R.id.accept).performClick()
    }

    /**
     * Depth-first list of the view and all its descendants, with each parent before its children.
     */
    private fun viewsOf(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { viewsOf(view.getChildAt(it)) } else emptyList()

    /**
     * Only shown TextViews count, so text on hidden pages or in gone views is left out.
     */
    private fun textsOf(activity: Activity): List<String> =
        viewsOf(activity.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
}
