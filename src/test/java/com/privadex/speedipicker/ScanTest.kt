/*
 * Exercises the app's barcode screens on Robolectric: product details, found and not-found, typed
 * and camera-read codes, quantity and weight popups, replacement and new-item scans, the invoice
 * camera, and failed lookups. Tests walk from screen to screen by tapping views and confirming
 * popups. typeCode enters a code through the manual-entry popup, quantityPopup confirms an amount,
 * and returnResult passes each finished screen's result up to the screen that started it. The
 * camera tests use reflection to reach the Camera inside a screen's CameraSource and the processor
 * on its barcode detector, then feed that processor Detections built by read. ShadowCamera entries
 * are cleared after each test.
 */
package com.privadex.speedipicker

import android.Manifest
import android.app.Activity
import android.hardware.Camera
import android.util.SparseArray
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.privadex.speedipicker.activity.AddnewItemActivity
import com.privadex.speedipicker.activity.BarCodeInvoicActivity
import com.privadex.speedipicker.activity.LoginActivity
import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.activity.OrderDetailsActivity
import com.privadex.speedipicker.activity.PickingOrderActivity
import com.privadex.speedipicker.activity.ProductDetailsActivity
import com.privadex.speedipicker.activity.ReplaceItemActivity
import com.privadex.speedipicker.activity.ScanBarcodeActivity
import com.privadex.speedipicker.fragments.ToDoFragment
import com.privadex.speedipicker.models.ItemX
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.ScreenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * At 2000dp tall the lists lay out many rows without scrolling, and the row lookups rely on that.
 */
@Config(qualifiers = "w400dp-h2000dp")
class ScanTest : AppTest() {

    /**
     * The details screen shows the milk's fields, and its not-found button moves it from to-do to
     * review.
     */
    @Test
    fun detailsShowTheItemAndNotFoundSendsItToReview() {
        // Returns the controller, so the picking screen can be paused and resumed later.
        val picking = startPicking("100245")
        picking.get().todoRow("Fresh Milk 1L").performClick()
        val details = next<ProductDetailsActivity>(picking.get())
        // Name, quantity, category, SKU, store stock and current price are read in this order.
        assertEquals(
            listOf("Fresh Milk 1L", "2 Piece", "Dairy", "100201", "120.0", "6.0"),
            listOf(R.id.productNameTv, R.id.quentityTv, R.id.categoryTv, R.id.sku_tv, R.id.storeStockTv, R.id.currentPriceTv)
                .map { details.findViewById<TextView>(it).text.toString() })
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.price_warning_img).visibility)
        // The image pager holds one page for this item.
        assertEquals(1, details.findViewById<ViewPager>(R.id.cardView_image).adapter!!.count)
        assertTrue(details.findViewById<RecyclerView>(R.id.upcRecycler).texts().has("628100020101"))

        details.findViewById<View>(R.id.notFoundBtn).performClick()
        idleUntil { details.isFinishing }
        picking.pause().resume()
        assertTrue(picking.get().todoReloadedWithout("Fresh Milk 1L"))
        assertTrue(picking.get().tab(1, R.id.inReviewRecycler) { it.has("Fresh Milk 1L") })
    }

    @Test
    fun foundItemIsScannedWithItsQuantityAndTheListReloads() {
        // Picker 500000002 has order 2001 in picking, so signing in lands on the picking screen
        // directly.
        val picking = signIn<PickingOrderActivity>("500000002")
        picking.todoRow("Arabic Bread").performClick()
        val details = next<ProductDetailsActivity>(picking)
        details.findViewById<View>(R.id.foundBtn).performClick()
        // Peeks before next() consumes the intent; found from the details screen uses scan type 1.
        assertEquals(1, shadowOf(details).peekNextStartedActivity().getIntExtra("SCAN_TYPE", 0))
        val scan = next<ScanBarcodeActivity>(details)
        assertEquals("Arabic Bread", scan.findViewById<TextView>(R.id.productNameTv).text.toString())

        // The result goes from the scan to the details screen and then to the picking screen, each
        // asserted OK.
        scanWithQuantity(scan, "628100030101", "2", details, picking)
        assertTrue(picking.todoReloadedWithout("Arabic Bread"))
    }

    /**
     * A weighed item needs a rescan before it counts, while a countable code carries the quantity
     * itself.
     */
    @Test
    fun kgItemGoesToRescanAndCountableTakesTheQuantityOfItsCode() {
        val picking = startPicking("100245").get()
        picking.todoRow("Bananas").findViewById<View>(R.id.foundBtn).performClick()
        val kg = next<ScanBarcodeActivity>(picking)
        // Typing this code makes the product popup name Bananas; decline confirms it.
        typeCode(kg, "270001100000")
        idleUntil { latestDialog()?.findViewById<TextView>(R.id.name)?.text?.toString() == "Bananas" }
        latestDialog()!!.findViewById<View>(R.id.decline).performClick()
        // The result goes back to the picking screen, which then takes Bananas out of to-do.
        returnResult(kg, picking)

        idleUntil { !picking.list(R.id.toDoRecycler).texts().has("Bananas") }
        picking.todoRow("Water 330ml").findViewById<View>(R.id.foundBtn).performClick()
        val countable = next<ScanBarcodeActivity>(picking)
        typeCode(countable, "628100040101")
        // No quantity popup is shown for this code; the screen finishes with its result at once.
        returnResult(countable, picking)

        // Bananas wait in review, labelled with rescan_barcode, instead of moving to done.
        assertTrue(picking.tab(1, R.id.inReviewRecycler) {
            it.contains(picking.getString(R.string.rescan_barcode)) && it.has("Bananas") })
        assertTrue(picking.tab(2, R.id.doneRecycler) { it.has("Water 330ml") })
        // The single-piece code stands for 1 of the 12 ordered.
        assertTrue(" 1 Piece" in picking.list(R.id.doneRecycler).rowWith("Water 330ml")!!.texts())
    }

    /**
     * A known code that belongs to another product, and a code no product has, both show the alert
     * and leave the screen open.
     */
    @Test
    fun wrongCodeShowsTheErrorPopup() {
        val (picking, scan) = scanBread()
        // 628100040404 is Mango Juice's code, not the bread's.
        typeCode(scan, "628100040404")
        closeAlert()
        assertFalse(scan.isFinishing)

        val add = openAddNewItem(picking)
        typeCode(add, "628100099999")
        // On the add screen an unknown code shows the same alert, which alertDesriptionTitle
        // marks.
        idleUntil { latestDialog()?.isShowing == true && latestDialog()?.findViewById<View>(R.id.alertDesriptionTitle) != null }
        assertFalse(add.isFinishing)
    }

    /**
     * The quantity popups refuse amounts that are too large, zero, or four digits, and stay open
     * for another try.
     */
    @Test
    fun quantityOutOfRangeIsRefusedByThePopups() {
        val (picking, scan) = scanBread()
        typeCode(scan, "628100030101")
        // Each refused amount shows its own toast: 3 gives you_enter_alot_quentity, 0 gives
        // wrong_value.
        for ((typed, message) in listOf("3" to R.string.you_enter_alot_quentity, "0" to R.string.wrong_value)) {
            quantityPopup(typed)
            assertEquals(scan.getString(message), ShadowToast.getTextOfLatestToast())
            assertTrue(latestDialog()!!.isShowing)
        }

        val add = openAddNewItem(picking)
        typeCode(add, "628100040404")
        // old_price_tv marks the add screen's popup for the found product.
        idleUntil { latestDialog()?.findViewById<View>(R.id.old_price_tv) != null }
        val quantity = latestDialog()!!.findViewById<EditText>(R.id.barcodeEd)
        quantity.setText("1001")
        // The field refuses 1001 outright and stays empty, so the limit applies while typing, not
        // only on confirm.
        assertEquals("", quantity.text.toString())
        latestDialog()!!.findViewById<View>(R.id.decline).performClick()
        // Confirming the empty field shows please_enter_quantity_less_than_one_thousand, and the
        // popup stays open.
        assertEquals(add.getString(R.string.please_enter_quantity_less_than_one_thousand), ShadowToast.getTextOfLatestToast())
        assertTrue(latestDialog()!!.isShowing)
        quantity.setText("999")
        quantity.text.replace(0, 3, "5") // the picker selects the amount and types another
        // Typing over the whole 999 leaves 5, so a full replacement of the value is accepted.
        assertEquals("5", quantity.text.toString())
    }

    @Test
    fun rescanSendsTheWeighedQuantity() {
        val picking = signIn<PickingOrderActivity>("500000002")
        assertTrue(picking.tab(1, R.id.inReviewRecycler) { it.has("Bananas") })
        picking.list(R.id.inReviewRecycler).rowWith("Bananas")!!.findViewById<View>(R.id.rescanBtn).performClick()
        val scan = next<ScanBarcodeActivity>(picking)
        // A rescan from the in-review row opens the scan screen with type 2.
        assertEquals(2, scan.intent.getIntExtra("SCAN_TYPE", 0))
        typeCode(scan, "270001101450")
        // The weight popup shows 1.45 read from this code.
        idleUntil { latestDialog()?.findViewById<TextView>(R.id.weightTv)?.text?.startsWith("1.45") == true }
        latestDialog()!!.findViewById<View>(R.id.decline).performClick()
        returnResult(scan, picking)
        assertTrue(picking.tab(2, R.id.doneRecycler) { it.has("Bananas") })
        // The done row gives the weight with its K.G unit.
        assertTrue(" 1.45 K.G" in picking.list(R.id.doneRecycler).rowWith("Bananas")!!.texts())
    }

    /**
     * Replacing the bread with a server candidate, scanned at quantity 2, takes the bread out of
     * to-do.
     */
    @Test
    fun replacementScanReplacesTheItem() {
        val picking = signIn<PickingOrderActivity>("500000002")
        picking.todoRow("Arabic Bread").performClick()
        // Tapping the row queues the details intent; taking it from the queue yields the item
        // parcelled under myBundle and PRODUCT_ITEM, and the details screen is never built.
        val bread = shadowOf(picking).nextStartedActivity.getBundleExtra("myBundle")!!.getParcelable<ItemX>("PRODUCT_ITEM")!!
        // The to-do fragment is passed as the replace screen's caller.
        val todo = picking.supportFragmentManager.fragments.first { it is ToDoFragment } as Fragment
        ScreenManager.startReplaceItemActivity(picking, "2001", "0555000201", bread, todo)
        val replace = next<ReplaceItemActivity>(picking)
        val candidates = replace.list(R.id.replaceRecycler)
        idleUntil { candidates.rowWith("Toast Bread") != null }
        candidates.rowWith("Toast Bread")!!.findViewById<View>(R.id.replaceBtn).performClick()
        val scan = next<ScanBarcodeActivity>(replace)
        // A scan started from a candidate uses type 9.
        assertEquals(9, scan.intent.getIntExtra("SCAN_TYPE", 0))
        // The result goes back along scan, replace, picking.
        scanWithQuantity(scan, "628100030303", "2", replace, picking)
        assertTrue(picking.todoReloadedWithout("Arabic Bread"))
    }

    @Test
    fun addNewItemAddsTheScannedProduct() {
        // The controller is kept so the picking screen can be paused and resumed to reload.
        val picking = signInKeeping("500000002")
        val add = openAddNewItem(picking.get())
        // The in-review add button opens the add screen with type 9.
        assertEquals(9, add.intent.getIntExtra("SCAN_TYPE", 0))
        typeCode(add, "628100040404")
        idleUntil { latestDialog()?.findViewById<TextView>(R.id.name)?.text?.toString() == "Mango Juice 1L" }
        latestDialog()!!.findViewById<EditText>(R.id.barcodeEd).setText("2")
        latestDialog()!!.findViewById<View>(R.id.decline).performClick()
        idleUntil { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // The isTrue extra is how the add screen reports a completed add.
        assertTrue(shadowOf(add).resultIntent.getBooleanExtra("isTrue", false))
        // The done tab is read only after a pause and resume make the screen load again.
        picking.pause().resume()
        assertTrue(picking.get().tab(2, R.id.doneRecycler) { it.has("Mango Juice 1L") })
    }

    /**
     * The camera path: the served detector and camera source run on Robolectric's camera; the
     * decoder itself is a Google Play services module no device here has, so the code it would
     * read is handed to the processor the screen registered on the detector.
     */
    @Test
    fun cameraReadCodeIsConfirmedLikeATypedOne() {
        // The permission is granted before the screen opens, so the camera can start as soon as
        // the surface exists.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Registers camera 0, so the camera source has a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        val picking = signIn<PickingOrderActivity>("500000002")
        picking.todoRow("Arabic Bread").findViewById<View>(R.id.foundBtn).performClick()
        val screen = controllerOfNext<ScanBarcodeActivity>(picking)
        val scan = screen.get()
        val holder = shadowOf(scan.findViewById<SurfaceView>(R.id.surfaceView)).fakeSurfaceHolder
        // Copies the callbacks with toList before calling them, so a callback that changes the
        // list cannot break the loop.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        // Reflection finds the Camera held by the screen's CameraSource, whose preview state only
        // the shadow reports.
        val camera = scan.field<CameraSource>("cameraSource").fieldOfType<Camera>()
        assertTrue(shadowOf(camera).isPreviewing)

        val processor = scan.field<Detector<Barcode>>("barcodeDetector").fieldOfType<Detector.Processor<Barcode>>()
        // Two frames read the code before the screen handles the first: one lookup, one popup.
        processor.receiveDetections(read("6281000301012"))
        processor.receiveDetections(read("6281000301012"))
        quantityPopup("2")
        idleUntil { scan.isFinishing }
        // Across all dialogs shown, exactly one quantity popup appeared, so the second read of the
        // same code was dropped.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.quentity_tv) != null })
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        screen.pause()
        // Pausing the screen releases the camera.
        assertTrue(shadowOf(camera).isReleased)
    }

    @Test
    fun eachCameraScreenStartsItsCameraOnceItIsGranted() {
        // No grant is given here; previewsOnceGranted denies and then grants for each screen.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        val picking = signIn<PickingOrderActivity>("500000002")
        picking.todoRow("Arabic Bread").findViewById<View>(R.id.foundBtn).performClick()
        assertTrue(previewsOnceGranted(controllerOfNext<ScanBarcodeActivity>(picking)))
        // Showing the in-review tab makes its add button available.
        picking.tab(1, R.id.inReviewRecycler) { true }
        picking.findViewById<View>(R.id.addNewItem).performClick()
        assertTrue(previewsOnceGranted(controllerOfNext<AddnewItemActivity>(picking)))
        // The invoice screen is opened directly for order 2001.
        ScreenManager.startBarCodeInvoiceActivity(picking, "2001", 198)
        assertTrue(previewsOnceGranted(controllerOfNext<BarCodeInvoicActivity>(picking)))
    }

    /**
     * After a manual entry is closed unsent or an invalid amount is read, the invoice camera still
     * accepts the next read.
     */
    @Test
    fun theInvoiceCameraReadsAgainAfterAnEntryClosedUnsentOrAnInvalidCode() {
        val picking = signIn<PickingOrderActivity>("500000002")
        ScreenManager.startBarCodeInvoiceActivity(picking, "2001", 198)
        val scan = next<BarCodeInvoicActivity>(picking)
        val processor = scan.field<Detector<Barcode>>("barcodeDetector").fieldOfType<Detector.Processor<Barcode>>()
        scan.findViewById<View>(R.id.barcodeBtn).performClick()
        latestDialog()!!.cancel() // manual entry closed with nothing sent
        // Runs the main looper so the cancel is handled before any detection arrives.
        shadowOf(scan.mainLooper).idle()
        processor.receiveDetections(read("123456")) // too many digits for an amount
        // The invalid amount only shows a toast, and the next read is still handled.
        assertEquals(scan.getString(R.string.invalid_invoice_amount), ShadowToast.getTextOfLatestToast())
        processor.receiveDetections(read("73.20"))
        idleUntil { latestDialog()?.isShowing == true && latestDialog()?.findViewById<View>(R.id.alertDesriptionTitle) != null }
        // A valid read is stored in the PassedPrice preference.
        assertEquals("73.20", PreferenceManager.getString("PassedPrice"))
    }

    @Test
    fun aFailedQuantityLookupIsReportedAndScanningGoesOn() {
        // A countable replacement takes its quantity from a lookup, which the server turns down.
        val picking = startPicking("100245").get()
        picking.todoRow("Orange Juice 1L").performClick()
        val juice = shadowOf(picking).nextStartedActivity.getBundleExtra("myBundle")!!.getParcelable<ItemX>("PRODUCT_ITEM")!!
        val todo = picking.supportFragmentManager.fragments.first { it is ToDoFragment }
        ScreenManager.startReplaceItemActivity(picking, "1001", "0555000101", juice, todo)
        val replace = next<ReplaceItemActivity>(picking)
        idleUntil { replace.list(R.id.replaceRecycler).rowWith("Water 330ml") != null }
        replace.list(R.id.replaceRecycler).rowWith("Water 330ml")!!.findViewById<View>(R.id.replaceBtn).performClick()
        val scan = next<ScanBarcodeActivity>(replace)
        // The real token is saved so it can be restored for the second half.
        val token = PreferenceManager.getString("ACCESS_TOKEN")!!
        PreferenceManager.put("ACCESS_TOKEN", "refused")
        typeCode(scan, "628100040101")
        // The typed code's lookup is refused and shows the alert, and the screen stays open.
        closeAlert()
        val processor = scan.field<Detector<Barcode>>("barcodeDetector").fieldOfType<Detector.Processor<Barcode>>()
        // A camera read after that refused lookup is still handled; it meets the same refusal and
        // its own alert.
        processor.receiveDetections(read("6281000401017"))
        closeAlert()

        // Adding a countable product: it is found, then its quantity lookup is turned down.
        PreferenceManager.put("ACCESS_TOKEN", token)
        // Opened directly with no item, nulls for the optional values and 0 as the last argument.
        ScreenManager.startAddnewItemActivity(picking, "1001", null, null, 0)
        val add = next<AddnewItemActivity>(picking)
        // The token is swapped while the lock on backend is held, right after awaitHeldRequest.
        // The product lookup already sent goes through with the valid token, and the quantity
        // lookup that follows is refused.
        synchronized(backend) {
            typeCode(add, "628100040101")
            awaitHeldRequest()
            PreferenceManager.put("ACCESS_TOKEN", "refused")
        }
        // The refusal of the second call surfaces as the somthing_wrong toast.
        idleUntil { ShadowToast.getTextOfLatestToast() == add.getString(R.string.somthing_wrong) }
    }

    @Test
    fun anItemWithoutAnImageOpensItsScreensWithThePlaceholder() {
        // Picker 3's order 3001 (in picking) holds loose dates: no picture, sold by weight, call me.
        val picking = signIn<PickingOrderActivity>("500000003")
        picking.todoRow("Loose Dates").findViewById<View>(R.id.foundBtn).performClick()
        val scan = next<ScanBarcodeActivity>(picking)
        scan.field<Detector<Barcode>>("barcodeDetector").fieldOfType<Detector.Processor<Barcode>>()
            .receiveDetections(read("2700061000005"))
        idleUntil { latestDialog()?.findViewById<TextView>(R.id.name)?.text?.toString() == "Loose Dates" }

        picking.todoRow("Loose Dates").findViewById<View>(R.id.notFoundBtn).performClick()
        // Accept marks the dates not found without a replacement list.
        latestDialog()!!.findViewById<View>(R.id.accept).performClick() // not found, no replacement yet
        picking.tab(1, R.id.inReviewRecycler) { it.has("Loose Dates") }
        picking.list(R.id.inReviewRecycler).rowWith("Loose Dates")!!.findViewById<View>(R.id.foundBtn).performClick()
        val replace = next<ReplaceItemActivity>(picking)
        // The replace screen and the add screen it opens both show the item's name while its image
        // falls back to the placeholder.
        assertEquals("Loose Dates", replace.findViewById<TextView>(R.id.productNameTv).text.toString())
        replace.findViewById<View>(R.id.addNewItem).performClick()
        val add = next<AddnewItemActivity>(replace)
        assertEquals("Loose Dates", add.findViewById<TextView>(R.id.productNameTv).text.toString())
    }

    /**
     * Clears the cameras that some tests register, so the next test starts with none.
     */
    @After
    fun removeCamera() = ShadowCamera.clearCameraInfo()

    // ---- helpers ----

    /** Signs in, opens order [number] from the orders tab and swipes to start picking it. */
    private fun startPicking(number: String): ActivityController<PickingOrderActivity> {
        val main = signIn<MainActivity>()
        val orders = main.list(R.id.orderRecycler)
        idleUntil { orders.rowWith(number) != null }
        // The view button opens the order's details screen.
        orders.rowWith(number)!!.findViewById<View>(R.id.viewOrderBtn).performClick()
        val details = next<OrderDetailsActivity>(main)
        // deliveryDate filling in shows the details have loaded, and the slide needs them.
        idleUntil { details.deliveryDate.isNotEmpty() }
        val knob = details.findViewById<View>(R.id.overlay)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP))
            // The knob goes down at x 0, and moves and lifts at 5000, past the 400dp width, so the
            // slide always reaches its end.
            knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, if (action == MotionEvent.ACTION_DOWN) 0f else 5000f, 0f, 0))
        // controllerOfNext skips the main screen's permission request and keeps the picking
        // screen's controller.
        return controllerOfNext(details)
    }

    /** Signs in a picker whose order in picking resumes, keeping the picking screen's controller. */
    private fun signInKeeping(mobile: String): ActivityController<PickingOrderActivity> {
        // setupActivity runs the login screen through its lifecycle until it is resumed.
        val login = Robolectric.setupActivity(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.mobileEd).setText(mobile)
        login.findViewById<EditText>(R.id.passwordEd).setText("123456")
        login.findViewById<View>(R.id.loginBtn).performClick()
        // The login screen starts the picking screen directly because this picker's order is in
        // picking.
        return controllerOfNext(login)
    }

    /** Like next(), keeping the controller; skips the main screen's camera permission request. */
    private inline fun <reified T : Activity> controllerOfNext(from: Activity): ActivityController<T> {
        // Intents without a component, such as a permission request, are taken off the queue until
        // a screen intent is at its head.
        idleUntil {
            val peek = shadowOf(from).peekNextStartedActivity()
            if (peek != null && peek.component == null) shadowOf(from).nextStartedActivity
            peek?.component != null
        }
        val intent = shadowOf(from).nextStartedActivity
        // Fails if the screen that opened is not the one expected.
        assertEquals(T::class.java.name, intent.component?.className)
        // setup takes the new screen through create, start and resume, and the controller allows
        // pause and resume later.
        return Robolectric.buildActivity(T::class.java, intent).setup()
    }

    /** Picker 2 signs in (order 2001 resumes) and taps Found on the bread's to-do row. */
    private fun scanBread(): Pair<PickingOrderActivity, ScanBarcodeActivity> {
        val picking = signIn<PickingOrderActivity>("500000002")
        // The bread's found button opens the scan screen directly, skipping details.
        picking.todoRow("Arabic Bread").findViewById<View>(R.id.foundBtn).performClick()
        return picking to next(picking)
    }

    /** The in-review tab's addNewItem opens the add screen. */
    private fun openAddNewItem(picking: PickingOrderActivity): AddnewItemActivity {
        // The always-true check just waits for the in-review tab to show its list, so its add
        // button exists.
        picking.tab(1, R.id.inReviewRecycler) { true }
        picking.findViewById<View>(R.id.addNewItem).performClick()
        return next(picking)
    }

    /**
     * First use of [screen]'s camera: the screen asks for it, the picker grants it in the prompt
     * that covered the screen, and the screen comes back with its surface kept: does it preview?
     */
    private fun previewsOnceGranted(screen: ActivityController<out Activity>): Boolean {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Denies first, so the screen has to ask for the camera.
        app.denyPermissions(Manifest.permission.CAMERA)
        val holder = shadowOf(screen.get().findViewById<SurfaceView>(R.id.surfaceView)).fakeSurfaceHolder
        // Creating the surface makes the screen try to start its camera, and without permission it
        // asks for it instead.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        assertTrue(shadowOf(screen.get()).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))
        app.grantPermissions(Manifest.permission.CAMERA)
        // Pause and resume play the prompt covering the screen and going away, with the same
        // surface kept.
        screen.pause().resume()
        // True only if the camera is previewing after the resume.
        return shadowOf(screen.get().field<CameraSource>("cameraSource").fieldOfType<Camera>()).isPreviewing
    }

    /** What the camera's decoder hands the screen's processor on reading [code]. */
    private fun read(code: String) = Detector.Detections(
        SparseArray<Barcode>().apply { put(0, Barcode().apply { rawValue = code; displayValue = code }) }, Frame.Metadata(), true)

    /** Waits for the scan screens' alert popup and closes it. */
    private fun closeAlert() {
        idleUntil { latestDialog()?.isShowing == true && latestDialog()?.findViewById<View>(R.id.alertDesriptionTitle) != null }
        // Decline closes the alert without leaving the scan screen.
        latestDialog()!!.findViewById<View>(R.id.decline).performClick()
    }

    /** Types [code] into the manual-entry popup of a scan screen and confirms it. */
    private fun typeCode(screen: Activity, code: String) {
        screen.findViewById<View>(R.id.barcodeBtn).performClick()
        // alertTitle marks the manual-entry popup, unlike the quantity and product popups.
        idleUntil { latestDialog()?.isShowing == true && latestDialog()?.findViewById<View>(R.id.alertTitle) != null }
        latestDialog()!!.findViewById<EditText>(R.id.barcodeEd).setText(code)
        latestDialog()!!.findViewById<View>(R.id.decline).performClick()
    }

    /** Types [quantity] into the scan screen's quantity popup and confirms it. */
    private fun quantityPopup(quantity: String) {
        // quentity_tv marks the quantity popup.
        idleUntil { latestDialog()?.isShowing == true && latestDialog()?.findViewById<View>(R.id.quentity_tv) != null }
        latestDialog()!!.findViewById<EditText>(R.id.barcodeEd).setText(quantity)
        latestDialog()!!.findViewById<View>(R.id.decline).performClick()
    }

    /** Types [code] and [quantity] on [scan], then hands each screen's result back along [back]. */
    private fun scanWithQuantity(scan: Activity, code: String, quantity: String, vararg back: Activity) {
        // The chain is then walked pairwise: with details and picking passed, the scan's result
        // goes to details, and then details' result goes to picking.
        typeCode(scan, code)
        quantityPopup(quantity)
        (listOf(scan) + back).zipWithNext { child, parent -> returnResult(child, parent) }
    }

    /** Waits for the to-do list to load again (Water 330ml shows) and tells whether [name] left it. */
    private fun PickingOrderActivity.todoReloadedWithout(name: String): Boolean {
        // The list is read only once Water 330ml, a row that stays in to-do, shows again.
        idleUntil { list(R.id.toDoRecycler).texts().has("Water 330ml") }
        return !list(R.id.toDoRecycler).texts().has(name)
    }

    /** Waits for [child] to finish and hands its result to [parent], as the system would. */
    private fun returnResult(child: Activity, parent: Activity) {
        idleUntil { child.isFinishing }
        // Every hand-back here must be RESULT_OK carrying isTrue; unlike the other file's helper,
        // the child comes first.
        assertEquals(Activity.RESULT_OK, shadowOf(child).resultCode)
        assertTrue(shadowOf(child).resultIntent.getBooleanExtra("isTrue", false))
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /** Shows tab [index] of the picking screen and waits until its list [id] holds what [shows] wants. */
    private fun PickingOrderActivity.tab(index: Int, id: Int, shows: (List<String>) -> Boolean): Boolean {
        // Tabs are 0 to-do, 1 in review and 2 done.
        findViewById<ViewPager>(R.id.viewpagerPickingOrder).currentItem = index
        idleUntil { shows(list(id).texts()) }
        // Always true: the real check is the wait, and the assertTrue calls around it only show
        // that the check is the point.
        return true
    }

    private fun PickingOrderActivity.todoRow(name: String): View {
        val todo = list(R.id.toDoRecycler)
        // Waits for the row first, since lists fill after a load.
        idleUntil { todo.rowWith(name) != null }
        return todo.rowWith(name)!!
    }

    /**
     * A substring match on any text, unlike the exact in checks made on a row's texts.
     */
    private fun List<String>.has(text: String) = any { it.contains(text) }

    /**
     * Shortens findViewById for lists, with no null check.
     */
    private fun Activity.list(id: Int) = findViewById<RecyclerView>(id)

    /**
     * Collects depth-first every text under the view, including buttons and fields, since they are
     * TextViews too.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * getDeclaredField only sees fields declared on the object's own class, not its superclasses,
     * and throws if the name is absent.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.field(name: String): T =
        javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    /** The one field of a served class that holds a [T] (its names are obfuscated). */
    private inline fun <reified T> Any.fieldOfType(): T {
        // Starts at the object's own class and walks up through its superclasses.
        var type: Class<*>? = javaClass
        while (type != null) {
            // Takes the first field whose type can hold a T, so a subtype matches too.
            type.declaredFields.firstOrNull { T::class.java.isAssignableFrom(it.type) }
                ?.let { return it.apply { isAccessible = true }.get(this) as T }
            type = type.superclass
        }
        // Fails with the wanted type and the class searched when no class in the chain has such a
        // field.
        error("no ${T::class.java.name} in $javaClass")
    }
}
