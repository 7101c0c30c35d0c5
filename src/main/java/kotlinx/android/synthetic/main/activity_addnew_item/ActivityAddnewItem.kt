/*
 * Each property calls findViewById on every read, typed by its declaration, so it only works once
 * setContentView has set this layout.
 */
package kotlinx.android.synthetic.main.activity_addnew_item

import android.app.Activity
import android.view.SurfaceView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.privadex.speedipicker.R

// Views of activity_addnew_item that AddnewItemActivity reads (stands in for the kotlin-android-extensions plugin).
val Activity.barcodeBtn: Button get() = findViewById(R.id.barcodeBtn)
/**
 * The same name and id are declared in other layout packages; the import alone picks which one is
 * used.
 */
val Activity.closeBtn: ImageView get() = findViewById(R.id.closeBtn)
val Activity.productImg: ImageView get() = findViewById(R.id.productImg)
val Activity.productNameTv: TextView get() = findViewById(R.id.productNameTv)
val Activity.quentityTv: TextView get() = findViewById(R.id.quentityTv)
val Activity.surfaceView: SurfaceView get() = findViewById(R.id.surfaceView)
