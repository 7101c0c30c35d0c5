/*
 * Lists orders in a RecyclerView, binding each row through data binding and showing a delivery
 * date header only where the date changes from the row above. The full list stays in data while
 * mDisplayItems holds what is on screen. The filter matches order numbers and, when it publishes,
 * swaps mDisplayItems, reports the new count to the listener and redraws. setOnItemClickListener
 * must run before any filter result is published or any row button is tapped, because both paths
 * read the listener.
 */
package com.privadex.speedipicker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.privadex.speedipicker.R
import com.privadex.speedipicker.databinding.OrderItemRowBinding
import com.privadex.speedipicker.models.Order
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.Utilities

class OrdersAdapter(val context: Context?, val data: List<Order>) :
    RecyclerView.Adapter<OrdersAdapter.ViewHolder>(),
    Filterable {

    /**
     * Starts as the full list and is replaced by each published filter result; every position in
     * binding and clicks indexes this list, not data.
     */
    var mDisplayItems: List<Order> = data
    /**
     * Reading this before setOnItemClickListener throws UninitializedPropertyAccessException, so
     * publishResults and button taps depend on it being set first.
     */
    lateinit var listener: OnItemClickListener

    override fun getFilter(): Filter {
        return object : Filter() {
            //FILTER WORK
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val tempList: ArrayList<Order> = ArrayList<Order>()
                if (constraint != null) {
                    if (constraint.isEmpty()) {

                        // An empty constraint returns the unfiltered list, the same as a null one.
                        filterResults.count = data.size
                        filterResults.values = data
                    } else {
                        for (i in data.indices) {
                            // Substring match ignoring case, so "ab12" matches order number
                            // "XAB123" but not "AB-12".
                            if (data[i].order_number.contains(constraint.toString(), true)) {

                                //ADD BECAUSE IT MATCHES
                                tempList.add(data!![i])
                            }
                        }
                        //WE LOOPED THE WHOLE DATA TO GET MATCHES AND STORED THEM IN THE TEMPLIST
                        filterResults.count = tempList.size
                        filterResults.values = tempList
                    }
                } else {
                    //NO CONSTRAINT, KEEP ALL ITEMS
                    filterResults.count = data.size
                    filterResults.values = data
                }
                return filterResults
            }

            //PUBLISH
            override fun publishResults(constraint: CharSequence, filterResults: FilterResults) {
                // The count goes to the listener before the rows are redrawn.
                mDisplayItems = filterResults.values as ArrayList<Order>
                listener.onDataChange(mDisplayItems.size)
                //UPDATE THE ITEMS IN THE RECYCLER VIEW
                notifyDataSetChanged()
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(order: Order, view: View)
        fun onDataChange(size: Int)
    }

    class ViewHolder(val binding: OrderItemRowBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(order: Order) {
            binding.orderModel = order
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding: OrderItemRowBinding = OrderItemRowBinding.inflate(
            inflater
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {

        return mDisplayItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bind(mDisplayItems[position])

        // The language is read once per bind. Only "en", in any letter case, picks the English
        // date text; any other stored value picks the _ar text.
        val lang = PreferenceManager.getString("APP_LANGUAGE")
        if (lang.equals("en", true)) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvDate).text =
                mDisplayItems[position].group_delivery_date_en
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvDate).text =
                mDisplayItems[position].group_delivery_date_ar
        }
        // Shown unless the check below hides it, so a recycled row's hidden header comes back.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvDate).visibility = View.VISIBLE


        // Only adjacent rows are compared, by their English date. With dates A, A, B the header
        // shows on rows 0 and 2 and is hidden on row 1. If equal dates are not next to each other,
        // each run gets its own header. The first row, and any row whose English date is null,
        // keeps its header.
        if (position >= 1
            && mDisplayItems[position].group_delivery_date_en != null
        ) {
            val item = mDisplayItems[position].group_delivery_date_en
            val prevItem = mDisplayItems[position - 1].group_delivery_date_en

            if (item == prevItem) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvDate).visibility = View.GONE
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvDate).visibility =
                    View.VISIBLE
                if (lang.equals("en", true)) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvDate).text =
                        mDisplayItems[position].group_delivery_date_en
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvDate).text =
                        mDisplayItems[position].group_delivery_date_ar
                }

            }

        }

        // The edit banner shows only while started_edit_at is set; otherwise it is hidden, which
        // also clears it from a recycled row.
        if (mDisplayItems[position]?.started_edit_at != null) {
            holder.itemView.findViewById<RelativeLayout>(R.id.edit_date_layout).visibility =
                View.VISIBLE

            // The formatted date has its AM/PM marker lowered to am/pm before being placed in the
            // string resource.
            val date = Utilities.formatDate(
                mDisplayItems[position].started_edit_at!!,
                "MMM dd, yyyy hh:mm aa"
            )
                .replace("AM", "am")
                .replace("PM", "pm")

            // With a null context the text becomes null, so the banner shows with no message.
            val finalString: String? = context?.getString(R.string.order_being_updated, date)

            holder.itemView.findViewById<TextView>(R.id.edit_date).text = finalString
        } else {
            holder.itemView.findViewById<RelativeLayout>(R.id.edit_date_layout).visibility = View.GONE
        }



        // Binding replaces the click handler each time, so a recycled row never keeps the previous
        // order's handler.
        holder.itemView.findViewById<Button>(R.id.viewOrderBtn).setOnClickListener {
            listener.onClick(mDisplayItems[position], it)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
