/*
 * Each property repeats findViewById on every read and casts to its declared type. So the search
 * views and the others must be read only after setContentView has set activity_picking_order.
 */
package kotlinx.android.synthetic.main.activity_picking_order

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.privadex.speedipicker.R

// Views of activity_picking_order that PickingOrderActivity reads (stands in for the kotlin-android-extensions plugin).
val Activity.tabsPickingOrder: TabLayout get() = findViewById(R.id.tabsPickingOrder)
/**
 * Typed as the support-library ViewPager, not ViewPager2; the layout must use the same class.
 */
val Activity.viewpagerPickingOrder: ViewPager get() = findViewById(R.id.viewpagerPickingOrder)
val Activity.orderNoTv: TextView get() = findViewById(R.id.orderNoTv)
val Activity.dateDeliveryTv: TextView get() = findViewById(R.id.dateDeliveryTv)
/**
 * Names here follow the layout ids as written, mixing snake and camel case, since each property
 * reads the id of the same name.
 */
val Activity.tv_timer: TextView get() = findViewById(R.id.tv_timer)
val Activity.holdpickingBtn: Button get() = findViewById(R.id.holdpickingBtn)
val Activity.ivInbox: ImageView get() = findViewById(R.id.ivInbox)
val Activity.search_order: ImageView get() = findViewById(R.id.search_order)
val Activity.searchCard: CardView get() = findViewById(R.id.searchCard)
val Activity.searchEditText: EditText get() = findViewById(R.id.searchEditText)
val Activity.delete_txt: ImageView get() = findViewById(R.id.delete_txt)
val Activity.cancel_search: ImageView get() = findViewById(R.id.cancel_search)
