/*
 * Shows one order's details and lets the picker start picking it with a swipe. onCreate applies
 * the stored app language, binds the layout, reads the order id and asks OrderDetailsPresenter for
 * details; onGetOrderDetailsSuccess stores the delivery date, fills the binding and groups the
 * items by category for CategoryOrderAdapter. A completed swipe with a delivery date after the
 * start of today calls SwapStatus, then onSwapSuccess requests status "6", and a successful reply
 * opens the picking screen and closes this one. deliveryDate is the state shared between the
 * detail load and the swipe handler. A local "Order Canceled" broadcast, registered in onCreate
 * and unregistered in onDestroy, shows a popup that returns to MainActivity.
 */
package com.privadex.speedipicker.activity

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.privadex.speedipicker.R
import com.privadex.speedipicker.adapter.CategoryOrderAdapter
import com.privadex.speedipicker.contracts.OrderDetailsContract
import com.privadex.speedipicker.contracts.OrderStatusContract
import com.privadex.speedipicker.databinding.ActivityOrderDetailsBinding
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.Item
import com.privadex.speedipicker.models.ItemsModel
import com.privadex.speedipicker.models.OrderDetails
import com.privadex.speedipicker.models.OrderDetailsModel
import com.privadex.speedipicker.presenters.OrderDetailsPresenter
import com.privadex.speedipicker.presenters.OrderStatusPresenter
import com.privadex.speedipicker.utils.OnOrderCanceled
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities

import es.dmoral.toasty.Toasty

import kotlinx.android.synthetic.main.activity_order_details.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class OrderDetailsActivity : AppCompatActivity(), OrderDetailsContract.View, OrderStatusContract.View {

	/**
	 * Both presenters receive this activity as context and as view, so their results arrive
	 * through the contract callbacks below.
	 */
	val presenter = OrderDetailsPresenter(this, this)
	val presenterChangeStatus = OrderStatusPresenter(this, this)

	lateinit var binding: ActivityOrderDetailsBinding

	/**
	 * Set once in onCreate from the ORDER_ID extra and sent with every status request and to the
	 * picking screen.
	 */
	var orderId: String = ""
	/**
	 * Stays empty until details arrive, and while empty a completed swipe only resets the button.
	 */
	var deliveryDate: String = ""

	var itemListData: MutableList<Item>? = java.util.ArrayList()
	/**
	 * Rebuilt with categoryName on each details load: one OrderDetails per distinct title, in the
	 * same order.
	 */
	var categoryList: MutableList<OrderDetails>? = java.util.ArrayList()
	var categoryName: ArrayList<String>? = java.util.ArrayList()
	private var linearLayoutManager: LinearLayoutManager? = null
	var adapter: CategoryOrderAdapter? = null

	override fun onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
		super.onDestroy()
	}


	/**
	 * After a 100 ms delay on a main-thread Handler it shows the cancelled popup, and the popup's
	 * click leaves this screen for MainActivity.
	 */
	private val mMessageReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			Handler().postDelayed({
				Utilities.showAlertOrderCancelledPopUp(this@OrderDetailsActivity, object : OnOrderCanceled {
					override fun onOrderCancelledClicked() {
						val mainIntent = Intent(this@OrderDetailsActivity, MainActivity::class.java)
						// CLEAR_TASK with NEW_TASK empties the current task, including this
						// activity, so MainActivity becomes its root.
						mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
						context.startActivity(mainIntent)
					}
				})

			}, 100)
		}
	}


	override fun onSwapSuccess(deafultModel: DeafultModel) {
		// Second step of the swipe: runs after SwapStatus replies, whatever deafultModel holds,
		// and asks for status "6".
		presenterChangeStatus.ChangeOrderStatus(this, orderId, "6")
	}

	override fun oncheckSuccess(deafultModel: DeafultModel) {

	}

	override fun onChangeOrderStatusSuccess(deafultModel: DeafultModel) {
		if (deafultModel.success){
			// Relies on binding.product having been set by onGetOrderDetailsSuccess; the !! throws
			// if order_number or delivery_date is null.
			ScreenManager.startPickingOrderActivity(this, orderId, binding.product?.order_number!!, binding.product?.delivery_date!!,"","","")
			finish()
		}else{
			Toasty.warning(this, resources.getString(R.string.you_aleardy_have_order_in_picking), Toast.LENGTH_SHORT, true).show()
		}
	}

	override fun onGetOrderDetailsFailed() {

	}

	override fun onGetOrderDetailsSuccess(productDetailsModel: OrderDetailsModel) {
		if (productDetailsModel.success) {
			// Stored first so the swipe check can use it even if a later step throws.
			deliveryDate = productDetailsModel.details.delivery_date
			val lang = PreferenceManager.getString("APP_LANGUAGE")
			binding.product = productDetailsModel.details
			try {
				// Any exception here, such as a null summary or items list, leaves the count text
				// as it was.
				itemCountTv.text = productDetailsModel.details?.summary?.items!!.size.toString() + " " +resources.getString(R.string.item)

			} catch (e: Exception) {
			}
			if (productDetailsModel.details.started_edit_at != null) {
				edit_date_layout.visibility = View.VISIBLE
				// The formatted time has its AM/PM marker lowercased before it goes into the
				// update notice.
				val date = Utilities.formatDate(productDetailsModel.details.started_edit_at, "MMM dd, yyyy hh:mm aa").replace("AM","am").replace("PM","pm")
				edit_date.text = getString(R.string.order_being_updated,date)
			} else {
				edit_date_layout.visibility = View.GONE

			}

			// With no items, categoryList and the adapter stay as they were.
			if (productDetailsModel.details.summary.items.isNotEmpty()) {
				categoryList?.clear()
				categoryName?.clear()

				// First pass collects distinct category titles (ignoring case, as the grouping
				// below does) in first-seen order, in the app language.
				for (itemIndex in 0 until productDetailsModel.details.summary.items.size) {
					// "en" in any case picks title_en, and anything else picks title_ar; a null
					// category title throws.
					val categoryTitle: String = if (lang.equals("en", ignoreCase = true)) {
						productDetailsModel.details!!.summary.items[itemIndex].category?.title_en!!
					} else {
						productDetailsModel.details!!.summary.items[itemIndex].category?.title_ar!!
					}

					if (categoryName!!.none { it.equals(categoryTitle, true) }) {
						categoryName?.add(categoryTitle)
					}
				}


				// For each title, scans every item and keeps those whose title matches ignoring
				// case. Example: titles Dairy, Bakery, dairy give groups Dairy (2 items) and
				// Bakery (1).
				for (categoryIndex in 0 until categoryName?.size!!) {
					var itemsForCategory = java.util.ArrayList<Item>()

					for (itemIndex in 0 until productDetailsModel.details.summary.items.size) {
						val categoryTitle: String = if (lang.equals("en", ignoreCase = true)) {
							productDetailsModel.details.summary.items[itemIndex].category?.title_en!!
						} else {
							productDetailsModel.details.summary.items[itemIndex].category?.title_ar!!
						}
						if (categoryName?.get(categoryIndex).equals(categoryTitle, true)) {
							itemsForCategory.add(productDetailsModel.details.summary.items[itemIndex])
						}
					}
					categoryList!!.add(OrderDetails(categoryName!![categoryIndex], itemsForCategory, 0))
				}

				// A new adapter is made on each load, over the rebuilt categoryList.
				adapter = CategoryOrderAdapter(this@OrderDetailsActivity, categoryList!!)
				itemRec.adapter = adapter
				adapter?.setOnItemClickListener(object : CategoryOrderAdapter.OnItemClickListener {
					override fun notFoundClick(postion: Int, view: View, sellingUom_en: String) {

					}

					override fun onClick(postion: Int, view: View) {

					}

				})
			}
		}
	}

	override fun onGetOrderItemStatusSuccess(productDetailsModel: ItemsModel) {

	}

	override fun onChangeOrderStatusFailed(message: Throwable) {

	}


	override fun onOrderPickedSuccess(deafultModel: DeafultModel) {

	}

	override fun onOrderPickedFailed(message: Throwable) {

	}

	override fun onConfirmReplacementsSuccess(success: Boolean) {

	}

	override fun onConfirmReplacementsFailed() {

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		var language = PreferenceManager.getString("APP_LANGUAGE")
		// A missing language preference is saved as "en", so later reads find it.
		if(language == null){
			PreferenceManager.put("APP_LANGUAGE", "en")
			language = "en"
		}
		val locales = Locale(language)
		Locale.setDefault(locales)
		val config = Configuration()
		config.locale = locales
		// Done before setContentView so the layout inflates with strings for the chosen locale.
		baseContext.resources.updateConfiguration(
			config,
			baseContext.resources.displayMetrics
		)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_order_details)

		// Throws if the launching intent carries no ORDER_ID.
		orderId = intent.getStringExtra("ORDER_ID")!!

		linearLayoutManager = LinearLayoutManager(this)
		itemRec.layoutManager = linearLayoutManager!!


		// Asynchronous: the result comes back in onGetOrderDetailsSuccess or
		// onGetOrderDetailsFailed.
		presenter.GetOrderDetails(orderId)

		closeBtn.setOnClickListener {
			finish()
		}


		swipeButton.progressObservable.subscribe {
			// Shifts the content right as progress grows: padding is progress × width / 50, so
			// progress 10 on a 200 px button gives 40 px left and −40 px right.
			val padding = (it * swipeButton.width / 50f).toInt()
			swipeButton.setPadding(padding, 0, -padding, 0)
		}

		swipeButton.completeObservable.subscribe {

			// Before the details arrive there is no delivery date to check: the swipe resets.
			if (deliveryDate.isEmpty()) {
				swipeButton.init()
			} else if(isDateBeforeToday(deliveryDate)){
				presenterChangeStatus.SwapStatus(this,orderId)

			}else{
				showErrorDeliveryDate()
				swipeButton.init()
			}



		}


		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, IntentFilter("Order Canceled"))
	}

	private fun isDateBeforeToday(deliveryDate: String): Boolean {
		// English locale so month names and am/pm parse whatever the app language is; a string not
		// in this pattern throws ParseException.
		val sdf = SimpleDateFormat("MMM dd, yyyy hh:mm aa", Locale("en"))
		val newdate = sdf.parse(deliveryDate)
		// Today is truncated to local midnight, so any delivery time today or later returns true.
		val today = Calendar.getInstance()
		today[Calendar.HOUR_OF_DAY] = 0
		today[Calendar.MINUTE] = 0
		today[Calendar.SECOND] = 0
		today[Calendar.MILLISECOND] = 0
		return today.time.before(newdate) // true if the delivery date is after the start of today
	}

	private fun showErrorDeliveryDate() {
		try {
			val dialogView =
				LayoutInflater.from(this).inflate(R.layout.dialog_delivery_date_is_missed, null)
			val dialogBuilder = AlertDialog.Builder(this, R.style.MyCustomThemeDialog)
			dialogBuilder.apply {
				this.setView(dialogView)
			}
			val decline_btn = dialogView.findViewById(R.id.decline) as Button
			val dialog = dialogBuilder.create()
			// With cancel disabled, only the decline button closes the dialog, and it also
			// finishes the activity.
			dialog.setCancelable(false)
			decline_btn.setOnClickListener {
				finish()
				dialog.dismiss()
			}
			if (dialog.isShowing) {
				dialog.dismiss()
			}
			dialog.show()
		} catch (e: Exception) {
			// If building or showing the dialog fails, the stack trace is printed and no dialog
			// appears.
			e.printStackTrace()
		}
	}


}
