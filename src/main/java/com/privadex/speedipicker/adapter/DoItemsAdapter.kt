/*
 * Shows a list of ItemX rows and narrows them by a typed query. data stays the unfiltered source,
 * and mDisplayItems is what getItemCount and onBindViewHolder read. The filter builds a matching
 * subset on a worker thread. publishResults then swaps mDisplayItems, reports the new size through
 * listener.onDataChange and redraws. Each bind fills the image, the name and the unit text in the
 * language stored in PreferenceManager, shows price text by discount state, and routes the
 * not-found button to the listener.
 */
package com.privadex.speedipicker.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privadex.speedipicker.R
import com.privadex.speedipicker.databinding.DoneItemItemsRowBinding
import com.privadex.speedipicker.models.ItemX
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.extentions.loadImage
import kotlinx.android.synthetic.main.done_item_items_row.view.*

class DoItemsAdapter(
    val context: Context?,
    val data: List<ItemX>,
    val type: Int
) : RecyclerView.Adapter<DoItemsAdapter.ViewHolder>(), Filterable {
    // Wraps the data-bound row. bind sets itemModel and runs executePendingBindings so the bound
    // values apply at once, before onBindViewHolder then sets views directly.
    class ViewHolder(val binding: DoneItemItemsRowBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bind(item: ItemX) {
            binding.itemModel = item
            binding.executePendingBindings()
        }
    }

    // Set through setOnItemClickListener. While it is null, clicks and size reports are dropped.
    var listener: OnItemClickListener? = null

    // Starts as the same list as data and is replaced on each filter result.
    var mDisplayItems: List<ItemX> = data
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                mDisplayItems =
                    results.values as ArrayList<ItemX>
                listener?.onDataChange(mDisplayItems.size)
                notifyDataSetChanged()
            }

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filteredResults = FilterResults()

                val filtterList = ArrayList<ItemX>()
                // A null or empty query returns all of data unchanged.
                if (constraint.isNullOrEmpty().not()) {
                    val constraint = constraint.toString()

                    // An item is kept if any one field matches. For example, the query "cab"
                    // matches name_en "Cable" because the name and sku checks ignore case.
                    data.indices.forEach { i ->
                        val item = data[i]

                        // A missing product or name becomes "", which can never contain a
                        // non-empty query, so such fields never match.
                        val nameAr = item.product?.name_ar ?: ""
                        val nameEn = item.product?.name_en ?: ""
                        // Only the first sku entry is searched.
                        val sku = item.sku?.firstOrNull() ?: ""

                        // True when any barcode contains the query. This check is case-sensitive,
                        // and null barcodes count as no match.
                        val barcodeInFilter = (item.barcodes?.filter {
                            it.contains(constraint)
                        })?.isNotEmpty() ?: false

                        if (nameAr.contains(constraint, true)
                            || nameEn.contains(constraint, true)
                            || sku.contains(constraint, true)
                            || barcodeInFilter
                        ) {
                            filtterList.add(item)
                        }
                    }

                    filteredResults.count = filtterList.size
                    filteredResults.values = filtterList
                } else {
                    filteredResults.count = data.size
                    filteredResults.values = data
                }
                return filteredResults
            }

        }
    }

    // Inflates with the adapter's own context rather than the parent's.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DoItemsAdapter.ViewHolder {
        val binding: DoneItemItemsRowBinding =
            DoneItemItemsRowBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDisplayItems.size
    }


    override fun onBindViewHolder(holder: DoItemsAdapter.ViewHolder, position: Int) {
        try {
            holder.bind(mDisplayItems.get(position))
        } catch (e: Exception) {
        }
        // Uses the first image when the list has any. Otherwise it sets the placeholder explicitly
        // so a recycled row does not keep the previous item's picture.
        if (mDisplayItems[position].product?.images.isNullOrEmpty().not()){
            holder.itemView.imageProduct.loadImage(context!!, mDisplayItems[position].product?.images?.get(0) ?: "", R.drawable.ic_place_holder)
        }
        else{
            holder.itemView.imageProduct.setImageDrawable(ContextCompat.getDrawable(context!!,R.drawable.ic_place_holder))
        }
        // "en" in any letter case selects English names and units. Every other value, including a
        // missing one, selects Arabic.
        val lang = PreferenceManager.getString("APP_LANGUAGE")
        if (lang.equals("en", true)) {
            holder.itemView.productNameTv.text = mDisplayItems[position].product?.name_en!!
            // With quantity 3 and unit "Box" this gives " 3 Box", while quentityItem always shows
            // "1 Box".
            holder.itemView.quentity.text = " ${mDisplayItems[position].quantity} ${mDisplayItems[position].sellingUom_en}"

            holder.itemView.quentityItem.text = "1 ${mDisplayItems[position].sellingUom_en}"

        } else {
            holder.itemView.productNameTv.text = mDisplayItems[position].product?.name_ar!!
            holder.itemView.quentity.text = " ${mDisplayItems[position].quantity} ${mDisplayItems[position].sellingUom_ar}"

            holder.itemView.quentityItem.text = "1 ${mDisplayItems[position].sellingUom_ar}"

        }
        // A discount_price of "0" means no discount, and clears what a recycled row kept.
        // Otherwise the original price is struck through and the discount shown in red.
        if (mDisplayItems[position].discount_price!!.equals("0", true).not()) {
            holder.itemView.originalTv.text =
                "${mDisplayItems[position].original_price} ${context?.resources?.getString(R.string.sr)}"
            holder.itemView.originalTv.paintFlags =
                holder.itemView.originalTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // The discount is parsed as a Double, so "12" is shown as "12.0" followed by the
            // R.string.sr text. If parsing throws, discountTv keeps whatever text it had.
            try {
                holder.itemView.discountTv.text =
                    "${mDisplayItems[position].discount_price!!.toDouble()} ${context?.resources?.getString(R.string.sr)}"
            } catch (e: Exception) {
            }
            holder.itemView.discountTv.setTextColor(context?.resources?.getColor(R.color.red)!!)


        } else {
            holder.itemView.originalTv.text = ""
            // Removes only the strike-through bit and keeps every other paint flag.
            holder.itemView.originalTv.paintFlags =
                holder.itemView.originalTv.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            holder.itemView.discountTv.setTextColor(context?.resources?.getColor(R.color.green)!!)
        }
        // Passes the item at this bind's position, the tapped view and the English unit, whatever
        // the display language.
        holder.itemView.notFoundBtn.setOnClickListener {
            listener?.onClick(mDisplayItems[position], it, mDisplayItems[position].sellingUom_en!!)
        }
        // Type 2 rows hide the not-found button.
        if (type == 2) {
            holder.itemView.notFoundBtn.visibility = View.GONE
        }


    }

    // onClick is fired by the not-found button, and onDataChange after every published filter
    // result.
    interface OnItemClickListener {
        fun onClick(product: ItemX, view: View, sellingUom_en: String)
        fun onDataChange(size: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
