/*
 * Loads one order's details through OrderDetailsPresenter as soon as the screen opens, with the
 * progress dialog shown. A successful response is stored in orderDetailsModel, bound to the layout
 * and shown as the item list, item count and total. printBtn uses that stored model, so printing
 * does nothing until the details have arrived. isCanceled, taken from the intent, decides whether
 * closing finishes the screen or returns to the main screen.
 */
package com.privadex.speedipicker.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.privadex.speedipicker.R
import com.privadex.speedipicker.adapter.CompletedItemAdapter
import com.privadex.speedipicker.contracts.OrderDetailsContract
import com.privadex.speedipicker.databinding.ActivityPrintBinding
import com.privadex.speedipicker.models.ItemsModel
import com.privadex.speedipicker.models.OrderDetailsModel
import com.privadex.speedipicker.presenters.OrderDetailsPresenter
import com.privadex.speedipicker.utils.Common
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities
import com.privadex.speedipicker.utils.extentions.setAppLanguage

/**
 * Shows a finished (or cancelled) order, its items and total, and prints it: printBtn writes the
 * order as a PDF, numberCopy copies, and hands it to the print framework. Closing a cancelled
 * order's print screen goes back to the orders.
 */
class PrintActivity : AppCompatActivity(), OrderDetailsContract.View {
    val presenter = OrderDetailsPresenter(this, this)
    lateinit var binding: ActivityPrintBinding
    /**
     * The PDF path is Common.getAppPath plus this fixed name.
     */
    val file_name = "picker_pdf.pdf"
    var orderId = ""
    var isCanceled = false
    /**
     * Null until a successful details response; printBtn checks it before creating the PDF.
     */
    var orderDetailsModel: OrderDetailsModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppLanguage()
        // DataBindingUtil is used because the layout declares the product variable set in
        // onGetOrderDetailsSuccess.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_print)

        // The order id is required; a missing extra makes !! throw.
        orderId = intent.getStringExtra("ORDER_ID")!!
        isCanceled = intent.getBooleanExtra("isCanceled", false)
        binding.itemsRecycler.layoutManager = LinearLayoutManager(this)

        binding.closeBtn.setOnClickListener {
            if (isCanceled) ScreenManager.startMainActivity(this) else finish()
        }
        binding.printBtn.setOnClickListener {
            Utilities.preventTwoClick(binding.printBtn)
            // An empty or unreadable number prints one copy.
            val copies = binding.numberCopy.text.toString().toIntOrNull() ?: 1
            if (orderDetailsModel != null) {
                Common.createPDFFile(this, Common.getAppPath(this) + file_name, orderDetailsModel!!, copies)
            }
        }

        Utilities.showProccessDialog(this)
        // The result arrives in onGetOrderDetailsSuccess, which fills the views and stores the
        // model for printing.
        presenter.GetOrderDetails(orderId)
    }

    override fun onGetOrderDetailsSuccess(productDetailsModel: OrderDetailsModel) {
        // An unsuccessful response leaves the views empty and the model null, so printing stays
        // inactive.
        if (productDetailsModel.success) {
            orderDetailsModel = productDetailsModel
            binding.product = productDetailsModel.details
            // The count is the number of item entries in the summary, not a sum of quantities.
            binding.itemsCount.text = productDetailsModel.details.summary.items.size.toString()
            binding.priceTotal.text =
                productDetailsModel.details.summary.total_amount + " " + resources.getString(R.string.sr)
            val adapter = CompletedItemAdapter(this, productDetailsModel.details.summary.items)
            adapter.setOnItemClickListener(object : CompletedItemAdapter.OnItemClickListener {
                override fun onClick(postion: Int, view: View) {
                }
            })
            // Setting the adapter last shows the list once the listener is attached.
            binding.itemsRecycler.adapter = adapter
        }
    }

    override fun onGetOrderDetailsFailed() {
    }

    override fun onGetOrderItemStatusSuccess(productDetailsModel: ItemsModel) {
    }

    override fun onConfirmReplacementsSuccess(success: Boolean) {
    }

    override fun onConfirmReplacementsFailed() {
    }
}
