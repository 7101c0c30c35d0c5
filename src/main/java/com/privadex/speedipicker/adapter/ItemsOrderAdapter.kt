/*
 * Lists the order's Item rows with an image, a localized name and a quantity, and reports row taps
 * by position. Data binding sets the row model first, then onBindViewHolder overwrites the image
 * and texts by hand using the saved app language. The listener must be set before any tap.
 */
package com.privadex.speedipicker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.privadex.speedipicker.R
import com.privadex.speedipicker.databinding.ItemOrderItemRowBinding
import com.privadex.speedipicker.models.Item
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.extentions.loadImage

class ItemsOrderAdapter(
    val context: Context?,
    val data: List<Item>

) : RecyclerView.Adapter<ItemsOrderAdapter.ViewHolder>() {

    /**
     * Because this is lateinit, setOnItemClickListener must be called before a row is tapped;
     * otherwise the click handler throws UninitializedPropertyAccessException.
     */
    lateinit var listener: OnItemClickListener

    class ViewHolder(val binding: ItemOrderItemRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item) {
            binding.itemModel = item
            binding.executePendingBindings()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val v = ItemOrderItemRowBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * data binding
         */
        holder.bind(data[position])

        // This is read on every bind, so a language change shows on rows bound afterwards.
        // Anything but "en" (ignoring case) selects the Arabic fields.
        val language = PreferenceManager.getString("APP_LANGUAGE")

        // With no images the placeholder is set explicitly, so a reused row does not show the
        // previous item's picture.
        if (data[position].images.isNotEmpty())
            holder.itemView.findViewById<ImageView>(R.id.iv_product).loadImage(context!!,
                data[position].images[0],R.drawable.ic_place_holder)
        else
            holder.itemView.findViewById<ImageView>(R.id.iv_product)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!, R.drawable.ic_place_holder
                    )
                )
        if (language.equals("en", true)) {
            holder.itemView.findViewById<TextView>(R.id.productNameTv).text = data[position].name_en
            // The text starts with a space: for example, quantity 3 and unit "pcs" give " 3 pcs".
            holder.itemView.findViewById<TextView>(R.id.quentityTv).text = " ${data[position].quantity} ${data[position].sellingUom_en}"
        } else {
            holder.itemView.findViewById<TextView>(R.id.productNameTv).text = data[position].name_ar
            holder.itemView.findViewById<TextView>(R.id.quentityTv).text = " ${data[position].quantity} ${data[position].sellingUom_ar}"
        }

        // Reports the position captured at bind time, which indexes data, together with the tapped
        // view.
        holder.itemView.setOnClickListener {
            listener.onClick(position, it)
        }
    }

    interface OnItemClickListener {
        fun onClick(postion: Int, view: View)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
