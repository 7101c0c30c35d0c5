package com.privadex.speedipicker.utils

import android.content.Context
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
import java.io.File
import java.io.FileOutputStream

object Common {

    /**
     * The app's own files folder (external when there is one), ending in a separator.
     */
    fun getAppPath(context: Context): String {
        return (context.getExternalFilesDir(null) ?: context.filesDir).path + File.separator
    }

    /**
     * Writes the order to a PDF at path with iText: header, one two-line entry per item and the
     * total, repeated on a new page for each copy.
     */
    fun createPDFFile(context: Context, path: String, productDetailsModel: OrderDetailsModel, copies: Int) {
        if (File(path).exists()) File(path).delete()
        val document = Document()
        PdfWriter.getInstance(document, FileOutputStream(path))
        document.open()
        document.pageSize = PageSize.A4
        document.addCreationDate()
        document.addAuthor("Picker")
        document.addCreator("Name")

        val colorAccent = BaseColor(0, 153, 204, 255)
        val fontSize = 20.0f
        // read from the assets on the class path
        val fontName = BaseFont.createFont("assets/fonts/roboto_regular.ttf", "UTF-8", true)
        val titleStyle = Font(fontName, 36.0f, Font.NORMAL, BaseColor.BLACK)
        val orderNumberstyle = Font(fontName, fontSize, Font.NORMAL, colorAccent)
        val orderNumberValueStyle = Font(fontName, 26.0f, Font.NORMAL, BaseColor.BLACK)

        for (copy in 0 until copies) {
            if (copy > 0) document.newPage()
            addNewItem(document, "Order Details", Element.ALIGN_CENTER, titleStyle)
            addNewItem(document, "Order No:", Element.ALIGN_LEFT, orderNumberstyle)
            addNewItem(document, "#" + productDetailsModel.details.order_number, Element.ALIGN_LEFT, orderNumberValueStyle)
            addLineSeprator(document)
            addNewItem(document, "Delivery Date:", Element.ALIGN_LEFT, orderNumberstyle)
            addNewItem(document, productDetailsModel.details.delivery_date, Element.ALIGN_LEFT, orderNumberValueStyle)
            addLineSpace(document)
            addNewItem(document, "Product Details", Element.ALIGN_CENTER, titleStyle)
            addLineSeprator(document)
            for (item in productDetailsModel.details.summary.items) {
                addNewItemWithLeftAndRight(document, item.name_en!!, "", titleStyle, orderNumberValueStyle)
                addNewItemWithLeftAndRight(
                    document,
                    item.quantity!! + " * " + item.original_price!!,
                    item.total_price!!,
                    titleStyle,
                    orderNumberValueStyle
                )
                addLineSeprator(document)
            }
            addLineSpace(document)
            addLineSpace(document)
            addNewItemWithLeftAndRight(
                document,
                "Total",
                productDetailsModel.details.summary.total_amount + " " + context.resources.getString(R.string.sr),
                titleStyle,
                orderNumberValueStyle
            )
        }
        document.close()
    }

    /**
     * Hands the PDF at path to the print framework.
     */
    fun printPdf(context: Context, path: String) {
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        printManager.print("Document", PdfDocumentAdapter(context, path), PrintAttributes.Builder().build())
    }

    private fun addNewItemWithLeftAndRight(
        document: Document,
        textLeft: String?,
        textRight: String?,
        textLeftStyle: Font?,
        textRightStyle: Font?
    ) {
        val p = Paragraph(Chunk(textLeft, textLeftStyle))
        // pushes the right text to the right margin, on the same line
        p.add(Chunk(VerticalPositionMark()))
        p.add(Chunk(textRight, textRightStyle))
        document.add(p)
    }

    private fun addLineSeprator(document: Document) {
        val lineSeparator = LineSeparator()
        lineSeparator.lineColor = BaseColor(0, 0, 0, 68)
        addLineSpace(document)
        document.add(Chunk(lineSeparator))
        addLineSpace(document)
    }

    private fun addLineSpace(document: Document) {
        document.add(Paragraph(""))
    }

    private fun addNewItem(document: Document, text: String?, align: Int, style: Font?) {
        val p = Paragraph(Chunk(text, style))
        p.alignment = align
        document.add(p)
    }
}
