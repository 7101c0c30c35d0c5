/*
 * Shows a searchable list of ItemX rows whose buttons and labels change with the type passed in,
 * and reports taps and filter result sizes to one listener. The constructor list stays fixed while
 * mDisplayItems holds what is shown. The filter builds a subset from data and publishResults swaps
 * it in, so getItemCount and onBindViewHolder always read the current filtered view.
 * onBindViewHolder fills each row by hand after data binding, choosing Arabic or English fields
 * from the saved app language and showing the button group for type 0, type 3 or any other value.
 */
package com.privadex.speedipicker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.privadex.speedipicker.R
import com.privadex.speedipicker.databinding.ItemInReviewRowBinding
import com.privadex.speedipicker.models.ItemX
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.extentions.loadImage

class InReviewItemAdapter(
    val context: Context?,
    val data: List<ItemX>,
    val type: Int
) : RecyclerView.Adapter<InReviewItemAdapter.ViewHolder>(), Filterable {
    /**
     * Set through setOnItemClickListener and may stay null, so each click handler checks it before
     * calling.
     */
    var listener: OnItemClickListener? = null
    /**
     * Rows actually shown: this starts as the whole data list and is replaced by each filter
     * result, so adapter positions index this list, not data.
     */
    var mDisplayItems: List<ItemX> = data

    override fun getFilter(): Filter {

        return object : Filter() {

            /**
             * Android runs this off the main thread; it only reads data and builds a new list,
             * leaving mDisplayItems for publishResults to change.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                val filtereditemList: ArrayList<ItemX> = ArrayList()

                // A null or empty query returns data itself, which restores the full list.
                if (constraint == null || constraint.isEmpty()) {
                    results.count = data.size
                    results.values = data
                } else {
                    val query =
                        constraint.toString()
                    for (i in 0.until(
                        data.size
                    )) {
                        val nameArValue: String? =
                            data[i].product?.name_ar ?: ""

                        val nameEnValue: String? = data[i].product?.name_en ?: ""
                        // Only the first SKU is searched, and a missing product, name or SKU falls
                        // back to an empty string, so it never matches a non-empty query.
                        val skuValue: String? = data[i].sku?.firstOrNull() ?: ""

                        // barcodes are matched case-sensitively
                        val boolBarcodeCheck =
                            data[i].barcodes?.any { it.contains(query) }

                        // A row is kept if either name or the first SKU contains the query
                        // ignoring case, or if any barcode contains it exactly. For example, query
                        // "milk" keeps a product named "Fresh Milk", while query "abc" does not
                        // match barcode "ABC123".
                        if (nameArValue?.contains(
                                query,
                                true
                            )!! || nameEnValue?.contains(
                                query,
                                true
                            )!!
                            || skuValue?.contains(
                                query,
                                true
                            )!! || boolBarcodeCheck == true
                        )
                            filtereditemList.add(data[i])

                    }
                    results.count = filtereditemList.size
                    results.values = filtereditemList

                }

                return results

            }


            /**
             * Android runs this on the main thread: it swaps in the filtered list, tells the
             * listener the new row count and redraws every row.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                mDisplayItems = results.values as (ArrayList<ItemX>)
                listener?.onDataChange(mDisplayItems.size)
                notifyDataSetChanged()
            }
        }
    }


    /**
     * Holds the generated binding so bind can set itemModel and flush it at once, before
     * onBindViewHolder changes the same views by hand.
     */
    class ViewHolder(val binding: ItemInReviewRowBinding) : RecyclerView.ViewHolder(binding.root) {


        fun bind(item: ItemX) {
            binding.itemModel = item
            binding.executePendingBindings()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val v = ItemInReviewRowBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mDisplayItems.size
    }

    /**
     * Binds one row from mDisplayItems. Image, texts and visibilities are set on every call
     * because holders are reused and would otherwise keep values from an earlier row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * data binding
         */
        try {
            // A failure in data binding is caught, so the image, text, listener and visibility
            // setup below still runs.
            holder.bind(mDisplayItems[position])
        } catch (e: Exception) {

        }

        // The first image is loaded with the placeholder as fallback. With no images the
        // placeholder is set directly, which clears any image left over from a reused row.
        if (!mDisplayItems[position].product?.images.isNullOrEmpty())
            holder.itemView.findViewById<ImageView>(R.id.imageProduct).loadImage(
                context!!,
                mDisplayItems[position].product?.images?.get(0) ?: "",
                R.drawable.ic_place_holder
            )
        else
            holder.itemView.findViewById<ImageView>(R.id.imageProduct)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!, R.drawable.ic_place_holder
                    )
                )


        // Any saved language other than "en" (compared ignoring case) uses the Arabic name and
        // unit. For example, quantity 2 with unit "kg" shows "2 kg".
        if (PreferenceManager.getString("APP_LANGUAGE").equals("en", true)) {
            holder.itemView.findViewById<TextView>(R.id.nameProductR)
                .text = mDisplayItems[position].product?.name_en!!
            holder.itemView.findViewById<TextView>(R.id.quentityR)
                .text =
                "${mDisplayItems[position].quantity} ${mDisplayItems[position].sellingUom_en}"
        } else {
            holder.itemView.findViewById<TextView>(R.id.nameProductR)
                .text = mDisplayItems[position].product?.name_ar!!
            holder.itemView.findViewById<TextView>(R.id.quentityR)
                .text =
                "${mDisplayItems[position].quantity} ${mDisplayItems[position].sellingUom_ar}"
        }


        // Both not-found buttons pass the English selling unit to the listener, while the row,
        // found, rescan and replacements taps pass an empty string. The listener tells these taps
        // apart by the view argument.
        holder.itemView.findViewById<Button>(R.id.notFoundBtn).setOnClickListener {
            if (listener != null)
                listener!!.onClick(mDisplayItems[position], it, mDisplayItems[position].sellingUom_en!!)

        }
        holder.itemView.setOnClickListener {
            if (listener != null)
                listener!!.onClick(mDisplayItems[position], it, "")

        }
        holder.itemView.findViewById<Button>(R.id.foundBtn).setOnClickListener {
            if (listener != null)
                listener!!.onClick(mDisplayItems[position], it, "")

        }
        holder.itemView.findViewById<Button>(R.id.rescanBtn)?.setOnClickListener {
            if (listener != null)
                listener!!.onClick(mDisplayItems[position], it, "")
        }

        holder.itemView.findViewById<Button>(R.id.notFoundrescanBtn)?.setOnClickListener {
            if (listener != null)
                listener!!.onClick(mDisplayItems[position], it, mDisplayItems[position].sellingUom_en!!)

        }
        holder.itemView.findViewById<Button>(R.id.suggestedReplacementsButton).setOnClickListener {
            if (listener != null)
                listener!!.onClick(mDisplayItems[position], it, "")

        }
        // type 0 shows the rescan buttons, type 3 the suggested replacements, others the found/not found buttons
        if (type == 0) {
            holder.itemView.findViewById<LinearLayout>(R.id.bottomBtn).visibility = View.GONE
            holder.itemView.findViewById<Button>(R.id.rescanBtn).visibility = View.VISIBLE
            holder.itemView.findViewById<Button>(R.id.notFoundrescanBtn).visibility = View.VISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.bottomRescanBtn).visibility =
                View.VISIBLE
            holder.itemView.findViewById<RelativeLayout>(R.id.suggestedReplacementsLayout).visibility =
                View.GONE
        } else if (type == 3) {
            holder.itemView.findViewById<LinearLayout>(R.id.bottomBtn).visibility = View.GONE
            holder.itemView.findViewById<Button>(R.id.rescanBtn).visibility = View.GONE
            holder.itemView.findViewById<Button>(R.id.notFoundrescanBtn).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.bottomRescanBtn).visibility =
                View.GONE
            holder.itemView.findViewById<RelativeLayout>(R.id.suggestedReplacementsLayout).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.bottomBtn).visibility =
                View.VISIBLE
            holder.itemView.findViewById<Button>(R.id.rescanBtn).visibility = View.GONE
            holder.itemView.findViewById<Button>(R.id.notFoundrescanBtn).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.bottomRescanBtn).visibility =
                View.GONE
            holder.itemView.findViewById<RelativeLayout>(R.id.suggestedReplacementsLayout).visibility =
                View.GONE
        }
        // Only types 1 and 2 relabel the found button. Type 3 instead fills the replacements
        // button text with the number of replacement products, and other types keep the label from
        // the layout.
        if (type == 1 )
            holder.itemView.findViewById<Button>(R.id.foundBtn).text =
                context?.resources?.getString(R.string.found_item)
        else if (type == 2 )
            holder.itemView.findViewById<Button>(R.id.foundBtn).text =
                context?.resources?.getString(R.string.replace_item)
        else if (type == 3) {
            holder.itemView.findViewById<Button>(R.id.suggestedReplacementsButton).text =
                context?.resources?.getString(
                    R.string.suggested_replacements_button,
                    mDisplayItems[position].replacement_products?.size.toString()
                )

        }

    }

    /**
     * Callbacks to the screen: onClick gets the tapped item, the tapped view and a unit string,
     * and onDataChange gets the row count after each filter pass.
     */
    interface OnItemClickListener {
        fun onClick(product: ItemX, view: View, sellingUom_en: String)
        fun onDataChange(size: Int)

    }

    /**
     * Replaces any earlier listener, since only one is held at a time.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
