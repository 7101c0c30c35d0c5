/*
 * Shows the picking screen for one order: three tabs (to do, in review, done) in a ViewPager, with
 * each tab label carrying a count, plus a header with the order number and delivery date. onCreate
 * reads the order id, number, date and starting counts from intent extras. It builds the tabs,
 * then requests item status through OrderDetailsPresenter. The fragment listener callbacks later
 * rewrite the tab labels. Search text goes to whichever page is current. The hold button sends a
 * status change through OrderStatusPresenter, and a local "Order Canceled" broadcast shows a popup
 * that returns to MainActivity. A picking time fetched from productApi drives a one-second upward
 * ticker in tv_timer.
 */
package com.privadex.speedipicker.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.privadex.speedipicker.R
import com.privadex.speedipicker.adapter.ViewPagerAdapter
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.contracts.OrderDetailsContract
import com.privadex.speedipicker.contracts.OrderStatusContract
import com.privadex.speedipicker.fragments.DoneFragment
import com.privadex.speedipicker.fragments.InReviewFragment
import com.privadex.speedipicker.fragments.ToDoFragment
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.ItemsModel
import com.privadex.speedipicker.models.OrderDetailsModel
import com.privadex.speedipicker.presenters.OrderDetailsPresenter
import com.privadex.speedipicker.presenters.OrderStatusPresenter
import com.privadex.speedipicker.utils.OnOrderCanceled
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities

import es.dmoral.toasty.Toasty

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_picking_order.*

import java.util.Locale

class PickingOrderActivity : AppCompatActivity(), OrderStatusContract.View, ToDoFragment.onSomeEventListener,
    InReviewFragment.onSomeEventListenerInReview, DoneFragment.ontabCountsEventListener, OrderDetailsContract.View {
    /**
     * These three instances are created once. fillTab adds them to the adapter, and the search
     * watcher calls search on the same objects, so both refer to the same fragments.
     */
    val toDoFragment = ToDoFragment()
    val inReviewFragment = InReviewFragment()
    val doneFragment = DoneFragment()
    /**
     * Set from the ORDER_ID extra in onCreate. It is used by the hold request, the item-status
     * request, the picking-time request and the fragments' ORDER_ID argument.
     */
    var orderId: String = ""
    var ORDER_NUMBER = ""
    var DELIVERY_DATE = ""
    /**
     * The count fields only feed the first tab labels in fillTab. Later count callbacks write the
     * tab text directly and leave these fields unchanged.
     */
    var TO_DO_COUNT = ""
    var IN_REVIEW_COUNT = ""
    var DONE_COUNT = ""

    /**
     * Both presenters receive this activity twice, as their two arguments. Their results come back
     * through the View callbacks this class implements.
     */
    val presenterChangeStatus = OrderStatusPresenter(this, this)
    val presenter = OrderDetailsPresenter(this, this)
    /**
     * Carries only the delayed cancel popup. It is kept apart from timerHandler because
     * runPickingTimer clears every message on timerHandler, and a pending popup must survive that.
     */
    private  val handler = Handler(Looper.getMainLooper())

    /**
     * Unregistering the receiver and clearing both handlers means no popup and no timer tick runs
     * against a destroyed activity.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        handler.removeCallbacksAndMessages(null)
        timerHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
    /**
     * Each label is the tab's string resource, a newline, then the count. Indexes 0, 1 and 2
     * follow the fragment order set in fillTab. The safe calls make this a no-op while
     * tabsPickingOrder is null.
     */
    override fun tabCountsDone(to_do: String, in_review: String, done: String) {
        tabsPickingOrder?.getTabAt(0)?.text = resources.getString(R.string.to_do) + "\n" + to_do
        tabsPickingOrder?.getTabAt(1)?.text =
            resources.getString(R.string.in_review) + "\n" + in_review
        tabsPickingOrder?.getTabAt(2)?.text = resources.getString(R.string.done) + "\n" + done
    }

    override fun someEventInReview(to_do: String, in_review: String, done: String) {
        tabsPickingOrder?.getTabAt(0)?.text =
            resources.getString(R.string.to_do) + "\n" + to_do
        tabsPickingOrder?.getTabAt(1)?.text =
            resources.getString(R.string.in_review) + "\n" + in_review
        tabsPickingOrder?.getTabAt(2)?.text = resources.getString(R.string.done) + "\n" + done

    }

    /**
     * Does the same label rewrite as the other count callbacks, and also replaces the header order
     * number and date shown from the intent extras.
     */
    override fun someEvent(to_do: String, in_review: String,done: String, orderNum:String, orderDate:String) {
        tabsPickingOrder?.getTabAt(0)?.text = resources.getString(R.string.to_do) + "\n" + to_do
        tabsPickingOrder?.getTabAt(1)?.text = resources.getString(R.string.in_review) + "\n" + in_review
        tabsPickingOrder?.getTabAt(2)?.text = resources.getString(R.string.done) + "\n" + done

        orderNoTv.text = orderNum
        dateDeliveryTv.text = orderDate
    }

    /**
     * success true leaves for the main screen through ScreenManager. success false keeps the user
     * here and shows the you_aleardy_have_order_on_hold warning.
     */
    override fun onChangeOrderStatusSuccess(deafultModel: DeafultModel) {
        if (deafultModel.success) {
            ScreenManager.startMainActivity(this)
        } else {
            Toasty.warning(
                this@PickingOrderActivity,
                resources.getString(R.string.you_aleardy_have_order_on_hold),
                Toast.LENGTH_SHORT, true
            )
                .show()
        }

    }

    /**
     * Every failure gets the same generic toast. Nothing is retried, and the user stays on this
     * screen.
     */
    override fun onChangeOrderStatusFailed(message: Throwable) {
        Toasty.error(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, false).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied before setContentView so the inflated layout and the getString
        // calls use it. A missing APP_LANGUAGE is saved as "en" and then used.
        var language = PreferenceManager.getString("APP_LANGUAGE")
        if(language == null) {
            PreferenceManager.put("APP_LANGUAGE", "en");
            language = "en"
        }
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)

        setContentView(R.layout.activity_picking_order)

        // Each of the six extras goes through !!, so launching without any one of them throws a
        // NullPointerException here.
        orderId = intent.getStringExtra("ORDER_ID")!!
        ORDER_NUMBER = intent.getStringExtra("orderNumber")!!
        DELIVERY_DATE = intent.getStringExtra("DELIVERY_DATE")!!
        TO_DO_COUNT = intent.getStringExtra("TO_DO_COUNT")!!
        IN_REVIEW_COUNT = intent.getStringExtra("IN_REVIEW_COUNT")!!
        DONE_COUNT = intent.getStringExtra("DONE_COUNT")!!
        orderNoTv.text = ORDER_NUMBER
        dateDeliveryTv.text = DELIVERY_DATE

        // preventTwoClick runs before the confirmation popup. Only the popup's confirm callback
        // sends status "7" for this order.
        holdpickingBtn.setOnClickListener {
            Utilities.preventTwoClick(holdpickingBtn)
            Utilities.showAlertOnHoldPopUp(this)
            {
                presenterChangeStatus.ChangeOrderStatus(this, orderId, "7")
            }

        }
        // Must run after the extras are read, because the tab labels use the counts and the
        // fragment bundle uses orderId.
        fillTab()
        Log.e("PickingOrderActivity", "onCreate " + orderId)

        // The dialog is shown only when none is already visible, so no second one is stacked.
        if (!Utilities.isProgressShowing()) {
            Utilities.showProccessDialog(this)
        }

        // Item status is requested for the status list ["1"]. The answer arrives in
        // onGetOrderItemStatusSuccess.
        var statusList: MutableList<String> = mutableListOf()
        statusList.add("1")
        presenter.getOrdersListsType(orderId, statusList)
        setSearchEditText()

        // Registered for the action "Order Canceled" and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mMessageReceiver,
            IntentFilter("Order Canceled")
        )
    }

    override fun onGetOrderDetailsSuccess(productDetailsModel: OrderDetailsModel) {
    }

    override fun onGetOrderDetailsFailed() {
    }

    /**
     * Each resume fetches the picking time again, so the ticker restarts from the server value
     * instead of the last value shown.
     */
    override fun onResume() {
        super.onResume()
        Log.d("screen_status===","live")
        callPickingTimeApi()
    }



    private fun setSearchEditText() {
        cancel_search.setOnClickListener {
            searchCard.visibility = View.GONE
            searchEditText.setText("")
        }

        search_order.setOnClickListener {
            searchCard.visibility = View.VISIBLE
        }

        delete_txt.setOnClickListener {
            searchEditText.setText("")
        }
        // afterTextChanged also fires for the setText("") calls made by cancel, delete and page
        // change, so clearing the box sends an empty search to the current fragment. A page index
        // other than 0 to 2 is ignored.
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    delete_txt.visibility = View.GONE
                } else {
                    delete_txt.visibility = View.VISIBLE
                }
                val position = viewpagerPickingOrder.currentItem
                when (position) {
                    0 -> {
                        toDoFragment.search(s.toString())
                    }
                    1 -> {
                        inReviewFragment.search(s.toString())
                    }
                    2 -> {
                        doneFragment.search(s.toString())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

    }

    /**
     * The array order fixes the tab indexes used by the count callbacks and by the search routing.
     * All three fragments share one Bundle that holds only ORDER_ID.
     */
    private fun fillTab() {
        val TabNames = arrayOf(
            resources.getString(R.string.to_do) + "\n" + TO_DO_COUNT,
            resources.getString(R.string.in_review) + "\n" + IN_REVIEW_COUNT,
            resources.getString(R.string.done) + "\n" + DONE_COUNT,
        )
        val bundle = Bundle()
        bundle.putString("ORDER_ID", orderId)
        toDoFragment.arguments = bundle
        inReviewFragment.arguments = bundle
        doneFragment.arguments = bundle
        val fragment = arrayOf(toDoFragment, inReviewFragment, doneFragment)
        val adapter = ViewPagerAdapter(supportFragmentManager)
        for (i in 0 until TabNames.size) {
            adapter.addFragment(fragment[i], TabNames[i])
        }
        viewpagerPickingOrder.adapter = adapter

        tabsPickingOrder.setupWithViewPager(viewpagerPickingOrder)
        Utilities.addLineBetweenTabs(tabsPickingOrder)

        // This treats the tab layout's first child as the LinearLayout of tab views. The listeners
        // return false, so no touch is consumed and normal tab and swipe handling continues.
        val tabStrip = tabsPickingOrder.getChildAt(0) as LinearLayout
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i).setOnTouchListener { v, event -> false }
        }
        viewpagerPickingOrder.setOnTouchListener { v, event -> false }

        viewpagerPickingOrder.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Clearing the text here makes the watcher send "" to the newly selected fragment.
            override fun onPageSelected(position: Int) {
                searchEditText.setText("")
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

    }

    /**
     * The popup is posted 100 ms later on handler, so onDestroy drops it if the activity is
     * closing. Confirming starts MainActivity with CLEAR_TOP, NEW_TASK and CLEAR_TASK, which
     * replaces the current task.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handler.postDelayed({
                Utilities.showAlertOrderCancelledPopUp(this@PickingOrderActivity,
                    object : OnOrderCanceled {
                        override fun onOrderCancelledClicked() {
                            val intent =
                                Intent(this@PickingOrderActivity, MainActivity::class.java)
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                            context.startActivity(intent)
                        }
                    })
            }, 100)
        }
    }


    override fun onConfirmReplacementsSuccess(success: Boolean) {

    }

    override fun onConfirmReplacementsFailed() {
    }

    /**
     * Reports the same pager index that afterTextChanged uses to pick a fragment.
     */
    val currentTab: Int
        get() = viewpagerPickingOrder.currentItem

    override fun oncheckSuccess(deafultModel: DeafultModel) {

    }

    override fun onOrderPickedSuccess(deafultModel: DeafultModel) {

    }

    override fun onOrderPickedFailed(message: Throwable) {

    }

    override fun onSwapSuccess(deafultModel: DeafultModel) {

    }

    /**
     * When success is false, nothing changes. When it is true, the ticker is refreshed, and a
     * non-null note shows the inbox icon. The click listener is set again on each call, so the
     * dialog shows the latest note.
     */
    override fun onGetOrderItemStatusSuccess(productDetailsModel: ItemsModel) {
        if (productDetailsModel.success){
            callPickingTimeApi()
            if (productDetailsModel.details.note != null) {
                ivInbox.visibility = View.VISIBLE
                ivInbox.setOnClickListener {
                    val alertDialogBuilder = AlertDialog.Builder(this)
                    alertDialogBuilder.setTitle("Customer Notes")
                    alertDialogBuilder.setMessage(productDetailsModel.details?.note)
                    alertDialogBuilder.setPositiveButton("OK") { dialog, _ ->
                        dialog.dismiss()
                    }
                    val alertDialog = alertDialogBuilder.create()
                    alertDialog.show()
                }
            } else {
                ivInbox.visibility = View.GONE
            }
        }
    }

    /**
     * observeOn(mainThread) lets runPickingTimer touch tv_timer and timerHandler directly from the
     * callback.
     */
    private fun callPickingTimeApi() {
        // If productApi is null nothing is requested, and errors are ignored, so the timer keeps
        // whatever state it already had. A reply after onDestroy starts no ticker.
        ApiClient.productApi
            ?.getPickingTime(orderId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                if (response.success && !isDestroyed) {
                    runPickingTimer(response.pickingTime)
                }
            },{
            })
    }
    private val timerHandler = Handler(Looper.getMainLooper())

    /**
     * Removing all pending runnables first keeps only one ticker running, even after several
     * fetches. The value is treated as seconds and counts up from there. For example, 3725 gives
     * hours 1, minutes 125/60 = 2 and seconds 5, shown as "01:02:05". Hours are not capped, so
     * 360000 shows "100:00:00".
     */
    private fun runPickingTimer(pickingTime: Long) {
        Log.d("picking_time===", pickingTime.toString())
        timerHandler.removeCallbacksAndMessages(null)
        var timeInSeconds = pickingTime
        val runnable = object : Runnable {
            override fun run() {
                val hours = timeInSeconds / 3600
                val minutes = (timeInSeconds % 3600) / 60
                val seconds = timeInSeconds % 60

                val timeString = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
                Log.d("timeeeer",timeString)
                // Update the TextView with the formatted time
                tv_timer.text = timeString

                // The increment comes after the display, so the first text shown equals
                // pickingTime. Elapsed time is counted in handler delays, not read from a clock.
                timeInSeconds++
                timerHandler.postDelayed(this, 1000)
            }
        }
       // post runs the first tick immediately. Each run then schedules the next one 1000 ms later.
       timerHandler.post(runnable)

    }




}
