package kotlinx.android.synthetic.main.activity_product_details

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chahinem.pageindicator.PageIndicator
import com.privadex.speedipicker.R

// Views of activity_product_details that ProductDetailsActivity reads (stands in for the kotlin-android-extensions plugin).
// Where the code's name differs from the id ActivityProductDetailsBinding gives the view, the property reads that id.
val Activity.card_view_image: ViewPager get() = findViewById(R.id.cardView_image)
val Activity.pageIndicator: PageIndicator get() = findViewById(R.id.page_indicator)
val Activity.upcRecycler: RecyclerView get() = findViewById(R.id.upcRecycler)
val Activity.productNameTv: TextView get() = findViewById(R.id.productNameTv)
val Activity.quentityTv: TextView get() = findViewById(R.id.quentityTv)
val Activity.categoryTv: TextView get() = findViewById(R.id.categoryTv)
val Activity.skuTv: TextView get() = findViewById(R.id.sku_tv)
val Activity.store_stock_tv: TextView get() = findViewById(R.id.storeStockTv)
val Activity.current_price_tv: TextView get() = findViewById(R.id.currentPriceTv)
val Activity.price_warning_img: ImageView get() = findViewById(R.id.price_warning_img)
val Activity.closeBtn: ImageView get() = findViewById(R.id.closeBtn)
val Activity.foundBtn: Button get() = findViewById(R.id.foundBtn)
val Activity.notFoundBtn: Button get() = findViewById(R.id.notFoundBtn)
