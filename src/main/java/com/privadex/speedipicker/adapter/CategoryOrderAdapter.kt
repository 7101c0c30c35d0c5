/*
 * Renders each OrderDetails group as a header with its name and item count, for example "Fruit
 * (3)". A nested vertical list under the header shows that group's items through an
 * ItemsOrderAdapter. The inner list gets its own layout manager and adapter each time a row is
 * bound.
 */
package com.privadex.speedipicker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privadex.speedipicker.R
import com.privadex.speedipicker.models.OrderDetails

class CategoryOrderAdapter(val context: Context?, val data: List<OrderDetails>) :
    RecyclerView.Adapter<CategoryOrderAdapter.ViewHolder>() {
    lateinit var listener: OnItemClickListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.done_item_row,parent,false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The count is the size of the group's items list, shown in parentheses with no spaces
        // inside.
        holder.typeTv?.text = data[position].name + " (" + data[position].items.size+")"
        holder.itemDoneRecycler?.layoutManager =
            LinearLayoutManager(context)
        val items=data[position].items!!
        // A new child adapter is built on every bind, so a recycled row never keeps the previous
        // group's items.
        val categroyNamesAdapter= ItemsOrderAdapter(context,items)
        holder.itemDoneRecycler?.adapter=categroyNamesAdapter
        // The child adapter gets a listener that ignores clicks, so tapping an item does nothing
        // from this screen.
        categroyNamesAdapter.setOnItemClickListener(object :ItemsOrderAdapter.OnItemClickListener{
            override fun onClick(postion: Int, view: View) {

            }

        })

    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are nullable, so a layout without these ids leaves that part unbound instead
         * of failing.
         */
        val typeTv: TextView? = itemView.findViewById(R.id.typeTv)
        val itemDoneRecycler: RecyclerView? = itemView.findViewById(R.id.itemDoneRecycler)

    }
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
    /**
     * Implementations receive the row position and view. notFoundClick also receives an English
     * selling-unit string.
     */
    interface OnItemClickListener {
        fun onClick(postion: Int, view: View)
        fun notFoundClick(postion: Int, view: View,sellingUom_en:String)
    }
}
