package kotlinx.android.synthetic.main.done_item_items_row.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privadex.speedipicker.R

// Views of a done_item_items_row row that DoItemsAdapter reads (stands in for the kotlin-android-extensions plugin).
// Where the code's name differs from the id DoneItemItemsRowBindingImpl gives the view, the property reads that id.
val View.imageProduct: ImageView get() = findViewById(R.id.image_product)
val View.productNameTv: TextView get() = findViewById(R.id.product_nameTv)
val View.quentity: TextView get() = findViewById(R.id.quentity)
val View.quentityItem: TextView get() = findViewById(R.id.quentity_itemTv)
val View.originalTv: TextView get() = findViewById(R.id.originalTv)
val View.discountTv: TextView get() = findViewById(R.id.discountTv)
val View.notFoundBtn: View get() = findViewById(R.id.notFound_btn)
