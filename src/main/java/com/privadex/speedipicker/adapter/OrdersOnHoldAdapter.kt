/*
 * Lists on-hold orders with the same search-by-order-number filter as the main orders list. The
 * full list is kept in data, and mDisplayItems is replaced by each published result. Each row has
 * a continue control and a cancel control. Both report through the single onClick callback, so the
 * listener tells them apart by the view it receives.
 */
package com.privadex.speedipicker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privadex.speedipicker.R
import com.privadex.speedipicker.databinding.OrderOnHoldItemRowBinding
import com.privadex.speedipicker.models.Order

class OrdersOnHoldAdapter(
    val context: Context?,
    val data: List<Order>
) : RecyclerView.Adapter<OrdersOnHoldAdapter.ViewHolder>(), Filterable {

    /**
     * Every position used by getItemCount and onBindViewHolder refers to this list, which starts
     * as data and changes only in publishResults.
     */
    var mDisplayItems: List<Order> = data
    /**
     * setOnItemClickListener has to be called before a filter publishes or a row control is
     * tapped, since both read this.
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

                        // A null or empty constraint restores the whole list.
                        filterResults.count = data.size
                        filterResults.values = data
                    } else {
                        for (i in data.indices) {
                            // Case-insensitive substring test, so "12" matches both "A120" and
                            // "b312".
                            if (data[i].order_number.contains(
                                    constraint.toString(), true
                                )
                            ) {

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
                // Publishing reports the new size to the listener, then redraws every row.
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

    class ViewHolder(val binding: OrderOnHoldItemRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(order: Order) {
            binding.orderModel = order
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding: OrderOnHoldItemRowBinding = OrderOnHoldItemRowBinding.inflate(inflater)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {

        return mDisplayItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mDisplayItems[position])

        // Both handlers call the same onClick with the tapped view, so the receiver must check
        // that view's id to know whether continue or cancel was pressed.
        holder.itemView.findViewById<Button>(R.id.continueBtn).setOnClickListener {
            listener.onClick(mDisplayItems[position], it)
        }

        holder.itemView.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            listener.onClick(mDisplayItems[position], it)
        }
    }

    /**
     * The listener is used by publishResults and by both row controls.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
