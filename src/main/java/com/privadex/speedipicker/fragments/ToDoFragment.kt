/*
 * Shows one picking order's to-do items in a RecyclerView, grouped under category headings, and
 * lets the picker mark each item found or not found. refreshData empties the lists, shows a
 * progress dialog and asks the order-details presenter for the order's items, passing the list
 * ["1"]. onGetOrderItemStatusSuccess sends the counts to the host activity, groups items by their
 * localized category title and builds a fresh adapter whose click handlers open other screens or
 * send a status change through the second presenter. A successful status change reloads the list
 * and may then open the replacements screen. The host must be a PickingOrderActivity that
 * implements onSomeEventListener, and the order id comes from the "ORDER_ID" argument.
 */
package com.privadex.speedipicker.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privadex.speedipicker.R
import com.privadex.speedipicker.activity.PickingOrderActivity
import com.privadex.speedipicker.adapter.ToDoParentAdapter
import com.privadex.speedipicker.fragments.ChangeProductStatusContract
import com.privadex.speedipicker.contracts.OrderDetailsContract
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.DoneModel
import com.privadex.speedipicker.models.ItemX
import com.privadex.speedipicker.models.ItemsModel
import com.privadex.speedipicker.models.OrderDetailsModel
import com.privadex.speedipicker.presenters.ChangeProductStatusPresenter
import com.privadex.speedipicker.presenters.OrderDetailsPresenter
import com.privadex.speedipicker.utils.OnClickButton
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities
import com.privadex.speedipicker.utils.Utilities.preventTwoClick
import com.privadex.speedipicker.utils.Utilities.showAlertReplacementPopUp
import com.privadex.speedipicker.utils.Utilities.showProccessDialog
import com.privadex.speedipicker.utils.UtilitiesDialog
import es.dmoral.toasty.Toasty

/**
 * Acts as the view for two presenters: one loads the order's items and one changes a single
 * product's status, and each reports back through the callbacks below.
 */
class ToDoFragment : Fragment(), OrderDetailsContract.View, ChangeProductStatusContract.View {

    val presenter: OrderDetailsPresenter = OrderDetailsPresenter(context, this)
    val presenterChangeStatus: ChangeProductStatusPresenter =
        ChangeProductStatusPresenter(context, this)
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Empty until onViewCreated reads the arguments; setUserVisibleHint skips the refresh while it
     * is still empty.
     */
    var ORDER_ID = ""
    var adapter: ToDoParentAdapter? = null
    /**
     * Holds one DoneModel per distinct category title, in the order of categoryName; the same list
     * instance is given to the adapter, so clearing it and notifying the adapter blanks the
     * screen.
     */
    var categoryList: MutableList<DoneModel>? = ArrayList()
    var loadingView: AlertDialog? = null
    var someEventListener: onSomeEventListener? = null
    /**
     * Distinct category titles in first-seen order, which fixes the order of the rows.
     */
    var categoryName: ArrayList<String>? = ArrayList()
    /**
     * Set only by the popup's second button and read in onChangeProductStatusSuccess; both status
     * callbacks reset it, so the replacements screen opens at most once per request.
     */
    private var shouldOpenReplacementsActivity = false
    private var mSelectedProduct: ItemX? = null

    /**
     * Left empty because this screen receives its data through onGetOrderItemStatusSuccess.
     */
    override fun onGetOrderDetailsSuccess(productDetailsModel: OrderDetailsModel) {}
    /**
     * Only the dialog made in onCreate is dismissed; the lists stay as refreshData left them.
     */
    override fun onGetOrderDetailsFailed() {
        loadingView?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance and reused by every load.
        loadingView = UtilitiesDialog.initProcgresDialog(activity)
    }

    override fun onResume() {
        super.onResume()

            // Refreshes only when the host's current tab is 0; the non-null assertion throws if
            // the fragment has no activity.
            if ((activity as PickingOrderActivity?)!!.currentTab == 0) {
                Log.e("TODO", "onResume "+ORDER_ID);
                refreshData();
            }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_to_do, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the layout manager is set here; an adapter is attached once the first response
        // arrives.
        linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.toDoRecycler).layoutManager =
                linearLayoutManager
        val bundle = arguments
        if (bundle != null) {
            // If the key is absent, getString gives null and toString turns it into the text
            // "null".
            ORDER_ID = bundle.getString("ORDER_ID").toString()
        }
    }
    /**
     * Lets the host show the to-do, in-review and done counts, the order number and the delivery
     * date, all passed as strings.
     */
    interface onSomeEventListener {
        fun someEvent(to_do: String, in_review: String, done: String, orderNum: String, orderDate: String)
    }
    /**
     * Fails at once with a clear message if the host does not implement the listener, instead of
     * failing later at the first callback.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            someEventListener = activity as onSomeEventListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onSomeEventListener")
        }

    }
    /**
     * The request and result codes are ignored; only a true "isTrue" extra triggers a reload, and
     * any exception while reading it is swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(data != null) {
            try {
                val status = data.getBooleanExtra("isTrue", false)

                if (status) {
                    Log.e("TODO", "onActivityResult "+ORDER_ID);
                    refreshData();
                }
            } catch (ex: Exception) {
            }

        }

    }
    /**
     * Runs when the pager changes visibility; it reloads only when the fragment becomes visible
     * and an order id is known.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser  && ORDER_ID.length>0) {
            Log.e("TODO", "setUserVisibleHint "+ORDER_ID);
            refreshData();
        }
    }
    /**
     * Clearing first removes the old rows while the request is running. The progress check keeps a
     * second dialog from stacking when refreshes overlap.
     */
    private fun refreshData() {
        categoryList?.clear()
        categoryName?.clear()
        categoryList?.clear()
        adapter?.notifyDataSetChanged()

        if (!Utilities.isProgressShowing()) {
            showProccessDialog(requireActivity())
        }
        presenter.getOrdersListsType(ORDER_ID, mutableListOf("1"))
    }
    /**
     * Does nothing unless the fragment is resumed, and it is also a no-op before the first load
     * because the adapter is still null.
     */
    fun search(text: String) {
        if(isResumed) {
            adapter?.filter?.filter(text)
        }
    }
    /**
     * Runs even when success is false, so the loading dialog always closes; the language read here
     * picks between English and Arabic titles for every item.
     */
    override fun onGetOrderItemStatusSuccess(productDetailsModel: ItemsModel) {
        loadingView?.dismiss()
        val lang = PreferenceManager.getString("APP_LANGUAGE")
        if (productDetailsModel.success) {

            // Counts go to the host before the list is checked, so the header updates even when
            // there are no to-do items.
            someEventListener?.someEvent(productDetailsModel.details.to_do_items_count,productDetailsModel.details.in_review_items_count,productDetailsModel.details.done_items_count,
                    productDetailsModel.details.order_number, productDetailsModel.details.delivery_date
            )


                if(productDetailsModel.details.items.isNotEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.toDoRecycler).visibility = View.VISIBLE
                    categoryList?.clear()
                    categoryName?.clear()
                    if (productDetailsModel.details.items.size > 0) {
                        for (i in productDetailsModel.details.items.indices) {
                            val categoryTitle = if (lang.equals("en", ignoreCase = true)) {
                                // Throws if an item has no category or no title in the chosen
                                // language.
                                productDetailsModel.details.items[i].category?.title_en!!
                            } else {
                                productDetailsModel.details.items[i].category?.title_ar!!
                            }
                            // Keeps only the first occurrence of each title; for example, items A
                            // (Fruit), B (Dairy) and C (Fruit) give ["Fruit", "Dairy"].
                            if (!categoryName!!.contains(categoryTitle)) {
                                categoryName?.add(categoryTitle)
                            }
                        }
                    }
                    // For each title, scans every item again and collects the matches; continuing
                    // the example, Fruit gets [A, C] and Dairy gets [B], which makes two rows.
                    for (x in categoryName!!.indices) {
                        val itemList = ArrayList<ItemX>()
                        if (productDetailsModel.details.items.size - 1 >= 0)
                            for (z in 0..productDetailsModel.details.items.size - 1) {
                                val categoryTitle = if (lang.equals("en", ignoreCase = true)) {
                                    productDetailsModel.details.items[z].category?.title_en!!
                                } else {
                                    productDetailsModel.details.items[z].category?.title_ar!!
                                }
                                if (categoryName?.get(x).equals(categoryTitle, ignoreCase = true)) {
                                    itemList.add(productDetailsModel.details.items[z])
                                }
                            }
                        categoryList!!.add(DoneModel(categoryName!![x], itemList, 0))
                    }
                    // A new adapter is built on every load, so its listener uses this response's
                    // items when it resolves product ids.
                    adapter = ToDoParentAdapter(context, categoryList as ArrayList<DoneModel>)
                    requireView().findViewById<RecyclerView>(R.id.toDoRecycler).adapter = adapter
                    adapter?.setOnItemClickListener(object :
                            ToDoParentAdapter.OnItemClickListener {

                        // The first item with that product id is opened.
                        override fun onClick(productId: Int, v: View) {
                            // Guards the tapped view against a quick second tap before the screen
                            // opens.
                            preventTwoClick(v)
                            when (v.id) {
                                // The found button opens the barcode scanner with mode 1; any
                                // other view in the row opens the product details screen instead.
                                R.id.foundBtn -> {
                                    if (productDetailsModel.details.items.size > 0)
                                        for (i in productDetailsModel.details.items.indices) {
                                            if (productDetailsModel.details.items[i].product_id == productId) {
                                                ScreenManager.startScanBarcodeActivity(context as PickingOrderActivity,ORDER_ID, productDetailsModel.details.items[i], 1, this@ToDoFragment)
                                                break
                                            }
                                        }
                                }
                                else -> if (productDetailsModel.details.items.size > 0) {
                                    for (i in productDetailsModel.details.items.indices) {
                                        if (productDetailsModel.details.items[i].product_id == productId) {
                                            ScreenManager.startProductDetailsActivity(
                                                    context as PickingOrderActivity,
                                                    ORDER_ID,
                                                    productDetailsModel.details.items[i],
                                                    this@ToDoFragment
                                            )
                                            break
                                        }
                                    }
                                }
                            }
                        }

                        override fun notFoundClick(
                                productId: Int,
                                v: View,
                                sellingUom_en: String,
                                selectedProduct: ItemX
                        ) {
                            preventTwoClick(v)
                            // Items flagged call_me first show a popup with two buttons. Both
                            // buttons send the same status change, and only the second one also
                            // asks for the replacements screen afterwards.
                            if (selectedProduct.call_me) {
                                showAlertReplacementPopUp(
                                        context as PickingOrderActivity,
                                        OnClickButton {
                                            presenterChangeStatus.ChangeProductStatus(
                                                    context as PickingOrderActivity,
                                                    ORDER_ID,
                                                    productId.toString(),
                                                    if (sellingUom_en.equals(
                                                                    "K.G",
                                                                    ignoreCase = true
                                                            )
                                                    ) "7" else "3",
                                                    selectedProduct.quantity ?: "1"
                                            )
                                        },
                                        OnClickButton {
                                            // Recorded before the request so that
                                            // onChangeProductStatusSuccess knows which product to
                                            // pass to the replacements screen.
                                            this@ToDoFragment.shouldOpenReplacementsActivity =
                                                    true
                                            this@ToDoFragment.mSelectedProduct =
                                                    selectedProduct
                                            presenterChangeStatus.ChangeProductStatus(
                                                    context as PickingOrderActivity,
                                                    ORDER_ID,
                                                    productId.toString(),
                                                    if (sellingUom_en.equals(
                                                                    "K.G",
                                                                    ignoreCase = true
                                                            )
                                                    ) "7" else "3",
                                                    selectedProduct.quantity ?: "1"
                                            )
                                        })
                            } else {


                                // Items without call_me are marked at once, with no popup.
                                presenterChangeStatus.ChangeProductStatus(
                                        context as PickingOrderActivity,
                                        ORDER_ID,
                                        productId.toString(),
                                        if (sellingUom_en.equals(
                                                        "K.G",
                                                        ignoreCase = true
                                                )
                                        ) "7" else "3",
                                        selectedProduct.quantity ?: "1"
                                )
                            }
                        }
                    })
                }else
                {
                    // An empty response only hides the list; categoryList is already empty because
                    // refreshData cleared it.
                    requireView().findViewById<RecyclerView>(R.id.toDoRecycler).visibility = View.GONE
                }
        }
    }

    /**
     * Failures and unsuccessful responses leave the list as it is, and drop the replacements
     * screen a popup asked for.
     */
    override fun onChangeProductStatusSuccess(deafultModel: DeafultModel) {
        // The reload is started before the replacements screen opens, and the code does not wait
        // for it to finish.
        if (deafultModel.success) {
            if (!Utilities.isProgressShowing()) {
                showProccessDialog(requireActivity())
            }
            presenter.getOrdersListsType(ORDER_ID, mutableListOf("1"))
            if (shouldOpenReplacementsActivity && mSelectedProduct != null) {
                val activity = context as PickingOrderActivity
                ScreenManager.startProductReplacementsActivity(
                        activity,
                        ORDER_ID,
                        mSelectedProduct!!,
                        this
                )
                // Cleared right after use so a later status change does not open the screen again.
                shouldOpenReplacementsActivity = false
                mSelectedProduct = null
            }
        } else {
            shouldOpenReplacementsActivity = false
            mSelectedProduct = null
        }
    }

    /**
     * Shows a generic error toast; the list stays unchanged and no reload is started.
     */
    override fun onChangeProductStatusFailed(message: Throwable) {
        shouldOpenReplacementsActivity = false
        mSelectedProduct = null
        Toasty.error(requireContext(), getString(R.string.somthing_wrong), Toasty.LENGTH_SHORT, true).show()
    }

    /**
     * Required by the contract but unused here, so it does nothing.
     */
    override fun onConfirmReplacementsSuccess(success: Boolean) {
    }

    /**
     * Also a required no-op; replacement confirmation is not handled on this screen.
     */
    override fun onConfirmReplacementsFailed() {
    }

}
