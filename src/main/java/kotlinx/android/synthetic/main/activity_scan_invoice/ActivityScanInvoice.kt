package kotlinx.android.synthetic.main.activity_scan_invoice

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.privadex.speedipicker.R

// Views of activity_scan_invoice that ScanInvoiceActivity reads (stands in for the kotlin-android-extensions plugin).
// The clicked views keep the ids ScanInvoiceActivity.onClick compares; the others keep the ids of ActivityScanInvoiceBinding.
val Activity.closeBtn: ImageView get() = findViewById(R.id.close_btn)
val Activity.priceInvoice: TextView get() = findViewById(R.id.priceInvoice)
val Activity.inviceTv: TextView get() = findViewById(R.id.inviceTv)
val Activity.finishBtn: Button get() = findViewById(R.id.finishBtn)
val Activity.printTv: Button get() = findViewById(R.id.printTv)
val Activity.tvScannedInvoice: TextView get() = findViewById(R.id.tv_scanned_invoice)
val Activity.tvScannedPrice: TextView get() = findViewById(R.id.tv_scanned_price)
