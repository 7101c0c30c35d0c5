/*
 * Shows an order's finished items in a RecyclerView grouped into sections, lets the picker remove
 * an item, and lets them move on once nothing is left to do or to review. refreshData clears the
 * lists and asks OrderDetailsPresenter for items with statuses "2", "5" and "4".
 * onGetOrderItemStatusSuccess then sorts the returned items into three lists, wraps each non-empty
 * list in a DoneModel section, builds a new DoneAdapter and reports the three tab counts to the
 * host activity. A removal goes through ChangeProductStatusPresenter, and its success handler runs
 * the same item query again. The host must be a PickingOrderActivity that implements
 * ontabCountsEventListener, and ORDER_ID must come from the fragment arguments before a reload can
 * target an order.
 */
package com.privadex.speedipicker.fragments

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privadex.speedipicker.R
import com.privadex.speedipicker.activity.PickingOrderActivity
import com.privadex.speedipicker.adapter.DoneAdapter
import com.privadex.speedipicker.fragments.ChangeProductStatusContract
import com.privadex.speedipicker.contracts.OrderDetailsContract
import com.privadex.speedipicker.contracts.OrderStatusContract
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.DoneModel
import com.privadex.speedipicker.models.ItemX
import com.privadex.speedipicker.models.ItemsModel
import com.privadex.speedipicker.models.OrderDetailsModel
import com.privadex.speedipicker.presenters.ChangeProductStatusPresenter
import com.privadex.speedipicker.presenters.OrderDetailsPresenter
import com.privadex.speedipicker.presenters.OrderStatusPresenter
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities
import com.privadex.speedipicker.utils.UtilitiesDialog

import es.dmoral.toasty.Toasty

/**
 * Implements three presenter view contracts, but several of the callbacks, such as onSwapSuccess
 * and onOrderPickedFailed, do nothing beyond dismissing loadingView.
 */
class DoneFragment  : Fragment(), OrderDetailsContract.View, OrderStatusContract.View, ChangeProductStatusContract.View{

    /**
     * Set in onAttach, and null before that; the safe call in the items success handler skips
     * reporting the counts while it is null.
     */
    var tabCounts: ontabCountsEventListener? = null

    // Container Activity must implement this interface
    interface ontabCountsEventListener {
        /**
         * Receives the counts as the strings the server model holds, in the order to-do,
         * in-review, done.
         */
        fun tabCountsDone(to_do:String, in_review: String, done: String)
    }
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // The cast runs on attach, so a host without the listener fails at once with the
            // message below instead of later on first use.
            tabCounts = activity as ontabCountsEventListener?
        } catch (e: ClassCastException) {
            throw ClassCastException(
                activity.toString() + " must implement onSomeEventListener"
            )
        }
    }


    private var linearLayoutManager: LinearLayoutManager? = null

    val presenterChangeStatus = OrderStatusPresenter(context, this)

    /**
     * When the server reports success, the main activity is opened through ScreenManager;
     * otherwise the server's message is shown as a warning toast. Both branches cast context, so
     * the fragment must be attached to a PickingOrderActivity.
     */
    override fun onChangeOrderStatusSuccess(deafultModel: DeafultModel) {

        if (loadingView != null)
            loadingView!!.dismiss()


        if (deafultModel.success) {
            ScreenManager.startMainActivity(context as PickingOrderActivity)

        } else {
            Toasty.warning(
                context as PickingOrderActivity,
                deafultModel.message,
                Toasty.LENGTH_SHORT, true
            ).show();
        }

    }

    override fun onSwapSuccess(deafultModel: DeafultModel) {
        if (loadingView != null)
            loadingView!!.dismiss()
    }

    override fun onChangeOrderStatusFailed(message: Throwable) {
        if (loadingView != null)
            loadingView!!.dismiss()
    }


    override fun onOrderPickedSuccess(deafultModel: DeafultModel) {

        if (loadingView != null)
            loadingView!!.dismiss()
    }

    override fun onOrderPickedFailed(message: Throwable) {
        if (loadingView != null)
            loadingView!!.dismiss()

    }

    /**
     * ORDER_ID stays empty until onViewCreated reads the arguments; deliveryDate is overwritten by
     * each successful load and handed on by completeBtn.
     */
    var ORDER_ID = ""
    var deliveryDate = ""

    /**
     * Created in onCreateView; each presenter callback dismisses it if it exists, while reloads
     * show Utilities' progress dialog.
     */
    var loadingView: AlertDialog? = null

    val presenter = OrderDetailsPresenter(context, this)

    /**
     * With counts to-do "0", in-review "0" and done "7", completeBtn is shown and the total text
     * reads " 7 " followed by R.string.items; with to-do "1" it is hidden and the total becomes 8.
     */
    override fun onGetOrderItemStatusSuccess(productDetailsModel: ItemsModel) {


        if (loadingView != null)
            loadingView!!.dismiss()

        // A response with success false changes nothing here, so the previous lists and views stay
        // as they were.
        if (productDetailsModel.success) {

            deliveryDate = productDetailsModel.details.delivery_date

            tabCounts?.tabCountsDone(productDetailsModel.details.to_do_items_count,productDetailsModel.details.in_review_items_count, productDetailsModel.details.done_items_count)


            // The string compare means only the exact text "0" counts as empty; a value such as
            // "00" would keep the button hidden.
            if (productDetailsModel.details.in_review_items_count.equals("0", ignoreCase = true)
                && productDetailsModel.details.to_do_items_count.equals("0", ignoreCase = true)
            ) {
                view!!.findViewById<Button>(R.id.completeBtn).visibility = View.VISIBLE
            } else {
                view!!.findViewById<Button>(R.id.completeBtn).visibility = View.GONE
            }

            // toInt throws NumberFormatException if any count string is not a plain integer.
            val itemCount: Int = productDetailsModel.details.in_review_items_count.toInt() +
                    productDetailsModel.details.to_do_items_count.toInt() +
                    productDetailsModel.details.done_items_count.toInt()
            view?.findViewById<TextView>(R.id.itemCount)?.text =
                " $itemCount " + resources.getString(R.string.items)
            view?.findViewById<TextView>(R.id.priceTv)?.text =
                "${productDetailsModel.details.total_amount} " + resources.getString(R.string.sr)

            // When the item list is empty, no new adapter is built; after refreshData the old one
            // then holds the cleared, empty section list.
            if (productDetailsModel.details.items.isNotEmpty()) {

                // Fresh lists are created for every response instead of reusing the instances that
                // refreshData cleared.
                ItemListPicked = ArrayList()
                ItemListReplaced = ArrayList()
                DoneList = ArrayList()
                ItemListRemoved = ArrayList()


                val size: Int = productDetailsModel.details.items.size
                if (size > 0) {
                    // Status 2 goes to picked, 5 to removed and 4 to replaced, and any other
                    // status is dropped. For example, statuses [2, 4, 2, 7] give two picked items,
                    // one replaced item and nothing for 7.
                    for (i in 0 until size) {
                        if (productDetailsModel.details.items[i].status == 2) {
                            ItemListPicked.add(productDetailsModel.details.items[i])
                        } else if (productDetailsModel.details.items[i].status == 5) {
                            ItemListRemoved.add(productDetailsModel.details.items[i])
                        } else if (productDetailsModel.details.items[i].status == 4) {
                            ItemListReplaced.add(productDetailsModel.details.items[i])
                        }
                    }
                }

                // Sections are added only when they are non-empty, always in the order picked,
                // replaced, removed, with 0, 1 and 2 passed to DoneModel. For the example above,
                // DoneList holds picked (0) and replaced (1).
                if (ItemListPicked.size > 0) DoneList.add(
                    DoneModel(
                        resources.getString(R.string.picked_items),
                        ItemListPicked,
                        0
                    )
                )
                if (ItemListReplaced.size > 0) DoneList.add(
                    DoneModel(
                        resources.getString(
                            R.string.replaced_items
                        ), ItemListReplaced, 1
                    )
                )

                if (ItemListRemoved.size > 0) DoneList.add(
                    DoneModel(
                        resources.getString(R.string.removed_items),
                        ItemListRemoved,
                        2
                    )
                )

                // A new adapter is built on every successful load, so the listener below closes
                // over this response's productDetailsModel.
                adapter = DoneAdapter(context, DoneList)
                view!!.findViewById<RecyclerView>(R.id.doneRecycler).adapter = adapter
                adapter?.setOnItemClickListener(object : DoneAdapter.OnItemClickListener {
                    override fun onClick(product: ItemX, view: View) {
                        TODO("Not yet implemented")
                    }

                    // Finds the first item in the full response whose product_id matches, then,
                    // once the remove popup is confirmed, requests status "5" for that item's
                    // quantity. If no item matches, no popup is shown.
                    override fun notFoundClick(
                        product: ItemX,
                        view: View,
                        sellingUom_en: String
                    ) {
                        Utilities.preventTwoClick(view)

                        val size: Int = productDetailsModel.details.items.size
                        if (size > 0) {
                            for (i in 0 until size) {

                                if (productDetailsModel.details.items[i].product_id == product.product_id) {
                                    Utilities.showAlertRemovePopUp(context as PickingOrderActivity) {
                                        presenterProductChangeStatus.ChangeProductStatus(
                                            context as PickingOrderActivity,
                                            ORDER_ID,
                                            product.product_id.toString(), "5",
                                            productDetailsModel.details.items[i].quantity.toString()
                                        )
                                    }
                                    break
                                }
                            }
                        }
                    }

                })
            }
        }
    }

    /**
     * The order details model is ignored; only the dialog is dismissed.
     */
    override fun onGetOrderDetailsSuccess(productDetailsModel: OrderDetailsModel) {
        if (loadingView != null)
            loadingView!!.dismiss()

    }

    override fun onGetOrderDetailsFailed() {
        if (loadingView != null)
            loadingView!!.dismiss()

    }

    var adapter: DoneAdapter? = null

    /**
     * These lists are rebuilt by each successful load and cleared by refreshData before a reload.
     */
    var ItemListPicked: ArrayList<ItemX> = ArrayList()
    var ItemListReplaced: ArrayList<ItemX> = ArrayList()
    var ItemListRemoved: ArrayList<ItemX> = ArrayList()
    var DoneList = mutableListOf<DoneModel>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog is created from activity before the view is inflated.
        loadingView = UtilitiesDialog.initProcgresDialog(activity)
        return inflater.inflate(
            R.layout.fragment_done, container, false
        )
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        arguments?.let {
            // getString returns null for a missing key, and toString turns that into the text
            // "null", not an empty string.
            ORDER_ID = it.getString("ORDER_ID").toString()
        }

        linearLayoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.doneRecycler).layoutManager = linearLayoutManager

        // The button sends ORDER_ID and the deliveryDate from the last successful load, which is
        // still empty if no load has succeeded.
        view!!.findViewById<Button>(R.id.completeBtn).setOnClickListener {

            Utilities.preventTwoClick(view!!.findViewById<View>(R.id.completeBtn))

            ScreenManager.startEktisabActivity(context as PickingOrderActivity, ORDER_ID, deliveryDate)
        }
    }



    val presenterProductChangeStatus =
        ChangeProductStatusPresenter(context, this)

    override fun onChangeProductStatusSuccess(deafultModel: DeafultModel) {

        // On success the list is reloaded, so the changed item moves into its new section. A
        // refusal leaves the list as it is.
        if (deafultModel.success) {

            // The check stops a second progress dialog from opening when one is already showing.
            if(!Utilities.isProgressShowing()) {
                Utilities.showProccessDialog(requireActivity())
            }
            // Runs the same query as refreshData but without clearing the lists first; the success
            // handler replaces them anyway.
            presenter.getOrdersListsType(ORDER_ID, mutableListOf("2", "5", "4"))
        }
    }

    override fun onChangeProductStatusFailed(message: Throwable) {
        // On failure only a generic error toast appears, and the list is not reloaded.
        Toasty.error(requireContext(), getString(R.string.somthing_wrong), Toasty.LENGTH_SHORT, true).show()
    }

    override fun oncheckSuccess(deafultModel: DeafultModel) {

    }


    /**
     * Reloads each time the fragment is marked visible, but only once ORDER_ID is non-empty.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            // Refresh Data
            if (ORDER_ID.length > 0) {
                Log.e("Done", "setUserVisibleHint $ORDER_ID")
                refreshData()
            }
        }
    }



    override fun onResume() {
        super.onResume()


        // Reloads only when the host's currentTab is 2; the !! throws if the fragment has no
        // activity.
        val activity = activity as PickingOrderActivity?
        if (activity!!.currentTab==2) {
            Log.e("Done", "onResume $ORDER_ID")
            refreshData()
        }
    }

    /**
     * Clearing and notifying first removes the old rows while the request is in flight; the
     * request is sent even when ORDER_ID is empty.
     */
    fun refreshData() {
        DoneList.clear()
        ItemListRemoved.clear()
        ItemListPicked.clear()
        ItemListReplaced.clear()
        adapter?.notifyDataSetChanged()

        if (!Utilities.isProgressShowing()) {
            Utilities.showProccessDialog(requireActivity())
        }

        presenter.getOrdersListsType(ORDER_ID, mutableListOf("2", "5", "4"))

    }

    /**
     * Text typed before the first load, or while the fragment is not resumed, is dropped; a reload
     * builds a new adapter on which this filter has not yet been called.
     */
    fun search(text: String) {

        if (isResumed && adapter != null) {
            adapter!!.filter.filter(text)
        }

    }

    /**
     * The replacement callbacks only dismiss loadingView.
     */
    override fun onConfirmReplacementsSuccess(success: Boolean) {

        if (loadingView != null)
            loadingView!!.dismiss()
    }

    override fun onConfirmReplacementsFailed() {

        if (loadingView != null)
            loadingView!!.dismiss()
    }

}
