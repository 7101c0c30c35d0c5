/*
 * Lists ItemX picking entries in a RecyclerView and filters them by a query against the Arabic and
 * English names, the first SKU and the barcodes. The filter replaces mDisplayItems, which the
 * count and every bind read, reports the new size through OnItemClickListener.onDataChange and
 * then refreshes the whole list. Binding sets the row's data-binding model, then fills the image,
 * localized name and unit, stock, price and a price-warning icon by view id. It also wires the
 * row, found and not-found buttons to the listener with that row's item.
 */
package com.privadex.speedipicker.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privadex.speedipicker.R
import com.privadex.speedipicker.databinding.ToDoItemRowBinding
import com.privadex.speedipicker.models.ItemX
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.Utilities
import com.privadex.speedipicker.utils.extentions.loadImage

class ToDoAdapter(val context: Context?, val data: List<ItemX>) :
    RecyclerView.Adapter<ToDoAdapter.ViewHolder>(), Filterable {

    /**
     * Stays null until a caller assigns it directly or through setOnItemClickListener, and while
     * it is null both clicks and filter size reports are dropped by the safe calls.
     */
    var listener: OnItemClickListener? = null
    /**
     * Starts as the same list object as data, because a cast makes no copy. publishResults later
     * points it either back at data or at a new filtered list.
     */
    var mDisplayItems = data as ArrayList<ItemX>

    interface OnItemClickListener {
        // sellingUom_en is the item's English unit only for the not-found button, and the row and
        // found clicks pass "".
        fun onClick(productId: Int, view: View, sellingUom_en: String, itemX: ItemX)
        fun onDataChange(size:Int)
    }

    class ViewHolder constructor(val binding: ToDoItemRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ItemX) {
            binding.itemModel = item
            // Applies the bound values immediately instead of on the next frame, so the row shows
            // this item before the manual view updates below.
            binding.executePendingBindings()
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }


    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val filtered = ArrayList<ItemX>()
                // A null or empty query restores the full data list with count data.size.
                if (charSequence.isNullOrEmpty()) {
                    filterResults.count = data.size
                    filterResults.values = data
                } else {
                    // Names and SKU are matched ignoring case, but barcodes are matched
                    // case-sensitively. For example, the query "ab12" matches SKU "AB123" but not
                    // barcode "AB123".
                    val query = charSequence.toString()
                    for (i in data.indices) {
                        val nameAr: String =  data[i].product?.name_ar ?: ""
                        val nameEn: String = data[i].product?.name_en ?: ""
                        // Only the first SKU is searched. A missing or empty SKU list gives "".
                        val sku: String = data[i].sku?.firstOrNull() ?: ""
                        val list = data[i].barcodes
                       // A null barcode list counts as no match.
                       val found = list?.any{it.contains(query)}?:false

                        // if the result contains the query add it to the filtered list
                        if (nameAr.contains(query, true) || nameEn.contains(query,true) || sku.contains(query,true) || found) {
                            filtered.add(data[i])
                        }
                    }
                    filterResults.count = filtered.size
                    filterResults.values = filtered
                }
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // values is either data itself or the new filtered ArrayList built above.
                mDisplayItems = filterResults.values as ArrayList<ItemX>
                // The size is reported before notifyDataSetChanged, so a listener can update an
                // empty-state view for the new list.
                listener?.onDataChange(mDisplayItems.size)
                if(!mDisplayItems.isEmpty()){
                    val productName = mDisplayItems[0].product?.name_ar
                    Log.i("items",productName.toString())
                }
                notifyDataSetChanged()
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ToDoItemRowBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDisplayItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            holder.bind(mDisplayItems[position])
        } catch (e: Exception) {

        }
        // Loads the first image when the list has one; otherwise the placeholder is set explicitly
        // so a reused holder does not keep a previous product's image.
        if (!mDisplayItems[position].product?.images.isNullOrEmpty()) {
            holder.itemView.findViewById<ImageView>(R.id.imageProduct).loadImage(
                context!!,
                mDisplayItems[position].product?.images?.get(0) ?: "",
                R.drawable.ic_place_holder
            )
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imageProduct).setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_place_holder
                )
            )
        }
        // The same case-insensitive "en" check picks both the product name and the unit text, and
        // the quantity text begins with a space.
        if (PreferenceManager.getString("APP_LANGUAGE").equals("en", true)) {
            holder.itemView.findViewById<TextView>(R.id.nameProduct).text =
                mDisplayItems[position].product?.name_en!!
            holder.itemView.findViewById<TextView>(R.id.quentity).text =
                " " + mDisplayItems[position].quantity.toString() + " " + mDisplayItems[position].sellingUom_en
        } else {
            holder.itemView.findViewById<TextView>(R.id.nameProduct).text =
                mDisplayItems[position].product?.name_ar!!
            holder.itemView.findViewById<TextView>(R.id.quentity).text =
                " " + mDisplayItems[position].quantity.toString() + " " + mDisplayItems[position].sellingUom_ar
        }

        holder.itemView.findViewById<TextView>(R.id.store_stock_tv).text =
            mDisplayItems[position].store_stock.toString()
        holder.itemView.findViewById<TextView>(R.id.current_price_tv).text =
            mDisplayItems[position].current_price.toString()
        // The expected price is discount_price when that parses above zero, otherwise
        // original_price. For example, discount "0" and original "12.5" give 12.5.
        val price: Double = if (mDisplayItems[position].discount_price!!.toDouble() > 0) {
            mDisplayItems[position].discount_price!!.toDouble()
        } else {
            mDisplayItems[position].original_price!!.toDouble()
        }
        val currentPrice: Double = mDisplayItems[position].current_price
        // check if the warning image should be visible or not based on the price
        if (currentPrice != price) {
            holder.itemView.findViewById<ImageView>(R.id.price_warning_img).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.price_warning_img).visibility =
                View.GONE
        }

        holder.itemView.findViewById<ImageView>(R.id.price_warning_img)
            .setOnClickListener {
                // Tapping the icon shows the expected price next to the item's current price.
                Utilities.showPriceWarning(
                    context!!, price, currentPrice
                )
            }

        // Only this button sends the English selling unit, and the listener receives the tapped
        // button as the view.
        holder.itemView.findViewById<Button>(R.id.notFoundBtn).setOnClickListener {
            listener?.onClick(
                mDisplayItems[position].product_id, it, mDisplayItems[position].sellingUom_en!!,
                mDisplayItems[position]
            )
        }

        holder.itemView.setOnClickListener {
            listener?.onClick(productId = mDisplayItems[position].product_id, view = it, itemX = mDisplayItems[position], sellingUom_en = "")
        }

        holder.itemView.findViewById<Button>(R.id.foundBtn)
            .setOnClickListener {
                listener?.onClick(productId = mDisplayItems[position].product_id, view = it, sellingUom_en = "",itemX = mDisplayItems[position])
            }
    }

}
