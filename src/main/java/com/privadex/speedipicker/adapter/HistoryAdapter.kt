/*
 * Shows a list of history groups, each row holding a coloured header label and a nested list of
 * that group's order details. For every row, onBindViewHolder builds a new HistoryItemAdapter over
 * the group's items and passes its clicks (order id plus clicked view) on to this adapter's
 * listener. One listener set through setOnItemClickListener therefore hears clicks from every
 * nested list.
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
import com.privadex.speedipicker.models.HistoryModel

class HistoryAdapter (val context :Context? ,val data : List<HistoryModel>)
    : RecyclerView.Adapter<HistoryAdapter.ViewHolder>()
{
    /**
     * Must be set through setOnItemClickListener before any nested click arrives, because reading
     * an unset lateinit property throws.
     */
    lateinit var  listener: OnItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.done_item_row, parent, false)
        return ViewHolder(itemView)

    }

    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        // A fresh layout manager and nested adapter are made on each bind, so a recycled row never
        // keeps the previous group's details.
        holder.itemDoneRecycler?.layoutManager= LinearLayoutManager(context)
        val  adapter= HistoryItemAdapter(context , data[position].items )
        holder.itemDoneRecycler?.adapter= adapter

        adapter.setOnItemClickListener(object : HistoryItemAdapter.OnItemClickListener {

            override fun onClick(orderId: Int, view: View) {


                // Relays the detail id and the clicked view, either the view button or the printer
                // icon, unchanged to the outer listener.
                listener?.onClick(orderId ,view)

            }

        })



        // Types 0 and 1 both show the group name and differ only in background colour; any other
        // type leaves the label as it was.
        if (data[position]?.type ==0){


            holder.typeTv?.apply {

                text= data[position]?.name
            }

            holder.typeTv?.apply {

                // The !! makes a null context throw here instead of skipping the colour.
                setBackgroundColor(this@HistoryAdapter.context?.resources?.getColor(R.color.header)!!)
            }

        } else if (data[position]?.type ==1){


            holder.typeTv?.apply {

                text= data[position]?.name
            }

            holder.typeTv?.apply {

                setBackgroundColor(this@HistoryAdapter.context?.resources?.getColor(R.color.green_light)!!)
            }

        }



    }


    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {

        fun onClick(orderId: Int, view: View)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        val itemDoneRecycler =itemView.findViewById<RecyclerView>(R.id.itemDoneRecycler)
        val typeTv =itemView.findViewById<TextView>(R.id.typeTv)

    }
}
