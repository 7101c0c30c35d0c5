package com.privadex.speedipicker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privadex.speedipicker.R
import com.privadex.speedipicker.models.DoneModel
import com.privadex.speedipicker.models.ItemX

class ToDoParentAdapter(val context : Context?, val data:ArrayList<DoneModel>) :
    RecyclerView.Adapter<ToDoParentAdapter.ViewHolder>() , Filterable {
    /**
     * Assigned only by setOnItemClickListener and read only when a nested item is tapped.
     */
    lateinit var listener : OnItemClickListener
    private val adapters = ArrayList<ToDoAdapter>()
    /**
     * Starts as the same list object as data; after a filter it points either at data again (empty
     * query) or at a new list of trimmed group copies.
     */
    var mDisplayItems: List<DoneModel> = data

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =  LayoutInflater.from(parent.context).inflate(R.layout.done_item_row, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int
        {
            return mDisplayItems.size
        }

    /**
     * Android runs performFiltering on a worker thread, where it only reads data; publishResults
     * runs on the main thread, where mDisplayItems is replaced and the list redrawn.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val orders = ArrayList<DoneModel>()
                // A null or empty query hands back data itself, so clearing the search restores
                // every group and every item.
                if (charSequence == null || charSequence.isEmpty()) {
                    filterResults.count = data.size
                    filterResults.values = data
                     // add all items to the filtered list
                } else {
                    val query = charSequence.toString()
                    // Example: the query "milk" over a group with items named "Milk 1L" and
                    // "Bread" yields a copy of that group holding only the first item; a group
                    // with no match is left out entirely.
                    for (i in 0 until data.size) {
                        val items = ArrayList<ItemX>()
                        // loop through all items in the order
                        for (item in data[i].items) {
                            // get product details for the current item
                            val product = item.product

                            // define the keys to search for
                            val nameKeyAr = product?.name_ar ?: ""
                            val nameKeyen = product?.name_en ?: ""
                            // Only the first sku entry is searched; names and sku match without
                            // regard to case, but barcodes must contain the query with its exact
                            // case.
                            val skuKey = item.sku?.firstOrNull() ?: ""
                            val barcodeKeys = item.barcodes?.any { it.contains(query) } ?: false

                            // add the item to the new list if any of the keys contain the search query
                            if (nameKeyAr.contains(query, ignoreCase = true) ||
                                nameKeyen.contains(query, ignoreCase = true) ||
                                skuKey.contains(query, ignoreCase = true) ||
                                barcodeKeys
                            ) {
                                items.add(item)
                            }
                        }

                        // create a new order with the filtered items
                        val doneModel = DoneModel(data[i].name, items, data[i].type)

                        // add the filtered order to the list if it contains any items
                        if (items.isNotEmpty()) {
                            orders.add(doneModel)
                        }
                    }
                    filterResults.count = orders.size
                    filterResults.values = orders
                }
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // performFiltering sets values to a DoneModel list in both branches, which is what
                // this cast relies on.
                mDisplayItems = filterResults.values as ArrayList<DoneModel>
                notifyDataSetChanged()
            }
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The count is that of the displayed group, so after filtering it shows matches only,
            // e.g. "Fridge (2)" for a group cut from 5 items to 2.
            holder.typeTv?.text = mDisplayItems[position].name + " (${mDisplayItems[position].items!!.size})"
            holder.itemDoneRecycler?.layoutManager = LinearLayoutManager(context)
            val adapter = ToDoAdapter(context, mDisplayItems[position].items)
            // This must run before the new adapter is set, since it looks up the adapter this
            // recycled row held until now.
            adapters.remove(holder.itemDoneRecycler?.adapter)
            holder.itemDoneRecycler?.adapter = adapter

            adapter.setOnItemClickListener(object : ToDoAdapter.OnItemClickListener {
                override fun onClick(productId: Int, view: View, sellingUom_en : String, itemX: ItemX) {
                    // Taps on notFoundBtn carry the unit and item to notFoundClick. Every other
                    // view goes to onClick.
                    when(view.id)
                    {
                        R.id.notFoundBtn -> {
                            listener.notFoundClick(productId, view, sellingUom_en, itemX)
                        }
                        // Like the else branch, this passes only productId and view, dropping
                        // sellingUom_en and itemX.
                        R.id.foundBtn -> {
                            listener.onClick(productId, view)
                        }
                        else -> {
                            listener.onClick(productId, view)
                        }
                    }

                }

                override fun onDataChange(size: Int) {

                }
            })
            adapter.let {
                // Holds the nested adapter of each bound row: a rebound row's old one is dropped
                // above.
                adapters.add(it)
            }
    }


        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Both views are looked up as nullable, so a layout lacking either id leaves that part
             * unbound instead of failing.
             */
            val typeTv : TextView? = itemView.findViewById(R.id.typeTv)
            val itemDoneRecycler : RecyclerView? = itemView.findViewById(R.id.itemDoneRecycler)
        }
    fun setOnItemClickListener(listener : OnItemClickListener){
        this.listener = listener
    }
    interface OnItemClickListener {
        fun onClick(productId : Int, view : View)
        fun notFoundClick(productId : Int, view : View, sellingUom_en : String, itemX: ItemX)
    }

}
