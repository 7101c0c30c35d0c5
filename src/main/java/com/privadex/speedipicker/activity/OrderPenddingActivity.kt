/*
 * Shows a pending order's items grouped by category and lets the picker swipe to start picking
 * that order. onCreate applies the saved language, inflates the bound layout, reads the order id
 * from the intent and asks the presenter for the order details. The contract's success callback
 * fills the binding and builds one item group per category for the list adapter. Swipe completion
 * reads the order number and delivery date from that binding. A local receiver, registered in
 * onCreate and unregistered in onDestroy, answers an "Order Canceled" broadcast with a popup that
 * leads back to MainActivity.
 */
package com.privadex.speedipicker.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privadex.speedipicker.R
import com.privadex.speedipicker.adapter.CategoryOrderAdapter
import com.privadex.speedipicker.contracts.OrderDetailsContract
import com.privadex.speedipicker.databinding.ActivityOrderPenddingBinding
import com.privadex.speedipicker.models.Item
import com.privadex.speedipicker.models.ItemsModel
import com.privadex.speedipicker.models.OrderDetails
import com.privadex.speedipicker.models.OrderDetailsModel
import com.privadex.speedipicker.presenters.OrderDetailsPresenter
import com.privadex.speedipicker.utils.OnOrderCanceled
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.SwipeButton
import com.privadex.speedipicker.utils.Utilities
import java.util.ArrayList
import java.util.Locale

class OrderPenddingActivity : AppCompatActivity(), OrderDetailsContract.View {
    lateinit var binding: ActivityOrderPenddingBinding
    /**
     * Built when the activity object is constructed, before onCreate, with the activity passed as
     * both arguments.
     */
    val presenter = OrderDetailsPresenter(this, this)
    private var linearLayoutManager: LinearLayoutManager? = null
    var adapter: CategoryOrderAdapter? = null
    var orderId = ""
    /**
     * Holds one OrderDetails group per entry of categoryName, at the same index; the adapter is
     * given this list.
     */
    var categoryList: MutableList<OrderDetails>? = mutableListOf<OrderDetails>()
    /**
     * Distinct category titles in the language chosen at load time, in order of first appearance.
     */
    var categoryName: ArrayList<String>? = ArrayList<String>()

    override fun onDestroy() {
        // Pairs with the registration at the end of onCreate, so the receiver does not outlive the
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    override fun onGetOrderItemStatusSuccess(productDetailsModel: ItemsModel) {

    }

    override fun onGetOrderDetailsSuccess(productDetailsModel: OrderDetailsModel) {
        // When success is false nothing is updated, and the screen keeps whatever it showed
        // before.
        if (productDetailsModel.success) {
            val currentLang = PreferenceManager.getString("APP_LANGUAGE")
            binding.product = productDetailsModel.details
            // Any exception while building the count text is swallowed, so only that label stays
            // unset.
            try {
                findViewById<TextView>(R.id.itemCountTv).text =
                    "${productDetailsModel.details?.summary?.items!!.size} ${resources.getString(R.string.item)}"
            } catch (e: Exception) {
            }

            // When the list is empty, the earlier groups and adapter are left as they were.
            val list: List<Item> = productDetailsModel.details!!.summary!!.items
            if (list.isNotEmpty()) {
                // Both lists are cleared so that a repeated load rebuilds the groups instead of
                // appending duplicates.
                categoryList?.clear()
                categoryName?.clear()
                // Collect distinct category titles in the current language, in item order
                for (p in 0..list.size - 1) {
                    // Any language other than "en", compared ignoring case, selects the Arabic
                    // title.
                    val catName = if (currentLang.equals("en", true)) {
                        list[p].category?.title_en!!
                    } else {
                        list[p].category?.title_ar!!
                    }
                    // This duplicate check ignores case, as the grouping below does.
                    if (categoryName!!.none { it.equals(catName, true) })
                        categoryName?.add(catName)
                }
                // Example: items titled "Dairy", "Bakery", "dairy" give names ["Dairy", "Bakery"]
                // and two groups, the first holding items one and three in their original order.
                if (categoryName?.size!! > 0) {
                    // Group the items under each category title
                    for (q in 0 until categoryName!!.size) {
                        // Items are scanned once per category, so building the groups costs
                        // categories times items comparisons.
                        val itemsList = arrayListOf<Item>()
                        for (s in 0 until list.size) {
                            if (categoryName?.get(q).equals(
                                    if (currentLang.equals("en", true)) {
                                        list[s].category?.title_en!!
                                    } else {
                                        list[s].category?.title_ar!!
                                    },
                                    true
                                )
                            ) {
                                itemsList.add(list[s])
                            }
                        }
                        categoryList!!.add(
                            OrderDetails(
                                categoryName!![q],
                                itemsList,
                                0
                            )
                        )
                    }
                }

                // A new adapter is created on each successful load and attached to the
                // RecyclerView below.
                adapter = CategoryOrderAdapter(
                    this,
                    categoryList!!
                )

                findViewById<RecyclerView>(R.id.itemRec).adapter = adapter

                // Both click callbacks are empty, so tapping a row or its not-found action has no
                // effect on this screen.
                adapter?.setOnItemClickListener(object : CategoryOrderAdapter.OnItemClickListener {
                    override fun onClick(postion: Int, view: View) {

                    }

                    override fun notFoundClick(postion: Int, view: View, sellingUom_en: String) {
                    }

                })
            }
        }
    }

    override fun onGetOrderDetailsFailed() {
    }

    override fun onConfirmReplacementsSuccess(success: Boolean) {
    }

    override fun onConfirmReplacementsFailed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var currentLang = PreferenceManager.getString("APP_LANGUAGE");
        // The default "en" is also stored, so later reads of the preference find a value.
        if (currentLang == null)
        {
            PreferenceManager.put(
                "APP_LANGUAGE",
                "en"
            )
            currentLang = "en"
        }
        val locale =
            Locale(currentLang)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        // This runs before setContentView, so the layout is inflated with resources for the chosen
        // locale.
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_order_pendding
        )

        // The !! throws if the activity was started without an ORDER_ID extra.
        orderId =
            intent.getStringExtra("ORDER_ID")!!
        linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.itemRec).layoutManager = linearLayoutManager!!
        // The details arrive later through onGetOrderDetailsSuccess; the swipe handler relies on
        // them.
        presenter.GetOrderDetails(orderId)

        findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            finish()
        }

        // Shift the swipe button along with the swipe progress
        findViewById<SwipeButton>(R.id.swipeButton).progressObservable.subscribe { progress ->
            findViewById<SwipeButton>(R.id.swipeButton).let {
                (progress * it.width / 50f).toInt().let { padding ->
                    it.setPadding(padding, 0, -padding, 0)
                }
            }
        }

        findViewById<SwipeButton>(R.id.swipeButton).completeObservable.subscribe {
            // Both values come from the loaded order details. If the swipe completes before
            // details arrive, the swipe resets.
            val orderNo = binding.product?.order_number
            val orderDate = binding.product?.delivery_date
            if (orderNo == null || orderDate == null) {
                findViewById<SwipeButton>(R.id.swipeButton).init()
                return@subscribe
            }

            // The three trailing arguments are passed as empty strings.
            ScreenManager.startPickingOrderActivity(
                this,
                orderId,
                orderNo!!,
                orderDate!!,
                "", "",""
            )

            // Finishing removes this screen, so going back from the picking screen does not return
            // here.
            finish()
        }

        // Only local broadcasts with exactly this action string reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, IntentFilter("Order Canceled"))

    }

    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The popup is posted 100 ms after the broadcast, through a Handler on the thread that
            // runs onReceive.
            Handler().postDelayed({
                Utilities.showAlertOrderCancelledPopUp(
                    this@OrderPenddingActivity,
                    object : OnOrderCanceled {
                        override fun onOrderCancelledClicked() {
                            val mainIntent = Intent(
                                this@OrderPenddingActivity,
                                MainActivity::class.java
                            )
                            // These flags start MainActivity in a cleared task, so no earlier
                            // screen, this one included, stays on the back stack.
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            // Starts through the context delivered with the broadcast rather than
                            // the activity; the NEW_TASK flag above allows a start from a
                            // non-activity context.
                            context.startActivity(mainIntent)
                        }
                    })
            }, 100L)
        }
    }
}
