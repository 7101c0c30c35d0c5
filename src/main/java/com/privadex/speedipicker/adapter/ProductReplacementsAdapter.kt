/*
 * Fills each replacement row from a ReplacementProductModel list, taking the English or Arabic
 * name and unit from the stored APP_LANGUAGE preference. Each bind reads the discount string to
 * decide whether to strike through the price and show a discount. It then works out a two-decimal
 * total from whichever price applies, multiplied by the quantity. When showOnly is false, the
 * remove button reports its position and view to a listener, which setOnItemClickListener must set
 * before any remove click.
 */
package com.privadex.speedipicker.adapter

import android.content.Context
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privadex.speedipicker.R
import com.privadex.speedipicker.models.ReplacementProductModel
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.extentions.loadImage

class ProductReplacementsAdapter(private val context: Context, private val values: List<ReplacementProductModel>, private val showOnly: Boolean)
    : RecyclerView.Adapter<ProductReplacementsAdapter.ViewHolder>() {

    /**
     * This is not set at construction, so a remove click before setOnItemClickListener throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: OnItemClickListener

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       val view = LayoutInflater.from(parent.context)
           .inflate(R.layout.row_product_replacements_item, parent, false)
       return ViewHolder(view)
    }

   override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       val currentLang = PreferenceManager.getString("APP_LANGUAGE")
       val model = values[position]

       // Only "en", in any letter case, picks the English fields; any other value, including null,
       // falls to the Arabic ones.
       if("en".equals(currentLang, true)){
           holder.nameView.text = model.name_en
           holder.quantityValueTextView.text = "${model.quantity} ${model.sellingUom_en}"
       }else {
           holder.nameView.text = model.name_ar
           holder.quantityValueTextView.text = "${model.quantity} ${model.sellingUom_ar}"
       }
       holder.priceValueTextView.text = "${model.price} ${context.resources?.getString(R.string.sr)}"

       // This is a text check: only null or the exact string "0" counts as no discount, so "0.00"
       // takes this branch.
       if(model.discount != null && !model.discount.equals("0", true)){
           // there is discount
           // apply strike through if there is a discount
           holder.priceValueTextView.paintFlags = holder.priceValueTextView.paintFlags or STRIKE_THRU_TEXT_FLAG
           holder.priceValueTextView.setTextColor(context.resources?.getColor(R.color.gray)!!)
           holder.discountValueTextView.visibility= View.VISIBLE
           holder.discountValueTextView.text = "${model.discount} ${context.resources?.getString(R.string.sr)}"
           // An unparsable discount string counts as 1; for example, discount "12.5" and quantity
           // 2 give 25.00 before the currency suffix.
           val discount = model.discount.toFloatOrNull() ?: 1f
           val qty = model.quantity?.toFloat() ?: 1f
           val totalValue = discount * qty
           // String.format here uses the device's default locale, so the decimal separator follows
           // it.
           holder.totalValueTextView.text = "${String.format("%.2f", totalValue)} ${context.resources?.getString(R.string.sr)}"
       }else{
           // no discount: a recycled row loses the strike-through, gray and discount it showed
           holder.priceValueTextView.paintFlags = holder.priceValueTextView.paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
           holder.priceValueTextView.setTextColor(context.resources?.getColor(R.color.black)!!)
           holder.discountValueTextView.visibility= View.GONE
           // The total here uses the plain price; a null or unparsable price counts as 1, so
           // quantity 3 shows 3.00.
           val price = model.price?.toFloatOrNull() ?: 1f
           val qty = model.quantity?.toFloat() ?: 1f
           val totalValue = price * qty
           holder.totalValueTextView.text = "${String.format("%.2f", totalValue)} ${context.resources?.getString(R.string.sr)}"
       }

       holder.thumbnailView.loadImage(context, model.replacement_image ?: "", R.drawable.ic_place_holder)
       // With showOnly true, the button is hidden and no click handler is set on this bind.
       if(showOnly){
           holder.removeButton.visibility= View.GONE
       }else{
           holder.removeButton.visibility= View.VISIBLE
           // The position is captured at bind time, so the listener receives the index the row had
           // when it was last bound.
           holder.removeButton.setOnClickListener { listener.onRemoveClick(position,it) }
       }


    }


    override fun getItemCount(): Int = values.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.nameTextView)
        val thumbnailView: ImageView = view.findViewById(R.id.thumbnailImageView)

        val priceValueTextView: TextView = view.findViewById(R.id.priceValueTextView)
        val discountValueTextView: TextView = view.findViewById(R.id.discountValueTextView)
        val totalValueTextView: TextView = view.findViewById(R.id.totalValueTextView)

        val quantityValueTextView: TextView = view.findViewById(R.id.quantityValueTextView)
        val removeButton: Button = view.findViewById(R.id.removeButton)

        override fun toString(): String = super.toString() + " '" + nameView.text + "'"
    }

    interface OnItemClickListener{
        fun onRemoveClick(postion: Int, view: View)
    }

    fun setOnItemClickListener(listener: OnItemClickListener){
        this.listener = listener
    }
}
