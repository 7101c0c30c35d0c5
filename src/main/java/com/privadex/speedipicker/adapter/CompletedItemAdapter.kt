/*
 * Binds a row for each completed item through data binding. It then sets the image, the localised
 * name, the quantity and the price views by hand on top of what the binding produced. The price
 * block switches between a struck-through original price with a red discount and a cleared
 * original with green text. A tap reports the row position to a listener that must be set first.
 */
package com.privadex.speedipicker.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privadex.speedipicker.R
import com.privadex.speedipicker.databinding.CompletedItemRowBinding
import com.privadex.speedipicker.models.Item
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.extentions.loadImage

class CompletedItemAdapter(
    val context: Context?,
    val data: List<Item>
) : RecyclerView.Adapter<CompletedItemAdapter.ViewHolder>() {
    /**
     * This must be set before any row is tapped, or the click handler throws.
     */
    lateinit var listener: OnItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // It inflates with the adapter's context rather than the parent's, so that context must
        // not be null.
        val binding = CompletedItemRowBinding.inflate(
            LayoutInflater.from(
                context
            ), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Executing the binding first means the values set by hand below win for the views they
        // touch.
        holder.bind(data[position])

        // The first image is loaded with the placeholder as fallback. An item with no images gets
        // the placeholder directly, which also replaces an image left by a recycled row.
        if(data[position].images.isNotEmpty()){

            val img = holder.itemView.findViewById<ImageView>(R.id.imageProduct)
            img.loadImage(context!!,data[position].images[0], R.drawable.ic_place_holder)
        }else{
            val img = holder.itemView.findViewById<ImageView>(R.id.imageProduct)
            img.setImageDrawable(ContextCompat.getDrawable(context!!,R.drawable.ic_place_holder) )
        }

        // The comparison ignores case, so "EN" also selects English. Any other value selects
        // Arabic.
        if(PreferenceManager.getString("APP_LANGUAGE").equals("en", true))
        {
            holder.itemView.findViewById<TextView>(R.id.itemProduct).text = data[position].name_en!!
            // For example, quantity 2 with unit "kg" shows " 2 kg", with a leading space.
            holder.itemView.findViewById<TextView>(R.id.quentity)
                .text=" "+  data[position].quantity+" "+ data[position].sellingUom_en
            // This label always reads one unit, for example "1 kg", whatever the quantity.
            holder.itemView.findViewById<TextView>(R.id.quentityItem).text="1 "+ data[position].sellingUom_en

        }else{
            // The !! throws when the Arabic name is null.
            holder.itemView.findViewById<TextView>(R.id.itemProduct).text = data[position]?.name_ar!!
            holder.itemView.findViewById<TextView>(R.id.quentity)
                .text=" "+  data[position].quantity+" "+ data[position].sellingUom_ar
            holder.itemView.findViewById<TextView>(R.id.quentityItem).text="1 "+ data[position].sellingUom_ar

        }

        // A discount of "0" means no discount, and a null discount_price throws at the !!. Any
        // other value strikes through the original price; "0" clears what a recycled row kept.
        if(!data[position].discount_price?.equals("0", true)!!) {

            // The original price is followed by the sr string and struck through, with the flag
            // added to any flags already set.
            holder.itemView.findViewById<TextView>(R.id.originalTv).text =data[position].original_price+ " "+context?.resources?.getString(R.string.sr)
            holder.itemView.findViewById<TextView>(R.id.originalTv).paintFlags =
                holder.itemView.findViewById<TextView>(R.id.originalTv).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            try {
                // The discount is parsed and shown in Double form, so "12" shows as "12.0"
                // followed by the sr string.
                val discountedDouble = data[position].discount_price!!.toDouble()
                holder.itemView.findViewById<TextView>(R.id.discountTv).text =
                    discountedDouble.toString()+ " "+context?.resources?.getString(R.string.sr)
            } catch (e: Exception) {
                // an unreadable discount leaves the discount text as it is
            }
            // The discount text is red whenever a discount applies, even if parsing failed.
            holder.itemView.findViewById<TextView>(R.id.discountTv).setTextColor(context?.resources?.getColor(
                R.color.red)!!)
        } else {
            // This clears the text and removes only the strike-through flag, leaving the other
            // paint flags as they were.
            holder.itemView.findViewById<TextView>(R.id.originalTv).text = ""
            holder.itemView.findViewById<TextView>(R.id.originalTv).paintFlags =
                holder.itemView.findViewById<TextView>(R.id.originalTv).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            holder.itemView.findViewById<TextView>(R.id.discountTv).setTextColor(context?.resources?.getColor(
                R.color.green)!!)
        }
        // The position is the one captured at bind time, passed with the tapped view.
        holder.itemView.setOnClickListener {
            listener.onClick(position, it)
        }

    }

    class ViewHolder(val binding: CompletedItemRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The item is set as the binding's itemModel variable and applied at once rather than on
         * the next frame.
         */
        fun bind(item: Item) {
            binding.itemModel = item
            binding.executePendingBindings()
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onClick(postion: Int, view: View)
    }
}
