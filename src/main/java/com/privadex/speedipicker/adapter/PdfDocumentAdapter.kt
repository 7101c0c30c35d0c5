/*
 * Prints an existing file by handing its bytes to the Android print framework. onLayout reports a
 * document with an unknown page count. onWrite then copies the file at path, unchanged, into the
 * descriptor the framework provides and reports all pages written. Failures are passed to
 * onWriteFailed and logged, and both streams are closed whether the copy succeeds or not.
 */
package com.privadex.speedipicker.adapter

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.util.Log

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class PdfDocumentAdapter(context: Context, path: String) :
    PrintDocumentAdapter() {

    internal var path: String = ""
    internal var context: Context? = null

    init {
        this.context = context
        this.path = path
    }

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback?,
        extras: Bundle?
    ) {
        if (cancellationSignal!!.isCanceled()) {
            callback?.onLayoutCancelled()
        } else {
            val pdi = PrintDocumentInfo.Builder("file name")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build()
            // Passing true tells the framework the content changed, which happens whenever the new
            // attributes differ from the old ones.
            callback?.onLayoutFinished(pdi, newAttributes != oldAttributes)

        }

    }

    override fun onWrite(
        pageRange: Array<PageRange>?,
        parcelFileDescriptor: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        writeResultCallback: WriteResultCallback?
    ) {
        var input: InputStream? = null
        var output: OutputStream? = null
        try {

            input = FileInputStream(File(path))
            output = FileOutputStream(parcelFileDescriptor?.fileDescriptor)
            // The cancel check runs after both streams are opened, so a missing file is reported
            // as a failure even if printing was cancelled.
            if (cancellationSignal!!.isCanceled()) {
                writeResultCallback?.onWriteCancelled()
            } else {

                // The whole file is copied whatever pageRange was asked for, which is why
                // ALL_PAGES is reported.
                input.copyTo(output)
                writeResultCallback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        } catch (e: Exception) {
            // Any exception, for example a missing file at path, ends the write as a failure with
            // its message.
            writeResultCallback?.onWriteFailed(e.message)
            Log.e("ErrorAdapt", e.message + "")
        } finally {
            // Each close has its own try, so a failure closing the input still lets the output be
            // closed.
            try {
                input?.close()
            } catch (ignored: IOException) {

            }

            try {
                output?.close()
            } catch (ignored: IOException) {

            }

        }

    }
}
