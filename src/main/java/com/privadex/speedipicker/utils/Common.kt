/*
 * Builds an order receipt as a PDF with iText and hands it to the Android print service.
 * createPDFFile deletes any old file at the path, lays out each copy through the private helpers,
 * closes the document, shows a success toast, calls printPdf, and closes the shared progress
 * dialog if it is showing. getAppPath gives a folder callers can use to build that path. Any
 * exception while writing is only logged. In that case there is no toast and no print, and the
 * progress dialog is not closed here.
 */
package com.privadex.speedipicker.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import android.print.PrintAttributes
import android.print.PrintManager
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
import com.privadex.speedipicker.R
import com.privadex.speedipicker.adapter.PdfDocumentAdapter
import com.privadex.speedipicker.models.OrderDetailsModel
import es.dmoral.toasty.Toasty
import java.io.File
import java.io.FileOutputStream

object Common {

    /**
     * The app's own files folder (external when there is one), ending in a separator.
     */
    fun getAppPath(context: Context): String {
        // getExternalFilesDir(null) returns null when external storage is not available, and the
        // internal filesDir is used instead.
        return (context.getExternalFilesDir(null) ?: context.filesDir).path + File.separator
    }

    /**
     * Writes the order as a PDF at path with iText (header, two lines per item, the total), one
     * copy after another on new pages, then prints it.
     */
    fun createPDFFile(context: Context, path: String, productDetailsModel: OrderDetailsModel, copies: Int = 1) {
        // A file left from an earlier print is deleted before the writer opens a new stream on the
        // same path.
        if (File(path).exists()) File(path).delete();
        try {

            val document = Document()
            PdfWriter.getInstance(document, FileOutputStream(path))

            document.open()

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
            // Every copy after the first starts on a new page, so copies = 3 repeats the same
            // content three times, each copy beginning on its own page. A copies value of 0 or
            // less adds no content at all.
            for (copy in 0 until copies) {
                if (copy > 0) document.newPage()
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

                // Each item takes two rows. The first is its English name. The second has
                // "quantity * original_price" on the left and total_price on the right, for
                // example "2 * 5.50" and "11.00". If any of those four fields is null, the !!
                // throws, the catch is reached, and no PDF is printed.
                productDetailsModel.details.summary.items.size.let {
                    for (i in 0..it - 1) {
                        addNewItemWithLeftAndRight(
                            document,
                            productDetailsModel.details.summary.items[i].name_en!!,
                            "",
                            titleStyle,
                            orderNumberValueStyle
                        )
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
                // total_amount is turned into text and followed by a space and the R.string.sr
                // string.
                addNewItemWithLeftAndRight(
                    document,
                    "Total",
                    productDetailsModel.details.summary.total_amount
                        .toString() + " " + context.resources.getString(R.string.sr),
                    titleStyle,
                    orderNumberValueStyle
                )
            }
            document.close()

            // The success toast appears before the print dialog opens.
            Toasty.success(context, context.resources.getString(R.string.success), Toast.LENGTH_SHORT, true).show()

            printPdf(context, path)
            // The dialog is closed only on this success path.
            if (Utilities.isProgressShowing()) {
                Utilities.dismissProccessDialog();
            }
        } catch (e: java.lang.Exception) {
            Log.e("ErrorDoc", "" + e.message)
        }

    }

    fun printPdf(context: Context, path: String) {

        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        try {

            // PdfDocumentAdapter is given the path of the file just closed. The print job is named
            // "Document" and uses default print attributes. A failure is logged and nothing is
            // shown to the user.
            val printAdapter = PdfDocumentAdapter(context, path)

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
        // The VerticalPositionMark chunk acts as glue: it pushes the following chunk to the right
        // margin, so the left and right texts share one line.
        p.add(Chunk(VerticalPositionMark()))
        p.add(textRightChunk)
        document.add(p)
    }

    private fun addLineSeprator(document: Document) {
        val lineSeparator = LineSeparator()
        // The colour is black with alpha 68 out of 255, which gives a faint line. Empty paragraphs
        // are added above and below it for spacing.
        lineSeparator.lineColor = BaseColor(0, 0, 0, 68)
        addLineSpace(document)
        document.add(Chunk(lineSeparator))
        addLineSpace(document)
    }

    private fun addLineSpace(document: Document) {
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
        // The alignment applies to the whole paragraph. Callers pass ALIGN_CENTER for titles and
        // ALIGN_LEFT for labels and values.
        p.alignment = align

        document.add(p)
    }
}
