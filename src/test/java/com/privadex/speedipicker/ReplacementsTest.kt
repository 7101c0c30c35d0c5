/*
 * Drives the picker app's replacement flows end to end on Robolectric activities: marking call_me
 * items not found, building a replacement list from suggestions or typed barcodes, sending it,
 * reopening it read-only, replacing an in-review item, and contacting the customer. Each test
 * signs in through AppTest's helpers and walks from screen to screen. next<T> takes the activity a
 * screen started. returnResult hands a finished child's result back to its parent. started drains
 * a screen's queued intents. Server refusals are staged by putting "refused" in the ACCESS_TOKEN
 * preference and restoring the saved token afterwards.
 */
package com.privadex.speedipicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.privadex.speedipicker.activity.AddnewItemActivity
import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.activity.OrderDetailsActivity
import com.privadex.speedipicker.activity.PickingOrderActivity
import com.privadex.speedipicker.activity.ProductReplacementsActivity
import com.privadex.speedipicker.activity.ReplaceItemActivity
import com.privadex.speedipicker.activity.ScanBarcodeActivity
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.ScreenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The customer's replacement list, replacing an item, sending replacements, contacting the customer. */
@Config(qualifiers = "w400dp-h2000dp")
class ReplacementsTest : AppTest() {

    /**
     * Round trip of one list: a suggestion plus a typed barcode go in, sending closes the list
     * screen, and opening the list again from the in-review row shows the saved entries with every
     * editing control hidden.
     */
    @Test
    fun notFoundCallMeItemGetsReplacementsThatShowReadOnlyOnceSent() {
        val picking = startPicking()
        val list = addReplacementFor(picking, "Orange Juice 1L")
        // Before anything is added the accepted count is 0, while the suggestion header already
        // counts the three candidates loaded for the juice.
        assertEquals("Replacements (0)", list.text(R.id.replacementsHeaderTextView))
        assertEquals("Suggested products (3)", list.text(R.id.suggestedReplacementsTv))
        // Found on a suggestion does not add it at once: it opens the add screen that addProduct
        // drives, and 628100040404 is Mango Juice's own code, so only this confirmed scan raises
        // the header from 0 to 1.
        list.findViewById<RecyclerView>(R.id.rv_suggested_products).rowWith("Mango Juice 1L", true)!!
            .findViewById<View>(R.id.bt_found).performClick()
        addProduct(list, "628100040404")
        assertEquals("Replacements (1)", list.text(R.id.replacementsHeaderTextView))
        list.findViewById<View>(R.id.sendButton).performClick()
        // Accept on the send confirmation; the list screen finishing is the sign that the send has
        // completed before the in-review tab is read.
        latestDialog()!!.findViewById<View>(R.id.accept).performClick()
        idleUntil { list.isFinishing }

        // Tab 1 of the picking pager is in review, where the juice now waits with its sent list.
        showTab(picking, 1)
        val inReview = picking.findViewById<RecyclerView>(R.id.inReviewRecycler)
        idleUntil { inReview.rowWith("Orange Juice 1L", true) != null }
        inReview.rowWith("Orange Juice 1L", true)!!.findViewById<View>(R.id.suggestedReplacementsButton).performClick()
        // The suggested-replacements button starts a new ProductReplacementsActivity from the
        // picking screen; it is not the list screen that already finished.
        val shown = next<ProductReplacementsActivity>(picking)
        val saved = shown.findViewById<RecyclerView>(R.id.productReplacementsRecycleView)
        idleUntil { saved.rowWith("Mango Juice 1L", true) != null }
        // Saved rows lose their remove button, so nothing already sent can be dropped from this
        // screen.
        assertEquals(View.GONE, saved.rowWith("Mango Juice 1L", true)!!.findViewById<View>(R.id.removeButton).visibility)
        assertEquals(View.VISIBLE, shown.findViewById<View>(R.id.showOnlyNote).visibility)
        // Adding, suggesting, sending and cancelling are all hidden together; any one left visible
        // fails the loop.
        for (editing in listOf(R.id.addReplacementLayout, R.id.rv_suggested_products, R.id.sendButton, R.id.cancelButton))
            assertEquals(View.GONE, shown.findViewById<View>(editing).visibility)
    }

    /**
     * A not-found change that the server refuses must not leave a replacement screen pending, so a
     * later plain not-found opens nothing.
     */
    @Test
    fun aRefusedNotFoundLeavesNoReplacementsForALaterOne() {
        val picking = startPicking()
        val toDo = picking.findViewById<RecyclerView>(R.id.toDoRecycler)
        idleUntil { toDo.rowWith("Orange Juice 1L", true) != null }
        // The real token is kept so it can be put back; the !! fails at once if sign-in stored no
        // token.
        val token = PreferenceManager.getString("ACCESS_TOKEN")!!
        PreferenceManager.put("ACCESS_TOKEN", "refused") // the server turns the change down
        toDo.rowWith("Orange Juice 1L", true)!!.findViewById<View>(R.id.notFoundBtn).performClick()
        latestDialog()!!.findViewById<View>(R.id.decline).performClick() // not found, add a replacement
        // The token is restored only after the error toast shows, so the refused request cannot
        // pick up the valid token.
        idleUntil { ShadowToast.getTextOfLatestToast() == picking.getString(R.string.somthing_wrong) }
        PreferenceManager.put("ACCESS_TOKEN", token)
        // Arabic Bread's not-found takes effect with no dialog; its row simply leaves the to-do
        // list.
        toDo.rowWith("Arabic Bread", true)!!.findViewById<View>(R.id.notFoundBtn).performClick()
        idleUntil { toDo.rowWith("Arabic Bread", true) == null }
        // started drains every intent the picking screen fired since it opened, so an empty list
        // proves neither the refused juice nor the bread started any screen.
        assertEquals(emptyList<String>(), started(picking).map { it.component?.className })
    }

    /**
     * Typing the same barcode twice into one list keeps a single entry and shows
     * replacement_item_exist.
     */
    @Test
    fun aProductAlreadyInTheListIsRefused() {
        val list = addReplacementFor(startPicking(), "Orange Juice 1L")
        list.findViewById<View>(R.id.addReplacementLayout).performClick()
        addProduct(list, "628100040404")
        list.findViewById<View>(R.id.addReplacementLayout).performClick()
        addProduct(list, "628100040404")
        assertEquals(list.getString(R.string.replacement_item_exist), ShadowToast.getTextOfLatestToast())
        // The count stays at 1 after the refused second add.
        assertEquals("Replacements (1)", list.text(R.id.replacementsHeaderTextView))
    }

    /**
     * On order 100231, an unsaved entry is removed locally and a saved one is removed on the
     * server; reopening the screen shows which removals reached the server.
     */
    @Test
    fun removingDeletesOnlyASavedReplacementOnTheServer() {
        val picking = continueOnHold()
        showTab(picking, 1)
        // The fragment's list is read directly, so the test waits until the on-hold order's data
        // has arrived.
        idleUntil { picking.inReviewFragment.inReviewList!!.isNotEmpty() }
        // Flattens the items of every in-review group and takes the one with product_id 201, the
        // not-found milk whose list was saved earlier.
        val milk = picking.inReviewFragment.inReviewList!!.flatMap { it.items }.first { it.product_id == 201 }
        // The list is opened through ScreenManager rather than by a tap, with the in-review
        // fragment passed along.
        ScreenManager.startProductReplacementsActivity(picking, "1004", milk, picking.inReviewFragment)
        // Peek leaves the intent queued for next() on the following line, and keeps a copy to
        // build a second screen later.
        val request = shadowOf(picking).peekNextStartedActivity()
        val list = next<ProductReplacementsActivity>(picking)
        val rows = list.findViewById<RecyclerView>(R.id.productReplacementsRecycleView)
        // Low-fat Milk in the list comes from the server's saved replacements.
        idleUntil { rows.rowWith("Low-fat Milk 1L", true) != null }
        list.findViewById<View>(R.id.addReplacementLayout).performClick()
        // This barcode adds Laban 1L, an entry that exists only on this screen.
        addProduct(list, "628100020202")
        rows.rowWith("Laban 1L", true)!!.findViewById<View>(R.id.removeButton).performClick()
        idleUntil { rows.rowWith("Laban 1L", true) == null }
        // The row count is checked right after the tap, with no wait, so removing the saved milk
        // must clear it from the adapter at once.
        rows.rowWith("Low-fat Milk 1L", true)!!.findViewById<View>(R.id.removeButton).performClick()
        assertEquals(0, rows.adapter!!.itemCount)

        // A fresh screen built from the same intent loads the list again from the server: 0 proves
        // the milk's delete went through.
        val reopened = Robolectric.buildActivity(ProductReplacementsActivity::class.java, request).setup().get()
        // The product name filling in shows the reopened screen has finished loading.
        idleUntil { reopened.text(R.id.nameTextView).isNotEmpty() }
        assertEquals("Replacements (0)", reopened.text(R.id.replacementsHeaderTextView))
        // No toast appeared in the whole test, so neither removal reported an error.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun callMeItemInReviewIsReplacedWithAServerCandidate() {
        val (picking, replace) = replaceOrangeJuice()
        val candidates = replace.findViewById<RecyclerView>(R.id.replaceRecycler)
        // The replacement candidates come from the server and appear after a load.
        idleUntil { candidates.rowWith("Mango Juice 1L", true) != null }
        candidates.rowWith("Mango Juice 1L", true)!!.findViewById<View>(R.id.replaceBtn).performClick()
        // Scanning from a candidate uses scan type 9; Mango Juice's code with quantity 1 ends on
        // the done tab.
        replaceBy(picking, replace, next<ScanBarcodeActivity>(replace), 9, "628100040404", "Mango Juice 1L")
    }

    @Test
    fun replaceItemsAddNewItemReplacesWithAnyScannedProduct() {
        val (picking, replace) = replaceOrangeJuice()
        replace.findViewById<View>(R.id.addNewItem).performClick()
        // The new-item button opens the add screen with scan type 10, which accepts a product that
        // is not a candidate, here Cola 330ml.
        replaceBy(picking, replace, next<AddnewItemActivity>(replace), 10, "628100040303", "Cola 330ml")
    }

    /**
     * Send all first warns while not-found items are still in review. Once those are confirmed it
     * asks to send, survives a refused call, and after a successful send shows a countdown and
     * hides itself.
     */
    @Test
    fun sendAllWarnsWhileItemsAreNotFoundElseSendsToTheCustomer() {
        val picking = startPicking()
        val list = addReplacementFor(picking, "Orange Juice 1L")
        list.findViewById<RecyclerView>(R.id.rv_suggested_products).rowWith("Mango Juice 1L", true)!!
            .findViewById<View>(R.id.bt_found).performClick()
        addProduct(list, "628100040404")
        list.findViewById<View>(R.id.sendButton).performClick()
        latestDialog()!!.findViewById<View>(R.id.accept).performClick()
        idleUntil { list.isFinishing }
        // The remaining to-do items of order 100245 are marked not found one by one; these items
        // skip the dialog.
        val others = listOf("Bananas", "Fresh Milk 1L", "Arabic Bread", "Water 330ml")
        val toDo = picking.findViewById<RecyclerView>(R.id.toDoRecycler)
        for (name in others) {
            idleUntil { toDo.rowWith(name, true) != null }
            toDo.rowWith(name, true)!!.findViewById<View>(R.id.notFoundBtn).performClick()
            idleUntil { toDo.rowWith(name, true) == null }
        }

        showTab(picking, 1)
        val sendAll = picking.findViewById<View>(R.id.btSendAll)
        idleUntil { sendAll.isShown }
        sendAll.performClick()
        // The warning has only an ok button, shown because the four items still wait in review.
        latestDialog()!!.findViewById<View>(R.id.ok).performClick()
        val inReview = picking.findViewById<RecyclerView>(R.id.inReviewRecycler)
        for (name in others) {
            idleUntil { inReview.rowWith(name, true) != null }
            // Accept confirms not-found with no replacement, which takes each row out of the
            // in-review list.
            inReview.rowWith(name, true)!!.findViewById<View>(R.id.notFoundBtn).performClick()
            latestDialog()!!.findViewById<View>(R.id.accept).performClick()
            idleUntil { inReview.rowWith(name, true) == null }
        }
        val token = PreferenceManager.getString("ACCESS_TOKEN")
        PreferenceManager.put("ACCESS_TOKEN", "refused") // the server turns the next call down
        sendAll.performClick()
        // With the four items cleared, send all now asks to confirm with send_all_replacements_msg
        // instead of warning.
        assertEquals(picking.getString(R.string.send_all_replacements_msg), latestDialog()!!.findViewById<TextView>(R.id.alertBody).text.toString())
        latestDialog()!!.findViewById<View>(R.id.accept).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == picking.getString(R.string.somthing_wrong) }
        // After the refusal the latest dialog is the wait spinner, and it must be closed, not left
        // showing.
        assertFalse(latestDialog()!!.isShowing) // the wait spinner
        PreferenceManager.put("ACCESS_TOKEN", token!!)
        sendAll.performClick()
        latestDialog()!!.findViewById<View>(R.id.accept).performClick()
        // A countdown of digits, a colon and digits appears in the in-review list only after the
        // send succeeds.
        idleUntil { inReview.findViewById<TextView>(R.id.countDownTv)?.text?.matches(Regex("\\d+:\\d+")) == true }
        assertEquals(View.GONE, sendAll.visibility)
    }

    @Test
    fun inReviewCallsOrWhatsAppsTheCustomer() {
        val picking = continueOnHold()
        showTab(picking, 1)
        // customer_mobile is filled once the order data arrives, and the bar's buttons use it.
        idleUntil { picking.inReviewFragment.customer_mobile.isNotEmpty() }
        val bar = picking.inReviewFragment.requireView()
        bar.findViewById<View>(R.id.callTv).performClick()
        // Without CALL_PHONE the first tap only starts the system permission request, and started
        // drains it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(picking).last().action)
        shadowOf(picking.application).grantPermissions(Manifest.permission.CALL_PHONE)
        bar.findViewById<View>(R.id.callTv).performClick()
        bar.findViewById<View>(R.id.whatsAppBtn).performClick()
        // started returns the oldest intent first, so the call comes first and the chat link
        // second.
        val (call, chat) = started(picking)
        assertEquals(Intent.ACTION_CALL, call.action)
        // The dial uses the number as stored, 0555000104.
        assertEquals("tel:0555000104", call.dataString)
        assertEquals(Intent.ACTION_VIEW, chat.action)
        // The chat link drops the leading 0 and puts 966 in front: 0555000104 becomes
        // 966555000104.
        assertEquals("https://api.whatsapp.com/send?phone=966555000104", chat.dataString)
    }

    /** Signs in, opens order [number] from the orders tab and swipes to start picking it. */
    private fun startPicking(number: String = "100245"): PickingOrderActivity {
        val main = signIn<MainActivity>()
        val orders = main.findViewById<RecyclerView>(R.id.orderRecycler)
        idleUntil { orders.rowWith(number, true) != null }
        // The view button on the order's row opens its details screen.
        orders.rowWith(number, true)!!.findViewById<View>(R.id.viewOrderBtn).performClick()
        val details = next<OrderDetailsActivity>(main)
        // The slide to start only works once the details have loaded, and deliveryDate filling in
        // shows that.
        idleUntil { details.deliveryDate.isNotEmpty() }
        // Draining discards that queued request so next(details) below finds the picking screen's
        // intent.
        started(details) // the home screen's camera-permission request
        val knob = details.findViewById<View>(R.id.overlay)
        // The knob goes down at x 0 and moves and lifts at 5000, well past the 400dp width, so the
        // slide always reaches its end.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 5000f, MotionEvent.ACTION_UP to 5000f))
            knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 0f, 0))
        // The type argument of next comes from the return type, PickingOrderActivity.
        return next(details)
    }

    /** Signs in and continues the on-hold order 1004 (its Fresh Milk is a not-found call_me item). */
    private fun continueOnHold(): PickingOrderActivity {
        val main = signIn<MainActivity>()
        val onHold = main.findViewById<RecyclerView>(R.id.orderOnHold_Recycler)
        idleUntil { onHold.rowWith("100231", true) != null }
        // The continue button resumes the on-hold order straight into picking.
        onHold.rowWith("100231", true)!!.findViewById<View>(R.id.continueBtn).performClick()
        // also drains whatever else the main screen started, so none of its requests stays queued.
        return next<PickingOrderActivity>(main).also { started(main) }
    }

    /** "Not found" on a to-do call_me item, then "Add replacement": its replacement list. */
    private fun addReplacementFor(picking: PickingOrderActivity, name: String): ProductReplacementsActivity {
        val toDo = picking.findViewById<RecyclerView>(R.id.toDoRecycler)
        idleUntil { toDo.rowWith(name, true) != null }
        toDo.rowWith(name, true)!!.findViewById<View>(R.id.notFoundBtn).performClick()
        // Decline on the not-found dialog means "add a replacement"; accept would mark the item
        // not found with none.
        latestDialog()!!.findViewById<View>(R.id.decline).performClick()
        val list = next<ProductReplacementsActivity>(picking)
        // Waiting for the item's own name proves the list screen is showing this item and has
        // loaded it.
        idleUntil { list.text(R.id.nameTextView) == name }
        return list
    }

    /** Order 1001 in picking, its orange juice moved to review, and "Replace" tapped there. */
    private fun replaceOrangeJuice(): Pair<PickingOrderActivity, ReplaceItemActivity> {
        val picking = startPicking()
        val toDo = picking.findViewById<RecyclerView>(R.id.toDoRecycler)
        idleUntil { toDo.rowWith("Orange Juice 1L", true) != null }
        toDo.rowWith("Orange Juice 1L", true)!!.findViewById<View>(R.id.notFoundBtn).performClick()
        // Accept marks the juice not found with no replacement, which moves it to review without
        // opening a list.
        latestDialog()!!.findViewById<View>(R.id.accept).performClick()
        idleUntil { toDo.rowWith("Orange Juice 1L", true) == null }
        showTab(picking, 1)
        val inReview = picking.findViewById<RecyclerView>(R.id.inReviewRecycler)
        idleUntil { inReview.rowWith("Orange Juice 1L", true) != null }
        // In review, found on a not-found call_me item opens the replace screen, not a scan.
        inReview.rowWith("Orange Juice 1L", true)!!.findViewById<View>(R.id.foundBtn).performClick()
        val replace = next<ReplaceItemActivity>(picking)
        // The customer's mobile travels as an intent extra into the replace screen.
        assertEquals("0555000101", replace.intent.getStringExtra("customer_mobile"))
        assertEquals("Orange Juice 1L", replace.text(R.id.productNameTv))
        return picking to replace
    }

    /** On [scan], opened by [replace] as scan type [type]: scans [code], takes 1, and finds [name] among the replaced items. */
    private fun replaceBy(picking: PickingOrderActivity, replace: ReplaceItemActivity, scan: Activity, type: Int, code: String, name: String) {
        // The default 0 makes a missing SCAN_TYPE extra fail this check too.
        assertEquals(type, scan.intent.getIntExtra("SCAN_TYPE", 0))
        typeCode(scan, code)
        // The product popup appears only after the lookup returns; its name view marks it.
        idleUntil { latestDialog()?.findViewById<View>(R.id.name)?.isShown == true }
        // The popup reuses barcodeEd as the quantity field, and decline confirms.
        latestDialog()!!.findViewById<EditText>(R.id.barcodeEd).setText("1")
        latestDialog()!!.findViewById<View>(R.id.decline).performClick()
        // Results go up the chain one step at a time: scan to replace, then replace to picking.
        returnResult(replace, scan)
        returnResult(picking, replace)
        // Tab 2 is done, where the replacing product is listed under its own name.
        showTab(picking, 2)
        idleUntil { picking.findViewById<RecyclerView>(R.id.doneRecycler).rowWith(name, true) != null }
    }

    /** On the add screen that [list] opened: types [code] and takes the found product back. */
    private fun addProduct(list: ProductReplacementsActivity, code: String) {
        val add = next<AddnewItemActivity>(list)
        // Adding to a replacement list uses scan type 15, unlike 9 and 10 on the replace screen.
        assertEquals(15, add.intent.getIntExtra("SCAN_TYPE", 0))
        typeCode(add, code)
        // The add-to-list popup appears once the scanned product is found; its button takes the
        // product back.
        idleUntil { latestDialog()?.findViewById<View>(R.id.addReplacementButton)?.isShown == true }
        latestDialog()!!.findViewById<View>(R.id.addReplacementButton).performClick()
        returnResult(list, add)
    }

    /** Types [code] into the manual-entry popup of a scan screen and confirms it. */
    private fun typeCode(screen: Activity, code: String) {
        screen.findViewById<View>(R.id.barcodeBtn).performClick()
        // The manual-entry popup opens after the tap; the wait makes sure its field exists before
        // typing.
        idleUntil { latestDialog()?.findViewById<View>(R.id.barcodeEd)?.isShown == true }
        latestDialog()!!.findViewById<EditText>(R.id.barcodeEd).setText(code)
        latestDialog()!!.findViewById<View>(R.id.decline).performClick()
    }

    /** Hands [child]'s result to [parent] once the child finishes, as the system does. */
    private fun returnResult(parent: Activity, child: Activity) {
        idleUntil { child.isFinishing }
        // Replays the child's result code and intent on the parent, since Robolectric does not
        // deliver onActivityResult by itself.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        idleUntil { true }
    }

    private fun showTab(picking: PickingOrderActivity, tab: Int) {
        // Pages are 0 to-do, 1 in review and 2 done.
        picking.findViewById<ViewPager>(R.id.viewpagerPickingOrder).currentItem = tab
    }

    /** Takes every screen start the app asked for so far, oldest first (Robolectric hands out the newest first). */
    private fun started(from: Activity): List<Intent> = generateSequence { shadowOf(from).nextStartedActivity }.toList().asReversed()

    /**
     * Reads a TextView's text as a String; it throws if the id is not a TextView on this screen.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
}
