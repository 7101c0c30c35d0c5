/*
 * Loads the picker's orders and splits them by status into a new list and an on-hold list, with
 * one search box filtering both. Both lists are built on the first load, on a pull refresh and
 * after a cancel succeeds. An on-hold order can be continued, which sends status "6" and then
 * opens the picking screen. It can also be cancelled through a confirm popup and a reasons sheet,
 * which sends cancelOrder and then reloads. Continue and cancel replies both arrive in
 * onChangeOrderStatusSuccess. continueOrder, set for a continue and null for a cancel, tells the
 * two apart. The online switch sends the new setting, and the indicator follows once the server
 * accepts it.
 */
package com.privadex.speedipicker.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privadex.speedipicker.R
import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.adapter.CancellationReasonsAdapter
import com.privadex.speedipicker.adapter.OrdersAdapter
import com.privadex.speedipicker.adapter.OrdersOnHoldAdapter
import com.privadex.speedipicker.contracts.OrderStatusContract
import com.privadex.speedipicker.contracts.OrdersContract
import com.privadex.speedipicker.contracts.SettingContract
import com.privadex.speedipicker.databinding.FragmentOrdersBinding
import com.privadex.speedipicker.databinding.SheetCancellationReasonsBinding
import com.privadex.speedipicker.models.CancellationReasonModel
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.HistoryOrderModel
import com.privadex.speedipicker.models.Order
import com.privadex.speedipicker.models.OrdersModel
import com.privadex.speedipicker.presenters.OrderStatusPresenter
import com.privadex.speedipicker.presenters.OrdersPresenter
import com.privadex.speedipicker.presenters.SettingPresenter
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities

import es.dmoral.toasty.Toasty

/**
 * The orders tab: new orders (view → order details) and on-hold orders (status 7: continue
 * picking, or cancel with a reason), a search by order number and the picker's online switch.
 */
class OrdersFragment : Fragment(), OrdersContract.View, OrderStatusContract.View, SettingContract.View {
    /**
     * The fragment is not attached yet when properties initialise, so the presenters get a null
     * context; cancelOrder is handed the activity.
     */
    val presenter = OrdersPresenter(context, this)
    /**
     * Serves both continue and cancel, so their replies share onChangeOrderStatusSuccess and
     * onChangeOrderStatusFailed.
     */
    val presenterChangeStatus = OrderStatusPresenter(context, this)
    /**
     * Sends the online switch's value; onSettingSuccess then refreshes the indicator.
     */
    val presenterSetting = SettingPresenter(context, this)
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentOrdersBinding
    /**
     * Null until the first list reply, so the search watcher and showLists use safe calls and
     * treat a missing adapter as zero rows.
     */
    var adapter: OrdersAdapter? = null
    var onHoldAdapter: OrdersOnHoldAdapter? = null
    /**
     * The on-hold order whose cancel was confirmed, while its reasons load and show.
     */
    var cancelOrderId = ""
    /**
     * The on-hold order whose continue was tapped, while the server resumes its picking.
     */
    var continueOrder: Order? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = FragmentOrdersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layout managers are set once here; each reload only swaps the adapters.
        binding.orderRecycler.layoutManager = LinearLayoutManager(context)
        binding.orderOnHoldRecycler.layoutManager = LinearLayoutManager(context)
        // A pull refresh shows no progress dialog; its spinner stops in both the success and the
        // failure callback.
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter.getOrdersLists()
        }
        // The indicator starts from the switch's current state. The listener is set afterwards, so
        // this first state does not send updateSetting.
        showOnline(binding.switchOriginalNotification.isChecked)
        binding.switchOriginalNotification.setOnCheckedChangeListener { _, isChecked ->
            presenterSetting.updateSetting(isChecked)
        }
        setSearchEditText()

        // Every context cast here assumes the host activity is MainActivity; any other host throws
        // ClassCastException.
        Utilities.showProccessDialog(context as MainActivity)
        presenter.getOrdersLists()
    }

    private fun setSearchEditText() {
        binding.searchOrder.setOnClickListener {
            binding.searchCard.visibility = View.VISIBLE
        }
        binding.cancelSearch.setOnClickListener {
            binding.searchCard.visibility = View.GONE
            // Clearing the text triggers afterTextChanged with an empty string, which resets both
            // filters and hides deleteTxt.
            binding.searchView.setText("")
        }
        binding.deleteTxt.setOnClickListener {
            binding.searchView.setText("")
        }
        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // For example, typing "12" shows deleteTxt and filters both lists by "12"; each
                // adapter applies its own matching rule.
                binding.deleteTxt.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Filter.filter runs asynchronously, so the headers update later through each
                // adapter's onDataChange, which calls showLists.
                adapter?.filter?.filter(s.toString())
                onHoldAdapter?.filter?.filter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Each list's header shows only while it has rows; noData shows when neither has.
     */
    private fun showLists() {
        // Counts come from mDisplayItems, the rows left after filtering. With 3 new rows and 0 on
        // hold, only newOrderText shows; if a search matches nothing, both counts are 0 and noData
        // shows.
        val newCount = adapter?.mDisplayItems?.size ?: 0
        val onHoldCount = onHoldAdapter?.mDisplayItems?.size ?: 0
        binding.newOrderText.visibility = if (newCount > 0) View.VISIBLE else View.GONE
        binding.headerOnHoldTv.visibility = if (onHoldCount > 0) View.VISIBLE else View.GONE
        binding.noData.visibility = if (newCount + onHoldCount == 0) View.VISIBLE else View.GONE
    }

    private fun showOnline(isOnline: Boolean) {
        binding.connected.visibility = if (isOnline) View.VISIBLE else View.GONE
        binding.notConnected.visibility = if (isOnline) View.GONE else View.VISIBLE
    }

    override fun onGetOrdersListsSuccess(response: OrdersModel) {
        // Only the first load opens the progress dialog; a pull refresh does not, hence the check.
        if (Utilities.isProgressShowing()) {
            Utilities.dismissProccessDialog()
        }
        binding.swipeRefreshLayout.isRefreshing = false
        // Status 7 goes to the on-hold list and every other status here, so each order appears in
        // exactly one list.
        adapter = OrdersAdapter(context, response.orders.filter { it.status != 7 })
        adapter?.setOnItemClickListener(object : OrdersAdapter.OnItemClickListener {
            override fun onClick(order: Order, view: View) {
                Utilities.preventTwoClick(view)
                // The details screen gets only the order id.
                ScreenManager.startOrderDetailsActivity(context as MainActivity, order.id)
            }

            override fun onDataChange(size: Int) {
                showLists()
            }
        })
        binding.orderRecycler.adapter = adapter

        onHoldAdapter = OrdersOnHoldAdapter(context, response.orders.filter { it.status == 7 })
        onHoldAdapter?.setOnItemClickListener(object : OrdersOnHoldAdapter.OnItemClickListener {
            override fun onClick(order: Order, view: View) {
                Utilities.preventTwoClick(view)
                when (view.id) {
                    R.id.continueBtn -> {
                        // Remembered so the status reply can open picking with this order's
                        // number, date and item counts.
                        continueOrder = order
                        Utilities.showProccessDialog(context as MainActivity)
                        // The dialog stays open until onChangeOrderStatusSuccess or
                        // onChangeOrderStatusFailed closes it.
                        presenterChangeStatus.ChangeOrderStatus(context as MainActivity, order.id, "6")
                    }
                    R.id.cancelBtn -> {
                        Utilities.showAlertCancelPopUp(context as MainActivity) {
                            // Set inside the popup's callback, before the reasons request, so the
                            // sheet built in getCancellationReasonsSuccess cancels this order.
                            cancelOrderId = order.id
                            presenter.getCancellationReasons()
                        }
                    }
                }
            }

            override fun onDataChange(size: Int) {
                showLists()
            }
        })
        binding.orderOnHoldRecycler.adapter = onHoldAdapter
        // A reload keeps the search that is typed.
        if (binding.searchView.text.isNotEmpty()) {
            // New adapters start unfiltered, so the typed text is applied again to both.
            adapter?.filter?.filter(binding.searchView.text.toString())
            onHoldAdapter?.filter?.filter(binding.searchView.text.toString())
        }
        // Runs at once for the unfiltered counts; a filter applied again updates them later
        // through onDataChange.
        showLists()
    }

    override fun onGetHistoryOrdersListsSuccess(response: HistoryOrderModel) {
    }

    override fun onGetOrderslListsFailed(message: String) {
        if (Utilities.isProgressShowing()) {
            Utilities.dismissProccessDialog()
        }
        binding.swipeRefreshLayout.isRefreshing = false
        // Either the progress dialog or the refresh spinner may be active, depending on where the
        // load started, so both are cleared first.
        binding.noData.visibility = View.VISIBLE
    }

    /**
     * The reasons sheet: confirm stays off until a reason is picked, then cancels the order with
     * that reason and the typed note.
     */
    override fun getCancellationReasonsSuccess(cancellationReasonsList: List<CancellationReasonModel>) {
        // A new sheet and adapter are built for every reasons reply, so no selection carries over
        // from an earlier cancel.
        val sheetBinding = SheetCancellationReasonsBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(context as MainActivity)
        dialog.setContentView(sheetBinding.root)
        sheetBinding.btConfirm.isEnabled = false
        // The adapter's callback is the only thing that enables confirm, and it disables it again
        // when the selection is cleared.
        val reasonsAdapter = CancellationReasonsAdapter { isSelected ->
            sheetBinding.btConfirm.isEnabled = isSelected
        }
        sheetBinding.rvCancellationReasons.layoutManager = LinearLayoutManager(context)
        sheetBinding.rvCancellationReasons.adapter = reasonsAdapter
        reasonsAdapter.submitList(cancellationReasonsList)
        sheetBinding.btConfirm.setOnClickListener {
            // Takes the first selected reason in currentList; if none is selected, the tap does
            // nothing.
            val reason = reasonsAdapter.currentList.firstOrNull { it.isSelected } ?: return@setOnClickListener
            Utilities.showProccessDialog(context as MainActivity)
            presenterChangeStatus.cancelOrder(
                context as MainActivity,
                cancelOrderId,
                reason.id,
                sheetBinding.etCustomReason.text.toString()
            )
            // The sheet closes as soon as the request is sent; the result arrives in
            // onChangeOrderStatusSuccess or onChangeOrderStatusFailed.
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun failedToGetCancellationReasons(message: Throwable?) {
        // Reasons load without the progress dialog, so there is none to close here.
        Toasty.error(context as MainActivity, getString(R.string.something_went_wrong), Toasty.LENGTH_SHORT, true).show()
    }

    /**
     * A resumed order opens the picking workspace; a cancelled one leaves the on-hold list, so the
     * orders are loaded again.
     */
    override fun onChangeOrderStatusSuccess(deafultModel: DeafultModel) {
        // Read and cleared first, so each reply is consumed once. A continue for order A that
        // succeeds opens picking for A; a cancel reply finds null and takes the reload branch.
        val order = continueOrder
        continueOrder = null
        if (deafultModel.success && order != null) {
            // No isProgressShowing check here, unlike the other branches: the continue tap opened
            // the dialog.
            Utilities.dismissProccessDialog()
            ScreenManager.startPickingOrderActivity(
                context as MainActivity,
                order.id,
                order.order_number,
                order.delivery_date,
                order.to_do_items_count,
                order.in_review_items_count,
                order.done_items_count
            )
        } else if (deafultModel.success) {
            // The progress dialog opened by confirm stays up until onGetOrdersListsSuccess or
            // onGetOrderslListsFailed closes it.
            presenter.getOrdersLists()
        } else {
            if (Utilities.isProgressShowing()) {
                Utilities.dismissProccessDialog()
            }
            // The server's own message explains the refusal.
            Toasty.warning(context as MainActivity, deafultModel.message, Toasty.LENGTH_SHORT, true).show()
        }
    }

    override fun onChangeOrderStatusFailed(message: Throwable) {
        // Cleared so that a later cancel reply is not taken for this continue.
        continueOrder = null
        if (Utilities.isProgressShowing()) {
            Utilities.dismissProccessDialog()
        }
        Toasty.error(context as MainActivity, getString(R.string.something_went_wrong), Toasty.LENGTH_SHORT, true).show()
    }

    override fun onOrderPickedSuccess(deafultModel: DeafultModel) {
    }

    override fun onOrderPickedFailed(message: Throwable) {
    }

    override fun onSwapSuccess(deafultModel: DeafultModel) {
    }

    override fun oncheckSuccess(deafultModel: DeafultModel) {
    }

    override fun onSettingSuccess(deafultModel: DeafultModel) {
        // Reads the switch rather than the reply, so the indicator shows the value the user set
        // once the server has accepted it.
        showOnline(binding.switchOriginalNotification.isChecked)
    }

    override fun onSettingFailed() {
    }
}
