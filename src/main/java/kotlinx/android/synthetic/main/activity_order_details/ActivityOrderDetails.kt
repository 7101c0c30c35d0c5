/*
 * Each read repeats findViewById on the current content view and casts the result to the declared
 * type.
 */
package kotlinx.android.synthetic.main.activity_order_details

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privadex.speedipicker.R
import com.privadex.speedipicker.utils.SwipeButton

// Views of activity_order_details that OrderDetailsActivity reads (stands in for the kotlin-android-extensions plugin).
val Activity.closeBtn: ImageView get() = findViewById(R.id.closeBtn)
val Activity.itemCountTv: TextView get() = findViewById(R.id.itemCountTv)
val Activity.itemRec: RecyclerView get() = findViewById(R.id.itemRec)
val Activity.edit_date: TextView get() = findViewById(R.id.edit_date)
val Activity.edit_date_layout: RelativeLayout get() = findViewById(R.id.edit_date_layout)
/**
 * Typed as the custom SwipeButton from utils, so the layout must declare that class at this id for
 * the cast to succeed.
 */
val Activity.swipeButton: SwipeButton get() = findViewById(R.id.swipeButton)
