/*
 * Exercises MainActivity's three tabs against the seed data. Most tests sign in the first seed
 * picker with home(), which waits until both order lists of the orders tab have rows;
 * homeOfPicker2 instead goes home from the picking screen that the second picker's sign-in
 * resumes. Where a button only starts another screen, the tests read the started intent from the
 * activity's shadow and check its class and extras without opening it. Server state is read or set
 * straight through ApiClient.productApi, off the main thread, and PrintSpy replaces
 * PrintManager.print for the one test that prints.
 */
package com.privadex.speedipicker

import android.Manifest
import android.content.Intent
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dravitor.gruzer.gaugelibrary.HalfGauge
import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.activity.OrderDetailsActivity
import com.privadex.speedipicker.activity.OrderPenddingActivity
import com.privadex.speedipicker.activity.PickingOrderActivity
import com.privadex.speedipicker.activity.PrintActivity
import com.privadex.speedipicker.activity.SplashActivity
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.databinding.OrderOnHoldItemRowBinding
import com.privadex.speedipicker.fragments.HistoryFragment
import com.privadex.speedipicker.fragments.OrdersFragment
import com.privadex.speedipicker.utils.Common
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

class HomeTest : AppTest() {

    /** The rows a list shows now. */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    /** The row of [list] that shows [text]. */
    private fun rowWith(list: RecyclerView, text: String): View? =
        list.rows().firstOrNull { row -> ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }

    private fun MainActivity.newList() = findViewById<RecyclerView>(R.id.orderRecycler)
    private fun MainActivity.onHoldList() = findViewById<RecyclerView>(R.id.orderOnHold_Recycler)
    private fun MainActivity.tab(id: Int) = findViewById<View>(id).performClick()
    /**
     * The fragment shown in main_fragment, which the bottom tabs swap.
     */
    private fun MainActivity.current() = supportFragmentManager.findFragmentById(R.id.main_fragment)

    /** Signs picker 1 in and waits for the orders tab's lists. */
    private fun home(): MainActivity = signIn<MainActivity>().also { main ->
        idleUntil { main.newList().childCount > 0 && main.onHoldList().childCount > 0 }
    }

    /** Picker 2 (order 2001 in picking): login resumes the order; the picking screen's way home. */
    private fun homeOfPicker2(): MainActivity {
        val picking = signIn<PickingOrderActivity>("500000002")
        // Goes home the way the picking screen does; next() then starts the MainActivity it asked
        // for.
        ScreenManager.startMainActivity(picking)
        return next(picking)
    }

    /** Opens the profile tab and waits for the profile to load. */
    private fun profileTab(main: MainActivity) {
        main.tab(R.id.action_profile)
        // nameTv exists only once the profile fragment is in place, so a missing view counts as
        // not loaded yet.
        idleUntil { main.findViewById<TextView>(R.id.nameTv)?.text?.isNotEmpty() == true }
    }

    private fun historyTab(main: MainActivity): RecyclerView {
        main.tab(R.id.action_history)
        // The orders and history tabs use the same orderRecycler id, so the current fragment is
        // checked first. The outer list holds sections, each with its own inner itemDoneRecycler.
        idleUntil { main.current() is HistoryFragment && (main.current()!!.view?.findViewById<RecyclerView>(R.id.orderRecycler)?.childCount ?: 0) > 0 }
        val sections = main.current()!!.requireView().findViewById<RecyclerView>(R.id.orderRecycler)
        // Only the first section's inner list is returned; the rows looked for by callers sit in
        // it.
        return sections.getChildAt(0).findViewById(R.id.itemDoneRecycler)
    }

    @Test
    fun ordersTabListsNewAndOnHoldOrdersAndViewOpensDetails() {
        val main = home()
        // The first picker's seed data has three new orders and one on hold, so the on-hold header
        // shows and the no-data view does not.
        assertEquals(3, main.newList().childCount)
        assertEquals(1, main.onHoldList().childCount)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.headerOnHoldTv).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.noData).visibility)

        // The row found by order number 100246 opens details for order id 1002: the intent carries
        // the id, not the number shown.
        rowWith(main.newList(), "100246")!!.findViewById<View>(R.id.viewOrderBtn).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, intent.component?.className)
        assertEquals("1002", intent.getStringExtra("ORDER_ID"))
    }

    @Test
    fun searchFiltersByOrderNumberAndNoMatchShowsNoData() {
        val main = home()
        main.findViewById<View>(R.id.searchOrder).performClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.searchCard).visibility)
        val search = main.findViewById<EditText>(R.id.searchView)

        // Filtering follows the typed text. 100246 leaves one new order and no on-hold order,
        // which also hides the on-hold header.
        search.setText("100246")
        idleUntil { main.newList().childCount == 1 && main.onHoldList().childCount == 0 }
        assertTrue(rowWith(main.newList(), "100246") != null)
        assertEquals(View.GONE, main.findViewById<View>(R.id.headerOnHoldTv).visibility)

        // 999 matches no order in either list, which brings up the no-data view.
        search.setText("999")
        idleUntil { main.findViewById<View>(R.id.noData).visibility == View.VISIBLE }
        assertEquals(0, main.newList().childCount)
    }

    /** The server's word on order [id]'s status, asked off the main thread as the app asks. */
    private fun serverStatus(id: String): String =
        ApiClient.productApi!!.checkorder(id).subscribeOn(Schedulers.io()).blockingFirst().message

    @Test
    fun continueOnHoldOrderResumesPickingWithItsCountsAndCanHoldAgain() {
        val main = home()
        val row = main.onHoldList().getChildAt(0)
        row.findViewById<View>(R.id.continueBtn).performClick()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PickingOrderActivity::class.java.name, intent.component?.className)
        // The server has moved 1004 into picking before the picking screen is even built from the
        // intent.
        assertEquals("in picking", serverStatus("1004"))
        val picking = Robolectric.buildActivity(PickingOrderActivity::class.java, intent).setup().get()
        // The resumed order's timer text begins with zero hours and zero minutes.
        idleUntil { picking.findViewById<TextView>(R.id.tv_timer).text.startsWith("00:00:") }
        // Holding with confirmation puts 1004 back on hold and sends the user home.
        picking.findViewById<View>(R.id.holdpickingBtn).performClick()
        latestDialog()!!.findViewById<View>(R.id.accept).performClick()
        next<MainActivity>(picking)
        assertEquals("on hold", serverStatus("1004"))
        assertEquals("1004", intent.getStringExtra("ORDER_ID"))
        assertEquals("100231", intent.getStringExtra("orderNumber"))
        // The counts the row shows (to do / in review / done) travel with it.
        val shown = DataBindingUtil.getBinding<OrderOnHoldItemRowBinding>(row)!!
        // Each count on the row is shown as the count followed by a space and the item string; for
        // example, an extra of "3" pairs with "3" plus that suffix.
        val item = " " + main.getString(R.string.item)
        assertEquals(shown.toDoCount.text.toString(), intent.getStringExtra("TO_DO_COUNT") + item)
        assertEquals(shown.inReviewTv.text.toString(), intent.getStringExtra("IN_REVIEW_COUNT") + item)
        assertEquals(shown.doneTv.text.toString(), intent.getStringExtra("DONE_COUNT") + item)
    }

    @Test
    fun continueWhileAnotherOrderIsInPickingShowsTheServersRefusal() {
        val main = home()
        fun text(value: String) = RequestBody.create(MediaType.parse("text/plain"), value)
        // Moves order 1001 to status "6" first; the refusal expected below is the server's answer
        // to resuming a second order while one is in picking.
        assertTrue(ApiClient.productApi!!.changeOrderStatus(text("1001"), text("6")).subscribeOn(Schedulers.io()).blockingFirst().success)
        main.onHoldList().getChildAt(0).findViewById<View>(R.id.continueBtn).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "You already have an order in picking." }
        // Nothing is started and 1004 stays on hold, so the refusal left both the app and the
        // server unchanged.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("on hold", serverStatus("1004"))
    }

    @Test
    fun cancelOnHoldOrderWithAReason() {
        val main = home()
        main.onHoldList().getChildAt(0).findViewById<View>(R.id.cancelBtn).performClick()
        // Cancel asks for confirmation before the reasons sheet opens.
        latestDialog()!!.findViewById<View>(R.id.accept).performClick()

        idleUntil { latestDialog()?.findViewById<View>(R.id.bt_confirm) != null }
        val sheet = latestDialog()!!
        val reasons = sheet.findViewById<RecyclerView>(R.id.rv_cancellation_reasons)
        // The four reasons arrive after the sheet opens, and confirm stays disabled until one is
        // chosen.
        idleUntil { reasons.childCount == 4 }
        val confirm = sheet.findViewById<Button>(R.id.bt_confirm)
        assertFalse(confirm.isEnabled)
        rowWith(reasons, "Duplicate order")!!.performClick()
        assertTrue(confirm.isEnabled)
        // The radio button's check follows the row click, so it is awaited rather than read at
        // once.
        idleUntil { rowWith(reasons, "Duplicate order")!!.findViewById<RadioButton>(R.id.cb_reason).isChecked }
        sheet.findViewById<EditText>(R.id.et_custom_reason).setText("placed twice")
        confirm.performClick()

        // A cancelled on-hold order leaves the on-hold list and does not join the new list, which
        // keeps its three rows.
        idleUntil { main.findViewById<View>(R.id.headerOnHoldTv).visibility == View.GONE }
        assertEquals(0, main.onHoldList().childCount)
        assertEquals(3, main.newList().childCount)
    }

    @Test
    fun onlineSwitchIsSentAndTheProfileReadsItBack() {
        val main = home()
        // Tapping the switch turns it off and sends the offline state; the connected and
        // not-connected views swap once the reply arrives.
        main.findViewById<Switch>(R.id.switchOriginalNotification).performClick()
        idleUntil { main.findViewById<View>(R.id.notConnected).visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.connected).visibility)

        profileTab(main)
        // The profile tab shows the state read back from the server, so the switch must be
        // unchecked.
        assertFalse(main.findViewById<Switch>(R.id.switchOriginalNotification).isChecked)
    }

    @Test
    fun historyShowsPendingAndPickedOrdersAndPendingCountBadge() {
        shadowOf(application()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = homeOfPicker2()
        idleUntil { main.findViewById<TextView>(R.id.badgeTv) != null }
        // Picker 2 has one pending order, 2001, and the badge shows it as " 1+", with a leading
        // space.
        assertEquals(" 1+", main.findViewById<TextView>(R.id.badgeTv).text.toString())

        val rows = historyTab(main)
        val pending = rowWith(rows, "100250")!!
        val picked = rowWith(rows, "100190")!!
        // Pending rows read Pending and have no printer icon; picked rows read View and show one.
        assertEquals("Pending", pending.findViewById<Button>(R.id.viewBtn).text.toString())
        assertEquals(View.GONE, pending.findViewById<View>(R.id.printer).visibility)
        assertEquals("View", picked.findViewById<Button>(R.id.viewBtn).text.toString())
        assertEquals(View.VISIBLE, picked.findViewById<View>(R.id.printer).visibility)

        pending.findViewById<View>(R.id.viewBtn).performClick()
        var intent = shadowOf(main).nextStartedActivity
        assertEquals(OrderPenddingActivity::class.java.name, intent.component?.className)
        assertEquals("2001", intent.getStringExtra("ORDER_ID"))

        picked.findViewById<View>(R.id.viewBtn).performClick()
        intent = shadowOf(main).nextStartedActivity
        assertEquals(PrintActivity::class.java.name, intent.component?.className)
        assertEquals("2002", intent.getStringExtra("ORDER_ID"))
        // The default is true, so a missing extra fails the check just as a true one would.
        assertFalse(intent.getBooleanExtra("isCanceled", true))
    }

    @Test
    fun noPendingOrderLeavesNoBadgeAndEveryTabLabel() {
        val main = home()
        // The badge decision comes with the history reply MainActivity asked for at start.
        val until = System.currentTimeMillis() + 1_000
        idleUntil { System.currentTimeMillis() > until }
        assertNull(main.findViewById<View>(R.id.badgeTv))
        // Each bottom tab item must carry its label text.
        for ((id, label) in listOf(R.id.action_picking to "Orders", R.id.action_history to "History", R.id.action_profile to "Profile")) {
            val found = ArrayList<View>().also { main.findViewById<View>(id).findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }
            assertTrue(label, found.isNotEmpty())
        }
    }

    /** No print service runs under Robolectric: this keeps what the app hands to PrintManager. */
    @Implements(PrintManager::class)
    class PrintSpy {
        /**
         * Kept in the companion, so the adapter outlives the shadow instance and can be read after
         * the print call returns; each print call overwrites it.
         */
        companion object { var adapter: PrintDocumentAdapter? = null }

        @Implementation
        fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            Companion.adapter = adapter
            return null
        }
    }

    @Test
    @Config(shadows = [PrintSpy::class])
    fun printerIconWritesThePdfAndPrintsIt() {
        shadowOf(application()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = home()
        // The file the app writes for a printed history order, under the app's own path.
        val pdf = File(Common.getAppPath(main) + "picker_pdf.pdf")
        rowWith(historyTab(main), "100198")!!.findViewById<View>(R.id.printer).performClick()
        idleUntil { pdf.exists() && !Utilities.isProgressShowing() }
        // A PDF file starts with the ASCII bytes %PDF, so the first four bytes show that a PDF was
        // written.
        assertEquals("%PDF", pdf.readBytes().copyOf(4).toString(Charsets.US_ASCII))
        assertEquals(main.getString(R.string.success), ShadowToast.getTextOfLatestToast())

        // What the print framework reads through the adapter it was handed is that PDF.
        val copy = File.createTempFile("printed", ".pdf")
        // The temp file is opened read-write as the descriptor the adapter writes into.
        val out = ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_WRITE)
        var written = false
        // onWrite is called for all pages, as the print framework would call it; the callback sets
        // written when the adapter reports that it has finished.
        PrintSpy.adapter!!.onWrite(arrayOf(PageRange.ALL_PAGES), out, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
            override fun onWriteFinished(pages: Array<out PageRange>?) { written = true }
        })
        // Checked right after onWrite returns, so the adapter has to finish within that call.
        assertTrue(written)
        // The bytes written through the adapter must equal the saved PDF, byte for byte.
        assertTrue(pdf.readBytes().contentEquals(copy.readBytes()))
    }

    @Test
    fun profileShowsNameOnlineStateAndPerformance() {
        val main = home()
        profileTab(main)
        assertEquals("Sara Picker", main.findViewById<TextView>(R.id.nameTv).text.toString())
        // The first picker is online in the seed data, so the switch starts checked.
        assertTrue(main.findViewById<Switch>(R.id.switchOriginalNotification).isChecked)
        // The good and poor range labels and the gauge's 0 to 60 span are what the profile shows
        // for the seed performance data.
        assertEquals(" (0 - 20)", main.findViewById<TextView>(R.id.tvGoodAverage).text.toString())
        assertEquals(" ( > 40)", main.findViewById<TextView>(R.id.tv_poor_average).text.toString())
        val gauge = main.findViewById<HalfGauge>(R.id.halfGauge)
        assertEquals(0.0, gauge.minValue, 0.0)
        assertEquals(60.0, gauge.maxValue, 0.0)
    }

    @Test
    fun languageSheetStoresTheChoiceAndRelaunches() {
        val main = home()
        profileTab(main)
        main.findViewById<View>(R.id.selectLan).performClick()
        latestDialog()!!.findViewById<View>(R.id.arabicL).performClick()
        // The choice is stored under APP_LANGUAGE, the app starts again from SplashActivity, and
        // the current screen finishes.
        assertEquals("ar", PreferenceManager.getString("APP_LANGUAGE"))
        assertEquals(SplashActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun supportCallAsksForThePermissionThenCalls() {
        val main = home()
        profileTab(main)
        main.findViewById<View>(R.id.callTv).performClick()
        // Without the permission, the first tap only requests CALL_PHONE and starts no call.
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CALL_PHONE))
        assertNull(shadowOf(main).nextStartedActivity.takeIf { it.action == Intent.ACTION_CALL })

        shadowOf(application()).grantPermissions(Manifest.permission.CALL_PHONE)
        main.findViewById<View>(R.id.callTv).performClick()
        val call = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // Once the permission is granted, the same tap starts ACTION_CALL on the support number as
        // a tel: URI.
        assertEquals("tel:0015555550100", call.dataString)
    }

    @Test
    fun backOnOrdersClosesTheAppAndFromAnotherTabReturnsToOrders() {
        val main = home()
        main.tab(R.id.action_history)
        idleUntil { main.current() is HistoryFragment }
        // Back on another tab returns to the orders tab rather than leaving.
        main.onBackPressed()
        idleUntil { main.current() is OrdersFragment }
        assertFalse(main.isFinishing)

        // Back on the orders tab finishes the activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    /**
     * The Robolectric application, whose shadow grants permissions for the whole app.
     */
    private fun application() = RuntimeEnvironment.getApplication()
}
