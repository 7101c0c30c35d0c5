/*
 * Renders completed-order groups as a coloured header with a nested list of items, shown through
 * CompletedItemAdapter. The group's type picks the header colour, and each group's items fill a
 * fresh inner adapter on every bind.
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
import com.privadex.speedipicker.models.CompletedModel

class CompleteOrderAdpater(val context:Context?,val data: List<CompletedModel>):RecyclerView.Adapter<CompleteOrderAdpater.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.done_item_row,parent,false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int){
            holder.itemDoneRecycler?.layoutManager =
                LinearLayoutManager(context)
            // A new adapter and layout manager on each bind keep a recycled row from showing
            // another group's items.
            val adapter= CompletedItemAdapter(context, data[position].items)

            holder.itemDoneRecycler?.adapter=adapter
        // CompletedItemAdapter reads its lateinit listener when a row is tapped. Setting this
        // listener, which ignores clicks, keeps that tap from throwing.
        adapter.setOnItemClickListener(object :CompletedItemAdapter.OnItemClickListener{
            override fun onClick(postion: Int, view: View) {

            }

        })


        // Types 0 and 1 get green_light and type 2 gets pink. Type 0 adds a space before the
        // bracket, for example "Milk (2 )", while the others give "Milk (2)". Any other type
        // leaves the text and colour that a recycled row already had.
        if(data[position].type==0){
            holder?.typeTv?.text=data[position].name + " (" + data[position].items.size+" )"
            // A null context throws at the !! here.
            holder?.typeTv?.setBackgroundColor(context?.resources?.getColor(R.color.green_light)!!)
        }else if( data[position].type==1){
            holder?.typeTv?.text=data[position].name +" ("+ data[position].items.size+")"
            holder?.typeTv?.setBackgroundColor(context?.resources?.getColor(R.color.green_light)!!)
        }else if( data[position].type==2){
            holder?.typeTv?.text=data[position].name +" (" +data[position].items.size+")"
            holder?.typeTv?.setBackgroundColor(context?.resources?.getColor(R.color.pink)!!)
        }

    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeTv = itemView.findViewById<TextView>(R.id.typeTv)
        val itemDoneRecycler = itemView.findViewById<RecyclerView>(R.id.itemDoneRecycler)


    }
}
