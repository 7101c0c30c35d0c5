/*
 * Shows one group's order details as rows filled through data binding, then adds an item-count
 * label and a status-dependent action button. The view button and the printer icon both report the
 * same detail id to the one listener, so the receiver tells them apart only by the view it gets.
 * Status 6 gives a yellow pending button and hides the printer, and status 9 gives a green view
 * button and shows the printer.
 */
package com.privadex.speedipicker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privadex.speedipicker.R
import com.privadex.speedipicker.databinding.HistoryOrderItemRowBinding
import com.privadex.speedipicker.models.Detail

class HistoryItemAdapter (val context :Context? ,val data : List<Detail>)
    : RecyclerView.Adapter<HistoryItemAdapter.ViewHolder>()
{
  /**
   * HistoryAdapter sets this right after building the adapter; a click before that would throw,
   * since the property is lateinit.
   */
  lateinit var  listener: OnItemClickListener


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryItemAdapter.ViewHolder {
        val  view =  HistoryOrderItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)



    }

    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: HistoryItemAdapter.ViewHolder, position: Int) {






        holder.bind( data[position])

        // The count label is set by hand after the binding, so it overrides anything the layout
        // binds to that view.
        holder.itemView.findViewById<TextView>(R.id.item).apply {

            // For example, items_count 3 with the items string resource gives "3 " followed by
            // that string.
            text= "${data[position].items_count} ${this@HistoryItemAdapter.context?.resources?.getString(R.string.items)}"
        }



        holder.itemView.findViewById<Button>(R.id.viewBtn).apply {

            setOnClickListener {

                // The position captured at bind time picks which detail's id is sent.
                listener.onClick(data[position].id ,it)


            }

        }

        holder.itemView.findViewById<ImageView>(R.id.printer).apply {

            setOnClickListener {

                listener.onClick(data[position].id ,it)


            }

        }


        // Statuses other than 6 and 9 change neither the button nor the printer, so a recycled row
        // keeps what an earlier bind set.
        if (data[position]?.status==6){

            holder.itemView.findViewById<Button>(R.id.viewBtn)?.apply {
                text =this@HistoryItemAdapter.context?.resources?.getString(R.string.pending)

            }
            holder.itemView.findViewById<Button>(R.id.viewBtn)?.apply {
                setBackgroundResource(R.drawable.btn_yallow_shape_round)

            }

            holder.itemView.findViewById<ImageView>(R.id.printer).visibility =View.GONE

        }
        else if (data[position]?.status==9){

            holder.itemView.findViewById<Button>(R.id.viewBtn)?.apply {
                text =this@HistoryItemAdapter.context?.resources?.getString(R.string.view)

            }

            holder.itemView.findViewById<Button>(R.id.viewBtn)?.apply {
                setBackgroundResource(R.drawable.btn__green_shape_round)

            }
            holder.itemView.findViewById<ImageView>(R.id.printer).visibility =View.VISIBLE
        }

    }


    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {

        fun onClick(orderId: Int, view: View)
    }



    class ViewHolder(val binding: HistoryOrderItemRowBinding): RecyclerView.ViewHolder(binding.root){



        fun bind(detail: Detail) {

            binding.apply {

              itemModel = detail

                 // Applies the binding immediately instead of on the next frame, so a recycled row
                 // does not briefly show the previous detail.
                 executePendingBindings()

            }



        }
    }
}
