package com.privadex.speedipicker.fragments

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.itextpdf.text.BaseColor
import com.itextpdf.text.Chunk
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfWriter
import com.itextpdf.text.pdf.draw.LineSeparator
import com.itextpdf.text.pdf.draw.VerticalPositionMark
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.privadex.speedipicker.R
import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.adapter.HistoryAdapter
import com.privadex.speedipicker.adapter.PdfDocumentAdapter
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

import es.dmoral.toasty.Toasty

import java.io.File
import java.io.FileOutputStream

class HistoryFragment : Fragment(), OrdersContract.View, OrderDetailsContract.View {
    var adapter: HistoryAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    val file_name = "picker_pdf.pdf"
    val presenterOrderDetails = OrderDetailsPresenter(context, this)
    val presenter = OrdersPresenter(context, this)
    var productListData: MutableList<HistoryModel>? =
        java.util.ArrayList()
    var ItemListPending: ArrayList<Detail>? =
        ArrayList()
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
        // onGetHistoryOrdersListsSuccess appends to this list, so it is emptied before each fetch.
        productListData?.clear()
        Utilities.showProccessDialog(context as MainActivity)
        presenter.getHistoryOrdersLists()

        // The listener callbacks are empty, so this only raises the storage prompt early.
        // onGetOrderDetailsSuccess checks the permission again before writing.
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

    override fun onGetOrderslListsFailed(message: String) {
        // If the view is already gone, the !! calls throw and the catch drops the exception, so a
        // late failure callback cannot crash.
        try {
            if (Utilities.isProgressShowing()) {
                Utilities.dismissProccessDialog();
            }
            view?.findViewById<RecyclerView>(R.id.orderRecycler)!!.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.no_data)!!.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    override fun onGetHistoryOrdersListsSuccess(response: HistoryOrderModel) {
        // Dismissed only when showing, so calling this when no dialog is open does nothing.
        if (Utilities.isProgressShowing()) {
            Utilities.dismissProccessDialog();
        }
        // An empty details list shows the no_data layout, and in that case no adapter is set.
        if (response.details.size !== 0) {
            view?.findViewById<RecyclerView>(R.id.orderRecycler)!!.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.no_data)!!.visibility = View.GONE

            ItemListPending =
                    ArrayList()
            ItemListDone =
                    ArrayList()

            // Every detail goes into ItemListDone and ItemListPending stays empty, so the list
            // shows one section built from all returned orders.
            response.details.size.let {

                for (i in 0..it - 1) {
                    ItemListDone?.add(response.details[i])
                }
            }


            // The section is appended, not replacing earlier ones. Clearing productListData in
            // onViewCreated keeps a reload from showing the section twice.
            productListData?.add(
                HistoryModel(
                    resources.getString(R.string.done_orders),
                    ItemListDone as List<Detail>,
                    1,
                )
            )


            adapter = HistoryAdapter(context, productListData!!)

            view?.findViewById<RecyclerView>(R.id.orderRecycler)!!.adapter = adapter
            adapter?.setOnItemClickListener(object : HistoryAdapter.OnItemClickListener {
                // postion is compared against details[i].id below and sent as the order id to
                // GetOrderDetails, so it carries an order id and not a list index.
                override fun onClick(postion: Int, view: View) {

                    Utilities.preventTwoClick(view)

                    if (view.id == R.id.printer) {

                        Utilities.showProccessDialog(context as MainActivity)
                        presenterOrderDetails.GetOrderDetails("" + postion)
                    } else {
                        response.details.size.let {

                            for (i in 0..it - 1) {
                                // No break follows a match, so an id that appears twice starts one
                                // screen per match.
                                if (response.details[i].id == postion) {
                                    // Status 6 opens the pending-order screen. Every other status
                                    // opens the print screen with false as its third argument.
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
     * The PDF is written only after the permission is granted. The progress dialog is closed at
     * the end of createPDFFile.
     */
    override fun onGetOrderDetailsSuccess(productDetailsModel: OrderDetailsModel) {
        Dexter.withActivity(context as MainActivity)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {

                    createPDFFile(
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

                }

            }).check()
    }

    override fun onGetOrderDetailsFailed() {
        if (Utilities.isProgressShowing()) {
            Utilities.dismissProccessDialog();
        }
    }

    override fun onGetOrderItemStatusSuccess(productDetailsModel: ItemsModel) {
        if (Utilities.isProgressShowing()) {
            Utilities.dismissProccessDialog();
        }
    }

    private fun createPDFFile(path: String, productDetailsModel: OrderDetailsModel) {
        // Removes any earlier export so each export writes a fresh file at the same path. printPdf
        // reads from that same path.
        if (File(path).exists()) File(path).delete();
        try {

            val document = Document()
            PdfWriter.getInstance(document, FileOutputStream(path))

            document.open()

            // iText applies a page size set after open() from the next page on. Document() already
            // starts with A4, so the first page matches.
            document.pageSize = PageSize.A4
            document.addCreationDate()
            document.addAuthor("Picker")
            document.addCreator("Name")

            //Font Settings
            val colorAccent = BaseColor(0, 153, 204, 255)
            val fontSize = 20.0f
            // custom font
            // must read from assets
            val fontName = BaseFont.createFont("assets/fonts/roboto_regular.ttf", "UTF-8", true)

            // create Title
            // then center it
            // add to document
            val titleStyle = Font(fontName, 36.0f, Font.NORMAL, BaseColor.BLACK)
            addNewItem(document, "Order Details", Element.ALIGN_CENTER, titleStyle)

            val orderNumberstyle = Font(fontName, fontSize, Font.NORMAL, colorAccent)
            addNewItem(document, "Order No:", Element.ALIGN_LEFT, orderNumberstyle)
            val orderNumberValueStyle = Font(fontName, 26.0f, Font.NORMAL, BaseColor.BLACK)
            addNewItem(
                document,
                "#" + productDetailsModel.details.order_number,
                Element.ALIGN_LEFT,
                orderNumberValueStyle
            )

            addLineSeprator(document)

            addNewItem(document, "Delivery Date:", Element.ALIGN_LEFT, orderNumberstyle)
            addNewItem(
                document,
                productDetailsModel.details.delivery_date,
                Element.ALIGN_LEFT,
                orderNumberValueStyle
            )

            addLineSpace(document)

            addNewItem(document, "Product Details", Element.ALIGN_CENTER, titleStyle)
            addLineSeprator(document)

            productDetailsModel.details.summary.items.size.let {
                for (i in 0..it - 1) {
                    // Each item takes two rows. The first holds the name on the left and an empty
                    // right side.
                    addNewItemWithLeftAndRight(
                        document,
                        productDetailsModel.details.summary.items[i].name_en!!,
                        "",
                        titleStyle,
                        orderNumberValueStyle
                    )
                    // The left side reads quantity, then " * ", then original_price, e.g. "2 *
                    // 5.00", and total_price sits on the right. A null field makes !! throw, and
                    // the catch below then skips the toast and printing.
                    addNewItemWithLeftAndRight(
                        document,
                        productDetailsModel.details.summary.items[i].quantity!! + " * " + productDetailsModel.details.summary.items[i].original_price!!,
                        productDetailsModel.details.summary.items[i].total_price!!,
                        titleStyle,
                        orderNumberValueStyle
                    )

                    addLineSeprator(document)
                }
            }




            addLineSpace(document)
            addLineSpace(document)
            // For example, total_amount 42.5 gives "42.5" followed by a space and the R.string.sr
            // text.
            addNewItemWithLeftAndRight(
                document,
                "Total",
                productDetailsModel.details.summary.total_amount
                    .toString() + " " + (context as MainActivity).resources.getString(R.string.sr),
                titleStyle,
                orderNumberValueStyle
            )
            // Closing flushes and completes the file. printPdf reads it from disk, so it must run
            // after this.
            document.close()

            Toasty.success(context as MainActivity, (context as MainActivity).resources.getString(R.string.success), Toast.LENGTH_SHORT, true).show()

            printPdf()
            if (Utilities.isProgressShowing()) {
                Utilities.dismissProccessDialog();
            }
        } catch (e: java.lang.Exception) {
            Log.e("ErrorDoc", "" + e.message)
        }

    }

    private fun printPdf() {

        val printManager = (context as MainActivity).getSystemService(Context.PRINT_SERVICE) as PrintManager
        try {

            val printAdapter = PdfDocumentAdapter(context as MainActivity,
                Common.getAppPath(context as MainActivity) + file_name
            )

            // "Document" becomes the print job name, and empty attributes let the print dialog
            // choose the settings.
            printManager.print("Document", printAdapter, PrintAttributes.Builder().build())
        } catch (e: java.lang.Exception) {
            Log.e("ErrorPrint", "" + e.message)
        }
    }


    private fun addNewItemWithLeftAndRight(
            document: Document,
            textLeft: String?,
            textRight: String?,
            textLeftStyle: Font?,
            textRightStyle: Font?
    ) {
        val textLeftChunk = Chunk(textLeft, textLeftStyle)
        val textRightChunk = Chunk(textRight, textRightStyle)
        val p = Paragraph(textLeftChunk)
        // The VerticalPositionMark chunk pushes the text after it to the right margin, so both
        // strings share one line.
        p.add(Chunk(VerticalPositionMark()))
        p.add(textRightChunk)
        document.add(p)
    }

    /**
     * The blank paragraphs before and after keep the rule from touching the text around it.
     */
    private fun addLineSeprator(document: Document) {
        val lineSeparator = LineSeparator()
        // An alpha of 68 out of 255 draws the rule as a faint, partly transparent line.
        lineSeparator.lineColor = BaseColor(0, 0, 0, 68)
        addLineSpace(document)
        document.add(Chunk(lineSeparator))
        addLineSpace(document)
    }

    private fun addLineSpace(document: Document) {
        // An empty paragraph adds one blank line of vertical space.
        document.add(Paragraph(""))
    }

    private fun addNewItem(
            document: Document,
            text: String?,
            align: Int,
            style: Font?
    ) {
        val chunk = Chunk(text, style)
        val p = Paragraph(chunk)
        p.alignment = align

        document.add(p)
    }

}
