/*
 * Lists the items of one order that need review and lets the picker act on each of them.
 * refreshData clears the lists and asks the order presenter for items with statuses 3, 7 and 8.
 * onGetOrderItemStatusSuccess then sorts those items into rescan, not-found and call-me sections,
 * adds a replacements section, builds a new adapter and wires its clicks either to screens started
 * through ScreenManager or to a status change through the second presenter. Reloads happen on
 * resume while the host's currentTab is 1, when the tab becomes visible, when a started screen
 * returns isTrue, and after a successful status change or replacement confirmation.
 */
package com.privadex.speedipicker.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.privadex.speedipicker.R
import com.privadex.speedipicker.activity.PickingOrderActivity
import com.privadex.speedipicker.adapter.InReviewAdapter
import com.privadex.speedipicker.contracts.OrderDetailsContract
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.InReviewModel
import com.privadex.speedipicker.models.ItemX
import com.privadex.speedipicker.models.ItemsModel
import com.privadex.speedipicker.models.OrderDetailsModel
import com.privadex.speedipicker.presenters.ChangeProductStatusPresenter
import com.privadex.speedipicker.presenters.OrderDetailsPresenter
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities
import com.privadex.speedipicker.utils.UtilitiesDialog

import es.dmoral.toasty.Toasty

/**
 * Implements both presenter view contracts, so the two presenters report their results back
 * through the callbacks below.
 */
class InReviewFragment : Fragment(), OrderDetailsContract.View, ChangeProductStatusContract.View {
    /**
     * A new adapter is built on every successful load that has rows, and search filters through
     * it.
     */
    var adapter: InReviewAdapter? = null

    /**
     * Assigned in onAttach and told the item counts after every successful load.
     */
    private var someEventListenerInReview: onSomeEventListenerInReview? = null
    private var linearLayoutManager: androidx.recyclerview.widget.LinearLayoutManager? = null
    /**
     * These three buckets are reassigned to new lists on each load, and each non-empty one becomes
     * its own section.
     */
    private var ItemListDataRescan = ArrayList<ItemX>()
    private var ItemListDataBuyer = ArrayList<ItemX>()
    private var ItemListDataNotFound = ArrayList<ItemX>()

    var loadingView: AlertDialog? = null
    /**
     * Sections shown by the adapter. Their type is 0 for rescan, 1 for not found, 2 for not found
     * with call_me, and 3 for replacements.
     */
    var inReviewList: MutableList<InReviewModel>? = mutableListOf()
    /**
     * Read from the arguments. It stays empty until getBundleData runs, which keeps
     * setUserVisibleHint from loading too early.
     */
    var ORDER_ID = ""
    /**
     * Filled in on each successful load and used by the call and WhatsApp buttons, so it is empty
     * before the first load.
     */
    var customer_mobile=""
    /**
     * Both presenters are created with the fragment object itself, before onAttach has run.
     */
    val presenter: OrderDetailsPresenter? = OrderDetailsPresenter(context, this)
    val presenterChangeStatus: ChangeProductStatusPresenter? = ChangeProductStatusPresenter(context, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        loadingView = UtilitiesDialog.initProcgresDialog(activity)
        return inflater.inflate(R.layout.fragment_in_review, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager must be set before any data arrives. ORDER_ID is set here before the
        // click listeners read it.
        setUpRecyclerView()
        getBundleData()
        addListenersToViews()
    }

    private fun setUpRecyclerView() {
        linearLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.inReviewRecycler).layoutManager = linearLayoutManager!!
    }

    private fun getBundleData() {
        arguments?.apply {
            // A missing key gives the text "null" rather than an empty string, because toString on
            // a null String? returns "null".
            ORDER_ID = getString("ORDER_ID").toString()
        }

    }

    private fun addListenersToViews() {

        view?.findViewById<Button>(R.id.addNewItem)!!.setOnClickListener {
            // Opens the add-item screen for this order with request code 9.
            ScreenManager.startAddnewItemActivity(context as Activity, ORDER_ID,null,null, 9)

        }
        view?.findViewById<LinearLayout>(R.id.callTv)?.setOnClickListener(View.OnClickListener {
            Utilities.callPhone(context as Activity?, customer_mobile)

        })
        view?.findViewById<ImageView>(R.id.whatsAppBtn)!!.setOnClickListener {
            Utilities.SendWhatsApp(context as Activity?, customer_mobile)
        }

        view?.findViewById<Button>(R.id.btSendAll)!!.setOnClickListener {
            // If any section of type 1 or 2 (not-found items, with or without call_me) is still
            // listed, only a warning is shown. Otherwise the send confirmation appears.
            val model = inReviewList?.firstOrNull { it.type==1 || it.type==2 }
            if (model!=null){
                showWarningWhenProductsInReview()
            }else{
            sendReplacementsWhenNoProductsInReview()
            }
        }
    }

    /**
     * Accepting shows the loading view and asks the presenter to confirm replacements for
     * ORDER_ID. The result comes back in onConfirmReplacementsSuccess or
     * onConfirmReplacementsFailed.
     */
    private fun sendReplacementsWhenNoProductsInReview(){
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.new_alert_confirmation_replacement, null)
                val builder: AlertDialog.Builder = AlertDialog.Builder(activity, R.style.MyCustomThemeDialog)
                builder.setView(view)
                val decline = view.findViewById<View>(R.id.decline) as Button
                val accept = view.findViewById<View>(R.id.accept) as TextView
        val alertBody = view.findViewById<View>(R.id.alertBody) as TextView
        alertBody.text = getString(R.string.send_all_replacements_msg)
        accept.text = getString(R.string.yes_send_txt)
                val dialog = builder.create()
                accept.setOnClickListener {
                    loadingView?.show()
                    presenter?.confirmReplacements(ORDER_ID)
                    dialog?.dismiss()
                }
                decline.setOnClickListener { dialog?.dismiss() }
                if (dialog.isShowing) dialog.dismiss()
                dialog.show()
    }
    /**
     * Receives the to-do, in-review and done item counts as strings, exactly as the server sent
     * them.
     */
    interface onSomeEventListenerInReview {
        fun someEventInReview(to_do:String,in_review:String,done:String)
    }

    /**
     * A host that does not implement the listener fails the attach with a ClassCastException
     * naming the activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            someEventListenerInReview = activity as onSomeEventListenerInReview
        } catch (e: ClassCastException) {
            throw ClassCastException(requireActivity().toString() + " must implement onSomeEventListener")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Only an isTrue extra of true triggers a reload. Null data makes the !! throw, and
            // the empty catch swallows that, so a result without an intent does nothing.
            if (data?.getBooleanExtra("isTrue", false)!!) {
                Log.e("InReview", "onActivityResult " + ORDER_ID)
                refreshData()
            }
        } catch (e: Exception) {

        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // ORDER_ID is empty until the arguments are read, so an early visibility change does not
        // load.
        if (isVisibleToUser && ORDER_ID.length > 0) {
            Log.e("InReview", "setUserVisibleHint " + ORDER_ID)
            refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only while the host's currentTab is 1. The cast throws if the host is not a
        // PickingOrderActivity.
        if ((activity as PickingOrderActivity).currentTab==1) {
            Log.e("InReview", "onResume " + ORDER_ID)
            refreshData()
        }
    }

    /**
     * Empties every list and notifies the adapter so stale rows disappear during the request. It
     * then shows the shared progress dialog unless one is already up, and asks for statuses 3, 7
     * and 8, the same statuses the success handler sorts.
     */
    private fun refreshData() {
        inReviewList?.clear()
        ItemListDataRescan.clear()
        ItemListDataNotFound.clear()
        ItemListDataBuyer.clear()
        adapter?.notifyDataSetChanged()
        if (Utilities.isProgressShowing().not()) {
            Utilities.showProccessDialog(requireActivity())
        }
        presenter?.getOrdersListsType(ORDER_ID,mutableListOf("3","7","8"))

    }

    override fun onGetOrderDetailsSuccess(productDetailsModel: OrderDetailsModel) {

    }

    /**
     * Dismisses only the local loading view. The lists stay as refreshData emptied them.
     */
    override fun onGetOrderDetailsFailed() {
        loadingView?.dismiss()
    }

    /**
     * Reloads only when the response's success flag is set. A false flag leaves the list unchanged
     * and shows no error.
     */
    override fun onChangeProductStatusSuccess(deafultModel: DeafultModel) {
        if (deafultModel.success) {
            refreshData()
        }
    }


    override fun onChangeProductStatusFailed(message: Throwable) {
        Toasty.error(requireContext(), getString(R.string.somthing_wrong), Toast.LENGTH_SHORT, true).show()
    }

    /**
     * Example: items with status 8, status 3 without call_me, and status 7 with call_me give the
     * sections rescan (0), not found (1) and buyer (2) in that order. A replacements section (3)
     * follows if there are replacements. Empty buckets add no section.
     */
    override fun onGetOrderItemStatusSuccess(productDetailsModel: ItemsModel) {
        loadingView?.dismiss()
        if (productDetailsModel.success) {
            customer_mobile=productDetailsModel.details.customer_mobile
            someEventListenerInReview?.someEventInReview(productDetailsModel.details.to_do_items_count,
                    productDetailsModel.details.in_review_items_count, productDetailsModel.details.done_items_count)
            // With no items and no replacements, the recycler is hidden and the previous adapter
            // is left in place.
            if (productDetailsModel.details.items.isEmpty() && productDetailsModel.details.replacements?.items.isNullOrEmpty()) {
                requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.inReviewRecycler).visibility = View.GONE
            } else {
                requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.inReviewRecycler).visibility = View.VISIBLE
                inReviewList = mutableListOf()
                ItemListDataRescan = ArrayList()
                ItemListDataBuyer = ArrayList()
                ItemListDataNotFound = ArrayList()
                // Status 8: rescan; status 3 or 7: not found, split by whether the buyer asked to be called
                for (i in productDetailsModel.details.items.indices) {
                    val item = productDetailsModel.details.items.get(i)
                    if (item.status == 8)
                        ItemListDataRescan.add(item)
                    else if ((item.status == 3 || item.status == 7) && item.call_me) {
                        ItemListDataBuyer.add(item)
                    } else if (item.status == 3 || item.status == 7) {
                        ItemListDataNotFound.add(item)
                    }
                }
                if (ItemListDataRescan.size > 0) inReviewList?.add(InReviewModel(getString(R.string.rescan_barcode),ItemListDataRescan,0))

                if (ItemListDataNotFound.size > 0) inReviewList?.add(InReviewModel(getString(R.string.not_found_item),ItemListDataNotFound,1))

                // Both not-found sections use the same title. Only the type tells them apart for
                // the adapter and for the Send All check.
                if (ItemListDataBuyer.size > 0) inReviewList?.add(InReviewModel(getString(R.string.not_found_item),ItemListDataBuyer,2))

                // The check guarantees items is non-null, but remaining_time, used as the section
                // title, must also be non-null or the !! throws.
                if (productDetailsModel.details.replacements?.items.isNullOrEmpty().not()) { //Treate Replacemnets is another item in review list
                    inReviewList?.add(InReviewModel(productDetailsModel.details.replacements?.remaining_time!!,productDetailsModel.details.replacements?.items!!,3))
                }

                adapter = InReviewAdapter(context, inReviewList!!)
                requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.inReviewRecycler).adapter = adapter
                // A null flag does not equal false, so in that case the Send All button keeps its
                // current visibility.
                if (productDetailsModel.details.is_replacement_sent_to_user == false) { //if replacements was not sent to user before
                    checkIfReplacementsExistOrNot(productDetailsModel)
                }
                // Both handlers look products up by product_id in the full item list captured from
                // this response, not in the adapter's possibly filtered rows.
                adapter?.setOnItemClickListener(object : InReviewAdapter.OnItemClickListener {
                    override fun onClick(product: ItemX, view: View) {
                        when (view.id) {
                            R.id.foundBtn -> {
                                Utilities.preventTwoClick(view)
                                for (i in productDetailsModel.details.items.indices) {
                                    val item = productDetailsModel.details.items.get(i)
                                    if (item.product_id == product.product_id) {
                                        // Call-me items open the replace-item screen, others open
                                        // scanning in mode 1. A matching item with another status
                                        // does nothing but still ends the search.
                                        if ((item.status == 3 || item.status == 7)&&item.call_me) {
                                            customer_mobile=productDetailsModel.details.customer_mobile
                                            ScreenManager.startReplaceItemActivity(context as PickingOrderActivity, ORDER_ID, customer_mobile, item,this@InReviewFragment)
                                        } else if (item.status == 3 || item.status == 7) {
                                            // Scanning mode 1 is for not-found items. The rescan
                                            // button uses mode 2.
                                            ScreenManager.startScanBarcodeActivity(context as PickingOrderActivity, ORDER_ID, item, 1, this@InReviewFragment)
                                        }
                                        break

                                    }
                                }
                            }
                            R.id.rescanBtn -> {
                                Utilities.preventTwoClick(view)
                                for (i in productDetailsModel.details.items.indices) {
                                    val item = productDetailsModel.details.items[i]
                                    if (item.product_id == product.product_id) {
                                        // Rescan opens scanning in mode 2 for the first matching
                                        // product, whatever its status.
                                        ScreenManager.startScanBarcodeActivity(context as PickingOrderActivity, ORDER_ID, item, 2, this@InReviewFragment)
                                        break


                                    }
                                }
                            }
                            R.id.suggestedReplacementsButton -> {
                                Utilities.preventTwoClick(view)
                                // Opens suggested replacements for the clicked product directly,
                                // with no lookup in the item list.
                                ScreenManager.startProductReplacementsActivity(context as PickingOrderActivity, ORDER_ID, product,this@InReviewFragment,true)
                            }
                        }
                    }

                    // After the remove pop-up is confirmed, the product's status is set to "5",
                    // sending the quantity of the matching item from the response. Success reloads
                    // the list through onChangeProductStatusSuccess.
                    override fun notFoundClick(product: ItemX, view: View, sellingUom_en: String) {
                        Utilities.preventTwoClick(view)

                        for (i in productDetailsModel.details.items.indices) {
                            val item = productDetailsModel.details.items.get(i)
                            if (item.product_id == product.product_id) {
                                val act=context as PickingOrderActivity
                                Utilities.showAlertRemovePopUp(act){
                                    presenterChangeStatus?.ChangeProductStatus(context as PickingOrderActivity,ORDER_ID, product.product_id.toString(), "5", productDetailsModel.details.items[i].quantity.toString())

                                }
                                break
                            }
                        }
                    }

                })


            }
        }

    }
    /**
     * Send All is shown only when some listed item has replacement_products and the to-do count is
     * 0. Example: to_do "0" with one replacement gives visible; to_do "2" gives gone; an empty
     * string counts as 0. A non-numeric count makes toInt throw.
     */
    private fun checkIfReplacementsExistOrNot(productDetailsModel:ItemsModel){
        val replacements_exist=inReviewList?.any { inReviewModel ->
            inReviewModel.items.any {
                it.replacement_products.isNullOrEmpty().not()
            }
        } ?: false
        val toDo_result=if (productDetailsModel.details.to_do_items_count.isEmpty().not()){
           productDetailsModel.details.to_do_items_count.toInt()
        }else 0
        Log.d("replacements_exist","yes")
        Log.d("toDo_result",productDetailsModel.details.to_do_items_count)
       view?.findViewById<View>(R.id.btSendAll)!!.visibility=if (replacements_exist&&(toDo_result==0)) View.VISIBLE else View.GONE
    }

    /**
     * Hides Send All first, then reloads so the button state is checked again against fresh data.
     */
    override fun onConfirmReplacementsSuccess(success: Boolean) {
        loadingView?.dismiss()
        if (success){
        view?.findViewById<View>(R.id.btSendAll)!!.visibility=View.GONE
            refreshData()
        }else{
            Toasty.error(requireContext(),getString(R.string.somthing_wrong),Toast.LENGTH_SHORT, true
            ).show()
        }
    }

    override fun onConfirmReplacementsFailed() {
        loadingView?.dismiss()
        Toasty.error(requireContext(),getString(R.string.somthing_wrong),Toast.LENGTH_SHORT, true
        ).show()
    }

    /**
     * Ignored unless the fragment is resumed. Otherwise the text is passed to the adapter's
     * filter, if an adapter exists.
     */
    fun search(text: String) {
        if (isResumed) {
            adapter?.filter?.filter(text)
        }
    }
    /**
     * A plain notice with only an OK button that dismisses it. Any failure while building it is
     * printed and no dialog appears.
     */
    fun showWarningWhenProductsInReview() {
        try{
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.send_replacements_warning, null)
            val builder = AlertDialog.Builder(requireContext(), R.style.MyCustomThemeDialog)
            builder.setView(view)
            val ok = view.findViewById<View>(R.id.ok) as TextView
            val dialog = builder.create()
            ok.setOnClickListener { dialog.dismiss() }
            if (dialog.isShowing) dialog.dismiss()
            dialog.show()

        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }


}
