/*
 * Shows the picker's order history in a RecyclerView and turns a tap on an order into either a PDF
 * or a new screen. When the view is created it clears the list, shows a progress dialog, asks
 * OrdersPresenter for the history and raises the storage permission prompt. The history callback
 * puts every returned order into one HistoryModel group, gives that group to a new HistoryAdapter
 * and attaches the click handling. A printer tap fetches order details through
 * OrderDetailsPresenter, whose success callback writes the PDF only once storage permission is
 * granted. The failure callbacks close the progress dialog, and the history failure also swaps the
 * list for the no_data panel.
 */
package com.privadex.speedipicker.fragments

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.privadex.speedipicker.R
import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.adapter.HistoryAdapter
import com.privadex.speedipicker.contracts.OrderDetailsContract
import com.privadex.speedipicker.contracts.OrdersContract
import com.privadex.speedipicker.models.CancellationReasonModel
import com.privadex.speedipicker.models.Detail
import com.privadex.speedipicker.models.HistoryModel
import com.privadex.speedipicker.models.HistoryOrderModel
import com.privadex.speedipicker.models.ItemsModel
import com.privadex.speedipicker.models.OrderDetailsModel
import com.privadex.speedipicker.models.OrdersModel
import com.privadex.speedipicker.presenters.OrderDetailsPresenter
import com.privadex.speedipicker.presenters.OrdersPresenter
import com.privadex.speedipicker.utils.Common
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities



/**
 * Implements both contract views, so this fragment is passed as the view to both presenters it
 * creates.
 */
class HistoryFragment : Fragment(), OrdersContract.View, OrderDetailsContract.View {
    var adapter: HistoryAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Appended to Common.getAppPath to form the PDF destination, so every printed order uses this
     * same file name.
     */
    val file_name = "picker_pdf.pdf"
    /**
     * Takes this fragment as its OrderDetailsContract.View, and the printer click calls
     * GetOrderDetails on it.
     */
    val presenterOrderDetails = OrderDetailsPresenter(context, this)
    val presenter = OrdersPresenter(context, this)
    /**
     * Holds the groups handed to HistoryAdapter. It is a field, so it outlives the view, and each
     * successful history load appends one more group to it.
     */
    var productListData: MutableList<HistoryModel>? =
        java.util.ArrayList()
    var ItemListPending: ArrayList<Detail>? =
        ArrayList()
    /**
     * Refilled on each successful history load with every returned detail, then wrapped as the
     * done group.
     */
    var ItemListDone: ArrayList<Detail>? =
        ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_history, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linearLayoutManager = LinearLayoutManager(activity)
        this.view?.findViewById<RecyclerView>(R.id.orderRecycler)!!.layoutManager = linearLayoutManager
        // Without this clear, creating the view again would stack a second done group on the one
        // left from the earlier load.
        productListData?.clear()
        // The dialog stays up until onGetHistoryOrdersListsSuccess or onGetOrderslListsFailed
        // dismisses it.
        Utilities.showProccessDialog(context as MainActivity)
        presenter.getHistoryOrdersLists()

        // The listener callbacks only go on with the request, so this raises the storage prompt
        // early. onGetOrderDetailsSuccess checks the permission again before writing.
        Dexter.withActivity(context as MainActivity)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                }

                override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest?,
                        token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }

            }).check()

    }
    override fun getCancellationReasonsSuccess(cancellationReasonsList: List<CancellationReasonModel>) {
        TODO("Not yet implemented")
    }

    override fun failedToGetCancellationReasons(message: Throwable?) {
        TODO("Not yet implemented")
    }
    override fun onConfirmReplacementsSuccess(success: Boolean) {
    }

    override fun onConfirmReplacementsFailed() {
    }

    override fun onGetOrdersListsSuccess(response: OrdersModel) {
    }

    /**
     * Any exception inside the try is swallowed, such as one from !! when the view is already
     * gone.
     */
    override fun onGetOrderslListsFailed(message: String) {
        try {
            if (Utilities.isProgressShowing()) {
                Utilities.dismissProccessDialog();
            }
            view?.findViewById<RecyclerView>(R.id.orderRecycler)!!.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.no_data)!!.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * Example: a response with three details gives ItemListDone three entries and adds one
     * HistoryModel titled with done_orders and the value 1. An empty response skips all of that
     * and shows the no_data panel instead.
     */
    override fun onGetHistoryOrdersListsSuccess(response: HistoryOrderModel) {
        if (Utilities.isProgressShowing()) {
            Utilities.dismissProccessDialog();
        }
        if (response.details.size != 0) {
            view?.findViewById<RecyclerView>(R.id.orderRecycler)!!.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.no_data)!!.visibility = View.GONE

            ItemListPending =
                    ArrayList()
            ItemListDone =
                    ArrayList()

            // The range 0..size-1 copies every detail in order. The list is never empty here
            // because the size check above has passed.
            response.details.size.let {

                for (i in 0..it - 1) {
                    ItemListDone?.add(response.details[i])
                }
            }


            // This appends instead of replacing, so only the clear in onViewCreated stops the
            // groups from growing.
            productListData?.add(
                HistoryModel(
                    resources.getString(R.string.done_orders),
                    ItemListDone as List<Detail>,
                    1,
                )
            )


            // A new adapter is built on each success, so the click listener below has to be
            // attached again each time.
            adapter = HistoryAdapter(context, productListData!!)

            view?.findViewById<RecyclerView>(R.id.orderRecycler)!!.adapter = adapter
            adapter?.setOnItemClickListener(object : HistoryAdapter.OnItemClickListener {
                // orderId is compared against details[i].id below and sent to GetOrderDetails.
                override fun onClick(orderId: Int, view: View) {

                    // Passed the tapped view itself, so that button is held against an immediate
                    // second tap before either branch runs.
                    Utilities.preventTwoClick(view)

                    if (view.id == R.id.printer) {

                        Utilities.showProccessDialog(context as MainActivity)
                        // The id is made into a string by concatenation, for example 42 becomes
                        // "42". The dialog shown just above is dismissed in
                        // onGetOrderDetailsFailed.
                        presenterOrderDetails.GetOrderDetails("" + orderId)
                    } else {
                        // Scans the details captured from this same response. A detail whose id
                        // matches with status 6 opens the pending screen; any other status opens
                        // the print screen with false. If no id matches, nothing opens.
                        response.details.size.let {

                            for (i in 0..it - 1) {
                                if (response.details[i].id == orderId) {
                                    if (response.details[i].status == 6) {
                                        ScreenManager.startOrderPendingActivity(
                                            context as MainActivity,
                                            response.details[i].id.toString()
                                        )
                                    } else {
                                        ScreenManager.startPrintActivity(
                                            context as MainActivity,
                                            response.details[i].id.toString(),
                                            false
                                        )
                                    }
                                }
                            }
                        }

                    }
                }
            })
        } else {
            view?.findViewById<RecyclerView>(R.id.orderRecycler)!!.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.no_data)!!.visibility = View.VISIBLE
        }

    }

    /**
     * Checks storage permission again before writing. On a grant, the PDF goes to the app path
     * plus file_name, built from the fetched details. On a denial nothing is written and no
     * message is shown.
     */
    override fun onGetOrderDetailsSuccess(productDetailsModel: OrderDetailsModel) {
        Dexter.withActivity(context as MainActivity)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {

                    Common.createPDFFile(
                        context as MainActivity,
                        Common.getAppPath(context as MainActivity) + file_name,
                        productDetailsModel
                    )
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                }

                override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest?,
                        token: PermissionToken?
                ) {
                    // The request goes on to the system's prompt; a token left alone would hold
                    // every later storage check.
                    token?.continuePermissionRequest()
                }

            }).check()
    }

    /**
     * Only dismisses the dialog raised by the printer tap; the list and panels stay as they were.
     */
    override fun onGetOrderDetailsFailed() {
        if (Utilities.isProgressShowing()) {
            Utilities.dismissProccessDialog();
        }
    }

    /**
     * Only dismisses the progress dialog if it is showing; the returned items are not used here.
     */
    override fun onGetOrderItemStatusSuccess(productDetailsModel: ItemsModel) {
        if (Utilities.isProgressShowing()) {
            Utilities.dismissProccessDialog();
        }
    }

}
