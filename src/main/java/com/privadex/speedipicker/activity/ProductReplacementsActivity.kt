/*
 * Shows one order item's product details and its replacement products, and lets the picker add,
 * remove and send replacements unless the screen is opened in show-only mode. onCreate applies the
 * saved language, reads the order id, the showOnly flag and the item bundle from the intent, then
 * asks the presenter for the replacements; the presenter answers through the contract callbacks
 * below. mReplacementsList and mReplacementsIdsList are changed together on every load, add and
 * remove, and the id list is what onActivityResult checks for duplicates. A local "Order Canceled"
 * broadcast is registered at the end of onCreate and unregistered in onDestroy.
 */
package com.privadex.speedipicker.activity

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.privadex.speedipicker.R
import com.privadex.speedipicker.adapter.ProductReplacementsAdapter
import com.privadex.speedipicker.adapter.SuggestedReplacementsProductsAdapter
import com.privadex.speedipicker.contracts.ProductReplacementsContract
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.ItemX
import com.privadex.speedipicker.models.ProductReplacementsModel
import com.privadex.speedipicker.models.ProductX
import com.privadex.speedipicker.models.ReplacementProductModel
import com.privadex.speedipicker.presenters.ProductReplacementsPresenter
import com.privadex.speedipicker.utils.OnOrderCanceled
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities
import com.privadex.speedipicker.utils.UtilitiesDialog
import com.privadex.speedipicker.utils.extentions.loadImage

import es.dmoral.toasty.Toasty

import java.util.Locale

import okhttp3.MediaType
import okhttp3.RequestBody

class ProductReplacementsActivity : AppCompatActivity(),
    ProductReplacementsContract.View {
    /**
     * Built only in onGetReplacementsSuccess, so it is null before the load finishes;
     * onActivityResult uses a safe call, so in that window the list changes but nothing is
     * notified.
     */
    var adapter: ProductReplacementsAdapter? = null
    /**
     * Filled from the "myBundle" extra; later code dereferences it with !!, so a missing bundle
     * makes onCreate throw at the getReplacements call.
     */
    var Item: ItemX? = null
    var orderId: String = ""
    /**
     * Rows shown by the replacements adapter, which holds this same list object, so changes appear
     * after notifyDataSetChanged.
     */
    var mReplacementsList: ArrayList<ReplacementProductModel> = ArrayList()
    /**
     * replacement_product_id values as strings, used only for contains and remove; their order
     * does not matter.
     */
    var mReplacementsIdsList: ArrayList<String> = ArrayList()
    /**
     * When true, the add, send, cancel and suggestion views are hidden and the adapter is built in
     * read-only mode.
     */
    var showOnly: Boolean = false
    var presenter: ProductReplacementsPresenter =
        ProductReplacementsPresenter(
            this, this
        )
    /**
     * "en" (any case) selects the English name and unit fields in onGetReplacementsSuccess; any
     * other value selects the Arabic ones.
     */
    var mCurrentLang: String? = ""
    /**
     * Shown in onCreate and dismissed only by the get-replacements callbacks, so it stays up until
     * the first request finishes.
     */
    var loadingView: AlertDialog? = null
    /**
     * Waits 100 ms before showing the pop-up; its button starts MainActivity with CLEAR_TASK and
     * NEW_TASK, which clears this activity's task.
     */
    private val mMessageReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Handler().postDelayed(
                {
                    Utilities.showAlertOrderCancelledPopUp(
                        this@ProductReplacementsActivity,
                        object : OnOrderCanceled {
                            override fun onOrderCancelledClicked() {
                                val HomeIntent = Intent(
                                    this@ProductReplacementsActivity,
                                    MainActivity::class.java
                                )
                                HomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                context.startActivity(HomeIntent)
                            }
                        }
                    )
                },
                100
            )

        }
    }

    /**
     * Pairs with the registerReceiver call at the end of onCreate; without it the broadcast
     * manager would keep referencing a destroyed activity.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    /**
     * Lazy, so it is created when onCreate first attaches it; a click opens the same add-item
     * screen as addReplacementLayout, passing only orderId and Item, not the clicked suggestion.
     */
    private val suggestedReplacementsProductsAdapter by lazy {
        SuggestedReplacementsProductsAdapter{

            ScreenManager.startAddnewItemActivity(this,orderId,Item!!,Item!!,15)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing preference is saved as "en", so later launches find a value.
        var lang = PreferenceManager.getString("APP_LANGUAGE")
        if (lang == null) {
            PreferenceManager.put("APP_LANGUAGE", "en")
            mCurrentLang = "en"
        } else {
            mCurrentLang = lang
        }
        // The locale must be applied before setContentView, otherwise the layout inflates with
        // strings from the old locale.
        val locale = Locale(mCurrentLang)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        setContentView(R.layout.activity_product_replacements)
        // Shows a count of 0 until the replacements arrive.
        findViewById<TextView>(R.id.replacementsHeaderTextView).text =
            resources.getString(R.string.product_replacements_items, "0")

        findViewById<RecyclerView>(R.id.rv_suggested_products).adapter = suggestedReplacementsProductsAdapter
        loadingView = UtilitiesDialog.initProcgresDialog(this)
        loadingView?.show()
        // ORDER_ID is required; a missing extra throws here.
        orderId = intent.getStringExtra("ORDER_ID")!!
        showOnly = intent.getBooleanExtra("showOnly",false)
        val args = intent.getBundleExtra("myBundle")
        if (args != null) {
            Item = args.getParcelable<ItemX>("PRODUCT_ITEM")!!
        }
        // The request is started before the click listeners are set; its results arrive in the
        // callbacks below.
        presenter.getReplacements(orderId, Item?.product_id!!.toString())
        findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            finish()
        }
        if(showOnly){
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.suggested_replacements_products)
            findViewById<TextView>(R.id.showOnlyNote).visibility= View.VISIBLE
            findViewById<LinearLayout>(R.id.addReplacementLayout).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_suggested_products).visibility = View.GONE
            findViewById<TextView>(R.id.suggestedReplacementsTv).visibility = View.GONE
            findViewById<Button>(R.id.sendButton).visibility = View.GONE
            findViewById<Button>(R.id.cancelButton).visibility = View.GONE
        }
        else{
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.add_suggested_replacements_products)
            findViewById<TextView>(R.id.showOnlyNote).visibility= View.GONE
            findViewById<LinearLayout>(R.id.addReplacementLayout).setOnClickListener {
                ScreenManager.startAddnewItemActivity(this,orderId,Item!!,Item!!,15)
            }

            findViewById<Button>(R.id.sendButton).setOnClickListener {
                // An empty list only shows an error toast; no dialog or request is made.
                if (mReplacementsList.isEmpty()) {
                    Toasty.error(
                        this, resources.getString(R.string.no_replacements), Toast.LENGTH_SHORT,
                        false
                    ).show()
                } else {
                    val dialogView =
                        LayoutInflater.from(this).inflate(R.layout.new_alert_confirmation_replacement, null)

                    val builder = AlertDialog.Builder(this, R.style.MyCustomThemeDialog)
                    builder.setView(dialogView)


                    val cancel: Button = dialogView.findViewById<Button>(R.id.decline)
                    val accept: TextView = dialogView.findViewById<TextView>(R.id.accept)

                    val alertDialog: AlertDialog = builder.create()
                    accept.setOnClickListener {
                        // each entry is sent as "<replacement product id>:<quantity>"
                        val reqList: ArrayList<RequestBody> = ArrayList()
                        for (replacement in mReplacementsList) {
                            // Each entry uses the original item's quantity, not the replacement's
                            // own; for id 42 and quantity 3 the body is "42:3", and a null
                            // quantity gives "42:null".
                            reqList.add(RequestBody.create(MediaType.parse("text/plain"), "${replacement.replacement_product_id}:${Item?.quantity}"))
                        }
                        // The dialog closes at once; the activity finishes only when
                        // onSendReplacementsSuccess is called.
                        presenter.sendReplacements(orderId, Item?.product_id!!.toString(),reqList)
                        alertDialog.dismiss()
                    }
                    cancel.setOnClickListener {
                        alertDialog.dismiss()
                    }

                    if (alertDialog.isShowing) {
                        alertDialog.dismiss()
                    }
                    alertDialog.show()
                }
            }
            findViewById<Button>(R.id.cancelButton).setOnClickListener {
                finish()
            }
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, IntentFilter("Order Canceled"));
    }

    /**
     * Fills the header card from response.data, then builds the replacement list and adapter; data
     * and replacement_products are dereferenced with !!, so a null in either throws.
     */
    override fun onGetReplacementsSuccess(response: ProductReplacementsModel) {
        loadingView?.dismiss()
        // The thumbnail comes from the intent's Item, not from the response; with no images an
        // empty string is passed along with the placeholder.
        findViewById<AppCompatImageView>(R.id.thumbnailImageView).loadImage(this, Item?.product?.images?.firstOrNull()?:"", R.drawable.ic_place_holder)
        if (mCurrentLang.equals("en", true)) {
            findViewById<TextView>(R.id.nameTextView).text = response.data?.product?.name_en
            findViewById<TextView>(R.id.quantityValueTextView).text = "${response.data?.quantity} ${response.data?.sellingUom_en}"
        } else {
            findViewById<TextView>(R.id.nameTextView).text = response.data?.product?.name_ar
            findViewById<TextView>(R.id.quantityValueTextView).text = "${response.data?.quantity} ${response.data?.sellingUom_ar}"
        }
        findViewById<TextView>(R.id.priceValueTextView).text = "${response.data?.original_price} ${resources.getString(R.string.sr)}"
        // The test is a case-insensitive string match against "0": "0" leaves the plain price,
        // while "15.5" strikes through and greys the original price and shows the discount.
        if(!response.data!!.discount_price!!.equals("0", true)){
            findViewById<TextView>(R.id.priceValueTextView).apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            findViewById<TextView>(R.id.priceValueTextView).setTextColor(getResources().getColor(R.color.gray))
            findViewById<TextView>(R.id.discountValueTextView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.discountValueTextView).text = "${response.data?.discount_price} ${resources.getString(R.string.sr)}"
        }
        findViewById<TextView>(R.id.totalValueTextView).text = "${response.data?.total_price} ${resources.getString(R.string.sr)}"
        // Inserting at index 0 reverses the server order: [A, B, C] becomes [C, B, A], matching
        // the newest-first order used in onActivityResult.
        for (item in response.data!!.replacement_products!!) {
            mReplacementsList.add(0, item)
            mReplacementsIdsList.add(item.replacement_product_id.toString())
        }
        findViewById<TextView>(R.id.replacementsHeaderTextView).text =
            resources.getString(R.string.product_replacements_items, mReplacementsList.size.toString())
        // Suggestions are submitted only in edit mode; in show-only mode the count is forced to
        // "0".
        if(!showOnly){
            suggestedReplacementsProductsAdapter.submitList(response.data!!.suggested_replacements)
            findViewById<TextView>(R.id.suggestedReplacementsTv).text =
                resources.getString(R.string.suggested_replacements_items, response.data!!.suggested_replacements?.size.toString())
        }else{
            findViewById<TextView>(R.id.suggestedReplacementsTv).text =
                resources.getString(R.string.suggested_replacements_items, "0")
        }
        // A new adapter is created on each success call, bound to the shared list and the showOnly
        // flag.
        adapter = ProductReplacementsAdapter(this, mReplacementsList,showOnly)
        findViewById<RecyclerView>(R.id.productReplacementsRecycleView).adapter = adapter
        findViewById<RecyclerView>(R.id.productReplacementsRecycleView).apply {
            val itemDecor: RecyclerView.ItemDecoration =
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            this.addItemDecoration(itemDecor)
            this.isNestedScrollingEnabled = false
        }
        adapter?.setOnItemClickListener(object : ProductReplacementsAdapter.OnItemClickListener{
            // The row is removed locally right away, without waiting for the server; only rows
            // with a replacement_id trigger a server removal, and others are dropped only from the
            // lists.
            override fun onRemoveClick(postion: Int, view: View) {
                val item = mReplacementsList[postion]
                if (item!!.replacement_id != null) {
                    presenter.removeReplacement(item!!.replacement_id.toString())
                }
                mReplacementsList.removeAt(postion)
                // Removes the first matching id string, which keeps the id list in step with the
                // row just removed.
                mReplacementsIdsList.remove(item!!.replacement_product_id.toString())
                adapter?.notifyDataSetChanged()
                findViewById<TextView>(R.id.replacementsHeaderTextView).text =
                    resources.getString(R.string.product_replacements_items, mReplacementsList.size.toString())
            }

        })
    }

    override fun onGetReplacementsFailed() {
        loadingView?.dismiss()
        Toasty.error(
            this, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT,
            false
        ).show()
    }

    /**
     * Leaving the screen here is how a successful send is confirmed to the user.
     */
    override fun onSendReplacementsSuccess(response: DeafultModel) {
        finish()
    }

    /**
     * Nothing to do, since onRemoveClick has already updated the lists and the header.
     */
    override fun onRemoveReplacementSuccess(response: DeafultModel) {
    }

    override fun onSendReplacementsFailed() {
        Toasty.error(
            this, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT,
            false
        ).show()
    }

    override fun onRemoveReplacementFailed() {
        Toasty.error(
            this, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT,
            false
        ).show()
    }

    /**
     * Any result that carries data is treated as a picked product, whatever the request or result
     * code; a missing "MY_BUNDLE" or product throws on the !! calls.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            val args = data.getBundleExtra("MY_BUNDLE")
            val product = args!!.getParcelable<ProductX>("PRODUCT_ITEM")!!
            // Duplicates are detected by product id string against both loaded and locally added
            // replacements.
            if (mReplacementsIdsList.contains(product.id.toString())) {
                Toasty.error(
                    this, resources.getString(R.string.replacement_item_exist), Toast.LENGTH_SHORT,
                    false
                ).show()
            } else {
                // The new row is built from the picked product with the original item's quantity;
                // several fields stay null because the server has not saved it yet.
                val item = ReplacementProductModel(
                    null, product.id,
                    product.name_ar,
                    product.name_en,
                    null,
                    Item?.quantity,
                    product.image,
                    null,
                    product.original_price,
                    product.discount_price,
                    product.sellingUom_en,
                    product.sellingUom_ar
                )
                // Added at the top, like loaded rows, and mirrored in the id list so the same
                // product cannot be added twice.
                mReplacementsList.add(0, item)
                mReplacementsIdsList.add(product.id.toString())
                adapter?.notifyDataSetChanged()
                findViewById<TextView>(R.id.replacementsHeaderTextView).text =
                    resources.getString(R.string.product_replacements_items, mReplacementsList.size.toString())
            }
        }
    }
}
