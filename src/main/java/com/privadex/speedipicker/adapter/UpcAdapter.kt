/*
 * Lists UPC strings one per row, showing the title view only above the first entry.
 */
package com.privadex.speedipicker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privadex.speedipicker.R

class UpcAdapter(val context : Context?, val data: List<String>) : RecyclerView.Adapter<UpcAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view  = LayoutInflater.from(parent.context).inflate(R.layout.row_upc, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int
        {
            return data.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int)
        {
            // Visibility is set in both branches because holders are recycled; a holder first
            // bound at position 0 would otherwise keep its title when reused further down.
            if (position == 0) {
                holder.tvUpcTitle.visibility = View.VISIBLE
            } else {
                holder.tvUpcTitle.visibility = View.GONE
            }
            holder.tvUpc?.text = data[position]
        }


        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvUpcTitle : TextView= itemView.findViewById(R.id.tvUpcTitle)
            val tvUpc : TextView? = itemView.findViewById(R.id.tvUpc)
        }

}
