/*
 * Robolectric tests drive the picking flow through the app's real screens: signing in, opening an
 * order's details, swiping to start picking, and the picking workspace's tabs, timer, search,
 * dialogs and row buttons. Each screen is taken from the one that started it with next, so every
 * step relies on which activity was started last. The tests wait with idleUntil for data from the
 * backend, then check view text, visibility and the intents that were started. The private helpers
 * at the end do the shared work. find and rowOf locate rows by exact text, swipe drives the knob
 * with touch events, and synchronized(backend) blocks let a screen act before the server replies.
 */
package com.privadex.speedipicker

import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.activity.OrderDetailsActivity
import com.privadex.speedipicker.activity.OrderPenddingActivity
import com.privadex.speedipicker.activity.PickingOrderActivity
import com.privadex.speedipicker.activity.ProductDetailsActivity
import com.privadex.speedipicker.activity.ScanBarcodeActivity
import com.privadex.speedipicker.adapter.CompletedItemAdapter
import com.privadex.speedipicker.adapter.DoItemsAdapter
import com.privadex.speedipicker.adapter.OrdersAdapter
import com.privadex.speedipicker.adapter.ProductReplacementsAdapter
import com.privadex.speedipicker.adapter.ReplacmentAdapter
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.models.ItemX
import com.privadex.speedipicker.models.ReplacementProductModel
import com.privadex.speedipicker.utils.Utilities
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The tall 400 by 2000 dp screen lets each RecyclerView lay out many rows at once. find and rowOf
 * only see rows that exist as child views, so a shorter screen could leave a lower row unfound.
 */
@Config(qualifiers = "w400dp-h2000dp")
class PickingTest : AppTest() {

    /** The picker has let the app use the camera, which MainActivity asks for at start. */
    @Test
    fun orderDetailsShowTheOrderAndSwipingStartsPicking() {
        // signIn's type argument is the screen the sign-in is expected to land on, here the main
        // screen with its orders tab.
        val main = signIn<MainActivity>()
        val details = openDetails(main, "100245")
        // header(1) reads the order number, and header(2) the date, which must equal the date the
        // screen keeps in deliveryDate.
        assertEquals("100245", details.header(1))
        assertEquals(details.deliveryDate, details.header(2))
        assertEquals("5 items", details.findViewById<TextView>(R.id.itemCountTv).text.toString())
        assertEquals(View.GONE, details.findViewById<View>(R.id.edit_date_layout).visibility)
        val list = details.findViewById<RecyclerView>(R.id.itemRec)
        // Section headers carry their item count in brackets, so Beverages (2) holds two of the
        // five items.
        for (shown in listOf("Fruits & Vegetables (1)", "Dairy (1)", "Bakery (1)", "Beverages (2)", "Bananas", "Orange Juice 1L"))
            assertNotNull(shown, list.find(shown))

        swipe(details)
        val picking = next<PickingOrderActivity>(details)
        // The picking screen receives the order's id 1001 as ORDER_ID while showing its number
        // 100245, so the two must not be swapped.
        assertEquals("1001", picking.intent.getStringExtra("ORDER_ID"))
        assertEquals("100245", picking.findViewById<TextView>(R.id.orderNoTv).text.toString())
        // The details screen closes itself once picking starts.
        assertTrue(details.isFinishing)
    }

    @Test
    fun aSwipeBeforeTheDetailsArriveResetsAndALaterOneStartsPicking() {
        val main = signIn<MainActivity>()
        val orders = main.findViewById<RecyclerView>(R.id.orderRecycler)
        // The list fills only after the server's reply, so the row must show before its button is
        // clicked.
        idleUntil { orders.find("100245") != null }
        val details = swipedEarly<OrderDetailsActivity>(main, orders.rowOf("100245").findViewById(R.id.viewOrderBtn))
        // Picking starts only on this second swipe, after the delivery date is set, which shows
        // the knob went back after the first, early swipe.
        idleUntil { details.deliveryDate.isNotEmpty() }
        swipe(details)
        next<PickingOrderActivity>(details)
    }

    @Test
    fun anEditedOrderShowsWhenItsEditingStarted() {
        val details = openDetails(signIn<MainActivity>(), "100246")
        // Order 100246 is being edited, so the edit notice that 100245 hides is shown here.
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.edit_date_layout).visibility)
        assertTrue(details.findViewById<TextView>(R.id.edit_date).text.startsWith("The customer started editing this order at "))
        // hh counts hours from 1 to 12 and aa adds the AM or PM marker, so 12:30:00 gives 12:30 PM
        // rather than 00:30.
        assertEquals("12:30 PM", Utilities.formatDate("2026-12-18 12:30:00", "hh:mm aa")) // noon stays noon
    }

    @Test
    fun swipingWhileAnotherOrderIsInPickingOnlyWarns() {
        val main = signIn<MainActivity>()
        val first = openDetails(main, "100245")
        swipe(first)
        next<PickingOrderActivity>(first)
        val second = openDetails(main, "100246")
        swipe(second)
        // The second swipe is refused with this toast because order 100245 is already in picking.
        idleUntil { ShadowToast.getTextOfLatestToast() == "You already have an order in picking" }
        // nextStartedActivity is null when nothing was started since the last read, so no second
        // picking screen opened.
        assertNull(shadowOf(second).nextStartedActivity)
    }

    @Test
    fun aMissedDeliveryDateShowsItsDialogInsteadOfPicking() {
        val details = openDetails(signIn<MainActivity>(), "100240")
        // Order 100240's delivery date has passed, so the swipe shows a dialog with error_tv
        // instead of starting picking.
        swipe(details)
        val dialog = latestDialog()!!
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById<View>(R.id.error_tv))
        // Declining closes the details screen and starts nothing.
        dialog.findViewById<View>(R.id.decline).performClick()
        assertTrue(details.isFinishing)
        assertNull(shadowOf(details).nextStartedActivity)
    }

    @Test
    fun aPendingOrderFromHistoryResumesPicking() {
        // Picker 2 already has order 2001 in picking, so signing in lands on the picking screen,
        // and the main screen is then built on its own.
        signIn<PickingOrderActivity>(mobile = "500000002")
        val main = Robolectric.setupActivity(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_history
        // Waits until the history tab's layout, which holds the no_data view, is in place before
        // looking for its list.
        idleUntil { main.findViewById<View>(R.id.no_data) != null }
        val history = main.findViewById<RecyclerView>(R.id.orderRecycler)
        idleUntil { history.find("100250") != null }
        // The history row's view button opens OrderPenddingActivity, which also needs a swipe, and
        // the early swipe must start nothing.
        val pending = swipedEarly<OrderPenddingActivity>(main, history.rowOf("100250").findViewById(R.id.viewBtn))
        idleUntil { pending.header(1).isNotEmpty() }
        assertEquals("100250", pending.header(1))
        assertNotNull(pending.findViewById<RecyclerView>(R.id.itemRec).find("Arabic Bread"))
        swipe(pending)
        val picking = next<PickingOrderActivity>(pending)
        // Resuming from history reaches the same order 2001 that the sign-in resumed.
        assertEquals("2001", picking.intent.getStringExtra("ORDER_ID"))
    }

    @Test
    fun theWorkspaceShowsCountsNoteAndSearchesTheCurrentTab() {
        val picking = startPicking()
        val tabs = picking.findViewById<TabLayout>(R.id.tabsPickingOrder)
        // Each tab's title is its name, a line break and its count, and all five items begin in To
        // do.
        idleUntil { tabs.getTabAt(0)!!.text == "To do\n5" }
        assertEquals("In review\n0", tabs.getTabAt(1)!!.text)
        assertEquals("Done\n0", tabs.getTabAt(2)!!.text)

        val toDo = picking.findViewById<RecyclerView>(R.id.toDoRecycler)
        idleUntil { toDo.find("Fresh Milk 1L") != null }
        // Fresh Milk's row shows the price warning while Arabic Bread's hides it, so the icon
        // follows each item.
        assertEquals(View.VISIBLE, toDo.rowOf("Fresh Milk 1L").findViewById<View>(R.id.price_warning_img).visibility)
        assertEquals(View.GONE, toDo.rowOf("Arabic Bread").findViewById<View>(R.id.price_warning_img).visibility)

        picking.findViewById<View>(R.id.search_order).performClick()
        // The lowercase query still keeps Fresh Milk 1L, so matching ignores case, and only the
        // list of the current tab is filtered.
        picking.findViewById<EditText>(R.id.searchEditText).setText("milk")
        idleUntil { toDo.find("Arabic Bread") == null }
        assertNotNull(toDo.find("Fresh Milk 1L"))

        // The note button shows once the order's note has arrived, and clicking it opens a dialog
        // with the note as its message.
        idleUntil { picking.findViewById<View>(R.id.ivInbox).visibility == View.VISIBLE }
        picking.findViewById<View>(R.id.ivInbox).performClick()
        assertEquals("Please pick ripe bananas.", latestDialog()!!.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun thePickingTimerCountsUpFromTheServersTime() {
        // Picker 2's order 2001 has been in picking for 25 minutes; signing in resumes it.
        val picking = signIn<PickingOrderActivity>(mobile = "500000002")
        val timer = picking.findViewById<TextView>(R.id.tv_timer)
        val tabs = picking.findViewById<TabLayout>(R.id.tabsPickingOrder)
        // Waits for both the timer, 25 minutes into picking, and the list with its two items.
        idleUntil { timer.text.startsWith("00:25:") && tabs.getTabAt(0)!!.text == "To do\n2" }
        // The screen asks again once its list arrives and restarts from that reply: let it land.
        idleFor(2000)
        // Turns HH:MM:SS into seconds. For example, 00:25:07 gives 0 * 3600 + 25 * 60 + 7 = 1507.
        val shown = { timer.text.split(":").map { it.toInt() }.let { (h, m, s) -> h * 3600 + m * 60 + s } }
        // Moving the main looper's clock 10 seconds runs the timer's ticks for that span. The
        // first 10 seconds let the restart settle before a reading is taken.
        shadowOf(picking.mainLooper).idleFor(Duration.ofSeconds(10))
        val start = shown()
        shadowOf(picking.mainLooper).idleFor(Duration.ofSeconds(10))
        // Exactly 10 seconds must be added, so a second ticker left running alongside would show
        // up as a larger gain.
        assertEquals(start + 10, shown())
        // Order 2001 has no note, so its note button stays hidden.
        assertEquals(View.GONE, picking.findViewById<View>(R.id.ivInbox).visibility)

        // Closed before the server's time arrives, the screen starts no ticker with it.
        val closed = synchronized(backend) {
            // Holding the backend's lock keeps the server's time from arriving while this second
            // screen is set up and then destroyed.
            Robolectric.buildActivity(PickingOrderActivity::class.java, picking.intent).setup().destroy().get()
        }
        // With the lock released the reply can land, and a second of idling gives any ticker time
        // to write.
        idleFor(1000)
        // The destroyed screen's timer stays empty, so the late reply started no ticker on it.
        assertEquals("", closed.findViewById<TextView>(R.id.tv_timer).text.toString())
    }

    @Test
    fun holdingTheOrderReturnsToTheOrdersTab() {
        val picking = startPicking()
        picking.findViewById<View>(R.id.holdpickingBtn).performClick()
        // Holding asks for confirmation first, and accepting it returns to the main screen.
        latestDialog()!!.findViewById<View>(R.id.accept).performClick()
        val main = next<MainActivity>(picking)
        val onHold = main.findViewById<RecyclerView>(R.id.orderOnHold_Recycler)
        idleUntil { onHold.find("100245") != null }
    }

    @Test
    fun theThreeListsShowTheirSections() {
        // On-hold order 1004 already has items in all three lists.
        val picking = continueOnHold(signIn())
        val toDo = picking.findViewById<RecyclerView>(R.id.toDoRecycler)
        idleUntil { toDo.find("Laban 1L") != null }
        assertNotNull(toDo.find("Dairy (1)"))
        assertNotNull(toDo.find("Bakery (1)"))

        val pager = picking.findViewById<ViewPager>(R.id.viewpagerPickingOrder)
        // Setting the pager's current item switches tabs as a picker would, bringing that tab's
        // list into view.
        pager.currentItem = 1
        val inReview = picking.findViewById<RecyclerView>(R.id.inReviewRecycler)
        idleUntil { inReview.find("Chicken Breast") != null }
        assertNotNull(inReview.find("Rescan barcode"))
        inReview.rowOf("Chicken Breast").findViewById<View>(R.id.rescanBtn).performClick()
        // The rescan button opens the scanner with SCAN_TYPE 2 for Chicken Breast, product 502,
        // while the To do row buttons use 1.
        assertOpened(picking, "1004", ScanBarcodeActivity::class.java, 2, 502)

        pager.currentItem = 2
        val done = picking.findViewById<RecyclerView>(R.id.doneRecycler)
        idleUntil { done.find("Red Apples") != null }
        // The header text, including the space before the closing bracket, must match exactly
        // because find compares whole strings.
        assertNotNull(done.find("Picked items (1 )"))
        // itemCount shows the order's total, with a leading space, counting the items of all three
        // lists.
        assertEquals(" 5 items", picking.findViewById<TextView>(R.id.itemCount).text.toString())
    }

    @Test
    fun rowButtonsScanDescribeOrReportAnItemNotFound() {
        val picking = startPicking()
        val toDo = picking.findViewById<RecyclerView>(R.id.toDoRecycler)
        idleUntil { toDo.find("Fresh Milk 1L") != null }
        toDo.rowOf("Fresh Milk 1L").findViewById<View>(R.id.foundBtn).performClick()
        assertOpened(picking, "1001", ScanBarcodeActivity::class.java, 1, 201)
        toDo.rowOf("Fresh Milk 1L").performClick()
        // Tapping the row itself opens the product details screen, which carries no SCAN_TYPE to
        // check.
        assertOpened(picking, "1001", ProductDetailsActivity::class.java, null, 201)

        toDo.rowOf("Arabic Bread").findViewById<View>(R.id.notFoundBtn).performClick()
        val tabs = picking.findViewById<TabLayout>(R.id.tabsPickingOrder)
        // Reporting Arabic Bread not found moves it from To do to In review, so the counts go from
        // 5 and 0 to 4 and 1.
        idleUntil { tabs.getTabAt(0)!!.text == "To do\n4" && toDo.find("Arabic Bread") == null }
        assertEquals("In review\n1", tabs.getTabAt(1)!!.text)

        picking.findViewById<ViewPager>(R.id.viewpagerPickingOrder).currentItem = 1
        val inReview = picking.findViewById<RecyclerView>(R.id.inReviewRecycler)
        idleUntil { inReview.find("Arabic Bread") != null }
        // In review lists the item under a not-found section header.
        assertNotNull(inReview.find("Not found items (1 do not buy)"))
        inReview.rowOf("Arabic Bread").findViewById<View>(R.id.foundBtn).performClick()
        // Found on the not-found item scans it, again with SCAN_TYPE 1, for product 301.
        assertOpened(picking, "1001", ScanBarcodeActivity::class.java, 1, 301)
        // A second not-found asks for confirmation in a dialog rather than acting at once.
        inReview.rowOf("Arabic Bread").findViewById<View>(R.id.notFoundBtn).performClick()
        assertTrue(latestDialog()!!.isShowing)
        assertNotNull(latestDialog()!!.findViewById<View>(R.id.accept))
    }

    @Test
    fun anOrderCancelledWhilePickingTakesThePickerHome() {
        val picking = startPicking()
        // The backend marks order 1001 cancelled while the picking screen is open.
        backend.cancelOrder("1001")
        picking.findViewById<ViewPager>(R.id.viewpagerPickingOrder).currentItem = 1
        // The screens show the cancelled popup 100 ms after the reply.
        idleUntil {
            // Each pass moves the clock 100 ms, so the delayed popup gets its time however many
            // passes the reply takes.
            shadowOf(picking.mainLooper).idleFor(Duration.ofMillis(100))
            // The cancel popup is told apart by its accept button.
            latestDialog()?.isShowing == true && latestDialog()!!.findViewById<View>(R.id.accept) != null
        }
        latestDialog()!!.findViewById<View>(R.id.accept).performClick()
        next<MainActivity>(picking)
    }

    @Test
    fun itemsWithoutSkuShowAndAreSearchedInTheLists() {
        // Picker 3's order 3001 (in picking) holds dates that have no SKU.
        val picking = signIn<PickingOrderActivity>(mobile = "500000003")
        val toDo = picking.findViewById<RecyclerView>(R.id.toDoRecycler)
        // Loose Dates has no SKU, yet it still shows in To do.
        idleUntil { toDo.find("Loose Dates") != null }
        picking.findViewById<ViewPager>(R.id.viewpagerPickingOrder).currentItem = 2
        val done = picking.findViewById<RecyclerView>(R.id.doneRecycler)
        idleUntil { done.find("Date Paste 400g") != null && done.find("Arabic Bread") != null }
        picking.findViewById<View>(R.id.search_order).performClick()
        picking.findViewById<EditText>(R.id.searchEditText).setText("paste")
        // Searching paste must hide the bread and keep Date Paste 400g, so filtering works next to
        // items without a SKU.
        idleUntil { done.find("Arabic Bread") == null }
        assertNotNull(done.find("Date Paste 400g"))
    }

    @Test
    fun aReusedRowShowsNoDateOrDiscountOfItsLastItem() {
        val main = signIn<MainActivity>()
        val details = openDetails(main, "100245")
        swipe(details)
        val picking = next<PickingOrderActivity>(details) // order 1001: its orange juice is discounted, its bread is not
        val list = picking.findViewById<RecyclerView>(R.id.toDoRecycler)
        // A row bound to one item, then reused for another as scrolling does.
        fun <VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.reused(vararg positions: Int): View =
            onCreateViewHolder(list, 0).also { row -> positions.forEach { onBindViewHolder(row, it) } }.itemView

        // A second order of the same day hides its date; the first of a day shows it again.
        val order = (main.findViewById<RecyclerView>(R.id.orderRecycler).adapter as OrdersAdapter).mDisplayItems[0]
        // Both entries are the same order, so position 1 counts as a second order of its day and
        // hides its date. Rebinding the row to position 0 must show the date again.
        assertEquals(View.VISIBLE, OrdersAdapter(main, listOf(order, order)).reused(1, 0).findViewById<View>(R.id.tvDate).visibility)

        // The status body built from "1" asks for the order's items. subscribeOn moves the request
        // to an io thread while blockingFirst waits for its reply.
        val items = ApiClient.productApi!!.getOrderDetails("1001", Utilities.createStatusHashMapBody(listOf("1")))
            .subscribeOn(Schedulers.io()).blockingFirst().details.items
        // Product 401 is the discounted juice and 301 the bread without a discount.
        val (juice, bread) = listOf(401, 301).map { id -> items.first { it.product_id == id } }
        // Without the body the same call returns the order's summary, whose lines
        // CompletedItemAdapter shows, matched here by English name.
        val lines = ApiClient.productApi!!.getOrderDetails("1001").subscribeOn(Schedulers.io()).blockingFirst().details.summary.items
        val (juiceLine, breadLine) = listOf("Orange Juice 1L", "Arabic Bread").map { name -> lines.first { it.name_en == name } }
        // struck tells whether the text view's paint draws a line through its text.
        fun View.struck(id: Int) = findViewById<TextView>(id).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0
        // Each adapter binds the juice and then the bread into one row. The bread must not keep
        // the juice's struck price, and its discount text must be green.
        for (row in listOf(DoItemsAdapter(picking, listOf(juice, bread), 0).reused(0, 1),
                ReplacmentAdapter(picking, listOf(juice, bread), "1").reused(0, 1),
                CompletedItemAdapter(picking, listOf(juiceLine, breadLine)).reused(0, 1))) {
            assertFalse(row.struck(R.id.originalTv))
            assertEquals(picking.getColor(R.color.green), row.findViewById<TextView>(R.id.discountTv).currentTextColor)
        }
        // A pending Laban replacement, and below it a copy that differs only in a discount of "0".
        val laban = ReplacementProductModel(null, 202, "", "Laban 1L", 100202, "1", null, "pending", "5.50", "4.95", "Piece", "")
        // Binding the first entry and then the zero-discount copy must leave the price unstruck
        // and the discount value hidden.
        val row = ProductReplacementsAdapter(picking, listOf(laban, laban.copy(discount = "0")), false).reused(0, 1)
        assertFalse(row.struck(R.id.priceValueTextView))
        assertEquals(View.GONE, row.findViewById<View>(R.id.discountValueTextView).visibility)
    }

    /** The screen the workspace asked for last: [type] its SCAN_TYPE, [productId] its item's. */
    private fun assertOpened(from: PickingOrderActivity, orderId: String, screen: Class<*>, type: Int?, productId: Int) {
        // Reading nextStartedActivity removes that intent from the queue, so each call checks a
        // newly started screen.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        assertEquals(orderId, intent.getStringExtra("ORDER_ID"))
        // getIntExtra falls back to 0 when SCAN_TYPE is missing, and a null type skips the check,
        // as for the product details screen.
        if (type != null) assertEquals(type, intent.getIntExtra("SCAN_TYPE", 0))
        // The item travels as a parcelable ItemX under PRODUCT_ITEM inside the bundle extra
        // myBundle, and !! fails the test if either is absent.
        val item = intent.getBundleExtra("myBundle")!!.getParcelable<ItemX>("PRODUCT_ITEM")!!
        assertEquals(productId, item.product_id)
    }

    /** Continues on-hold order 1004 (100231) from the orders tab. */
    private fun continueOnHold(main: MainActivity): PickingOrderActivity {
        val onHold = main.findViewById<RecyclerView>(R.id.orderOnHold_Recycler)
        idleUntil { onHold.find("100231") != null }
        onHold.rowOf("100231").findViewById<View>(R.id.continueBtn).performClick()
        // next's type comes from the return type, so the continue button must open the picking
        // screen.
        return next(main)
    }

    /** Opens order [number] from the orders tab's view button. */
    private fun openDetails(main: MainActivity, number: String): OrderDetailsActivity {
        val orders = main.findViewById<RecyclerView>(R.id.orderRecycler)
        idleUntil { orders.find(number) != null }
        orders.rowOf(number).findViewById<View>(R.id.viewOrderBtn).performClick()
        val details = next<OrderDetailsActivity>(main)
        // Callers get a screen whose details have arrived, shown by its delivery date being set.
        idleUntil { details.deliveryDate.isNotEmpty() }
        return details
    }

    private fun startPicking(): PickingOrderActivity {
        // Every caller starts from order 100245, whose ORDER_ID is 1001, taken from the orders tab
        // of the picker signIn uses by default.
        val details = openDetails(signIn<MainActivity>(), "100245")
        swipe(details)
        return next(details)
    }

    /** Drags the swipe button's knob to the far end, as a finger would. */
    private fun swipe(screen: android.app.Activity) {
        val knob = screen.findViewById<View>(R.id.overlay)
        // The knob must travel the full width of the swipe button, which is read from its laid-out
        // size.
        val end = screen.findViewById<View>(R.id.swipeButton).width.toFloat()
        // The events are a down at x 0, moves to half and then full width, and an up at the end,
        // all at y 10, so the knob is dragged rather than tapped.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to end / 2, MotionEvent.ACTION_MOVE to end, MotionEvent.ACTION_UP to end))
            // obtain takes down time, event time, action, x, y and meta state, and both times are
            // left at 0.
            knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
        // Running the looper's pending work lets a started screen or dialog appear before the
        // caller checks for it.
        shadowOf(screen.mainLooper).idle()
    }

    /** Opens an order's screen with [button] and swipes before its details arrive: nothing starts. */
    private inline fun <reified T : android.app.Activity> swipedEarly(from: MainActivity, button: View): T =
        synchronized(backend) { // the server answers once the picker has swiped
            // Inside the lock the click opens the screen and the swipe happens before any reply
            // can arrive.
            button.performClick()
            next<T>(from).also { swipe(it) }
        }.also { early ->
            val started = generateSequence { shadowOf(early).nextStartedActivity }.map { it.component?.className }
            assertFalse(PickingOrderActivity::class.java.name in started.toList())
        }

    /** The header's data-bound text: 1 the order number, 2 the delivery date. */
    private fun android.app.Activity.header(n: Int): String =
        (findViewById<ViewGroup>(R.id.orderNo).getChildAt(n + 1) as TextView).text.toString()

    /** The text view under this view that shows [text], or null. */
    private fun View.find(text: String): TextView? = when {
        // The whole text must match, so Dairy would not find Dairy (1).
        this is TextView && text == this.text.toString() -> this
        // Children are searched depth first in order and the first match wins, and a
        // RecyclerView's children are only its laid-out rows.
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /** The row of this list (or of a list nested in it) that shows [text]. */
    private fun RecyclerView.rowOf(text: String): View {
        // Fails with a NullPointerException when no view shows the text.
        var v: View = find(text)!!
        // Climbs until the parent is a RecyclerView, so for nested lists the row of the innermost
        // list is returned.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }
}
