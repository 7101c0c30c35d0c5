/*
 * Binds a list of ItemX replacement candidates, all shown for the one quantity string given to the
 * adapter. Each bind first writes a total_price back into the item. It then copies the adapter
 * quantity into the item and pushes the item into the data-binding row. Only after that does it
 * set the name, quantity text, price styling and image through findViewById on the same row. The
 * replace button forwards its bound position and view to a listener, which setOnItemClickListener
 * must set before any click.
 */
package com.privadex.speedipicker.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.privadex.speedipicker.R
import com.privadex.speedipicker.databinding.ReplacmentItemRowBinding
import com.privadex.speedipicker.models.ItemX
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.extentions.loadImage

class ReplacmentAdapter(
    val context: Context?,
    val data: List<ItemX>,
    val quantity: String?
) :
    RecyclerView.Adapter<ReplacmentAdapter.ViewHolder>() {
    /**
     * This stays uninitialised until setOnItemClickListener runs, so a replace click before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: OnItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without a parent view, using the adapter's context rather than the
        // parent's.
        val binding = ReplacmentItemRowBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // total uses the discount price when set, otherwise the original price
        var discountPrice = 0.0f
        if (data[position].discount_price?.toFloat()!=0f){
            discountPrice= data[position].discount_price?.toFloat()!!
        }else{
            discountPrice= data[position].original_price?.toFloat()!!
        }
        // The total is stored on the item itself as Float.toString text; for example, discount "8"
        // and quantity "3" give "24.0". This runs before bind, so the binding sees the new total.
        data[position].total_price =
            (discountPrice * quantity?.toFloat()!!).toString()

        holder.itemView.findViewById<ImageView>(R.id.imageProduct)
            .loadImage(context!!, data[position].product?.images?.getOrNull(0) ?: "", R.drawable.ic_place_holder)
        // bind calls executePendingBindings, so the texts set below through findViewById are
        // written after the binding's values for this row.
        holder.bind(data[position])

        val currentLang = PreferenceManager.getString("APP_LANGUAGE")


        // Only "en", in any letter case, uses the English name and unit; any other stored language
        // uses the Arabic ones.
        if("en".equals(currentLang, true)){
            holder.itemView.findViewById<TextView>(R.id.nameProductR).text=data[position].product?.name_en!!
            holder.itemView.findViewById<TextView>(R.id.quentity).text=" ${data[position].quantity} ${data[position].sellingUom_en}"
        }else {
            holder.itemView.findViewById<TextView>(R.id.nameProductR).text=data[position].product?.name_ar!!
            holder.itemView.findViewById<TextView>(R.id.quentity).text=" ${data[position].quantity} ${data[position].sellingUom_ar}"
        }



        // This is a text comparison: only the literal "0" skips the strike-through original and
        // the red discount, and clears what a recycled row kept.
        if (!data[position].discount_price?.equals("0", true)!!) {
            // there is discount
            holder.itemView.findViewById<TextView>(R.id.originalTv).text = "${data[position].original_price} ${context?.resources?.getString(R.string.sr)}"
            holder.itemView.findViewById<TextView>(R.id.originalTv).paintFlags =
                holder.itemView.findViewById<TextView>(R.id.originalTv).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.itemView.findViewById<TextView>(R.id.discountTv).text = "${data[position].discount_price} ${context?.resources?.getString(R.string.sr)}"
            holder.itemView.findViewById<TextView>(R.id.discountTv).setTextColor(context?.resources?.getColor(R.color.red)!!)
        } else {
            holder.itemView.findViewById<TextView>(R.id.originalTv).text = ""
            holder.itemView.findViewById<TextView>(R.id.originalTv).paintFlags =
                holder.itemView.findViewById<TextView>(R.id.originalTv).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            holder.itemView.findViewById<TextView>(R.id.discountTv).setTextColor(context?.resources?.getColor(R.color.green)!!)
        }

        // A null or empty image list sets the placeholder directly; otherwise the first image is
        // loaded, with the placeholder as fallback.
        if (data[position].product?.images.isNullOrEmpty()) {
            holder.itemView.findViewById<ImageView>(R.id.imageProduct)
                .apply {
                    this.setImageDrawable(
                        ContextCompat.getDrawable(
                            context!!,
                            R.drawable.ic_place_holder
                        )
                    )
                }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imageProduct)
                .loadImage(context!!, data[position].product?.images?.get(0) ?: "", R.drawable.ic_place_holder)
        }

        // A new click handler is set on every bind, carrying the position this row had when it was
        // bound.
        holder.itemView.findViewById<Button>(R.id.replaceBtn)
            .setOnClickListener { listener.onClick(position,it) }

    }

    fun setOnItemClickListener(listener: OnItemClickListener){
        this.listener = listener
    }

    inner class ViewHolder(val binding :ReplacmentItemRowBinding):
        RecyclerView.ViewHolder(binding.root){
        /**
         * This changes the item itself, so every item in data holds the adapter's quantity once it
         * has been bound.
         */
        fun bind(item: ItemX) {
            item.quantity= quantity

            binding.itemModel=item
            binding.executePendingBindings()
        }
    }
    interface OnItemClickListener{
        fun onClick(postion: Int, view: View)
    }
}
