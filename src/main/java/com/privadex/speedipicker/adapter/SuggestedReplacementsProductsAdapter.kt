/*
 * Shows suggested replacement products in a RecyclerView list that is diffed by suggested_item_id,
 * so a submitted list rebinds only the rows that changed. Each row shows the name in English or
 * Arabic depending on the stored APP_LANGUAGE preference, along with the image, price, SKU and an
 * optional discount. Every row's found button calls the constructor callback.
 */
package com.privadex.speedipicker.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privadex.speedipicker.R
import com.privadex.speedipicker.databinding.ItemSuggestedReplacementsProductsBinding
import com.privadex.speedipicker.models.SuggestedReplacementProductModel
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.extentions.layoutInflater
import com.privadex.speedipicker.utils.extentions.loadImage

/**
 * isClicked is invoked with Unit and gets no product or position, so the handler only learns that
 * some row's found button was tapped.
 */
class SuggestedReplacementsProductsAdapter(private val isClicked:(Unit)->Unit) : ListAdapter<SuggestedReplacementProductModel, RecyclerView.ViewHolder>(
    diffUtilItemCallback) {

    companion object {
        val diffUtilItemCallback: DiffUtil.ItemCallback<SuggestedReplacementProductModel> = object : DiffUtil.ItemCallback<SuggestedReplacementProductModel>() {
            // Rows are matched by suggested_item_id alone, so an item whose other fields change is
            // treated as the same row and only rebound.
            override fun areItemsTheSame(oldItem: SuggestedReplacementProductModel, newItem: SuggestedReplacementProductModel): Boolean {
                return (oldItem.suggested_item_id == newItem.suggested_item_id)
            }

            override fun areContentsTheSame(
                oldItem: SuggestedReplacementProductModel,
                newItem: SuggestedReplacementProductModel
            ): Boolean {
                // Contents are compared with the model's equals, and a row is rebound only when
                // this returns false.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemSuggestedReplacementsProductsBinding.inflate(
                parent.layoutInflater, parent, false
            )
        )
    }

    /**
     * Every position gets its own view type, so RecyclerView reuses a pooled holder only for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            (holder as ViewHolder).bindItem(it)
        }
    }

    inner class ViewHolder(private val binding: ItemSuggestedReplacementsProductsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItem(productModel: SuggestedReplacementProductModel){
            binding.apply {
                // The language check ignores case, so "en" and "EN" both show name_en, and any
                // other value shows name_ar.
                nameTextView.text= if (PreferenceManager.getString("APP_LANGUAGE").equals("en",true))productModel.name_en else productModel.name_ar
                // A null image skips loadImage, so the ImageView keeps whatever it already held.
                productModel.image?.let {
                    thumbnailImageView.loadImage(itemView.context,
                    it,R.drawable.ic_place_holder)
                }
                priceValueTextView.text=productModel.price + " "+itemView.context.getString(R.string.sr)
                tvSku.text=itemView.context.getString(R.string.sku)+" "+productModel.sku_number
                // Only the exact text "0" means no discount, so a value such as "0.00" still takes
                // the discounted branch. For example, discount "5" strikes the price through,
                // greys it and shows "5" followed by the sr string.
                if (!productModel.discount.equals("0",true)) {
                    priceValueTextView.paintFlags = priceValueTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    priceValueTextView.setTextColor(ContextCompat.getColor(itemView.context,R.color.gray))

                    discountValueTextView.visibility = View.VISIBLE
                    discountValueTextView.text=productModel.discount + " "+itemView.context.getString(R.string.sr)
                }else{
                    // Both branches set the flags and colour because holders are reused, and
                    // without this reset a strike-through from an earlier bind would remain.
                    // Masking with inv() clears only the strike-through bit.
                    priceValueTextView.paintFlags = priceValueTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    priceValueTextView.setTextColor(ContextCompat.getColor(itemView.context,R.color.black))
                    // INVISIBLE keeps the discount view's space in the layout, so the row does not
                    // shift between discounted and plain items.
                    discountValueTextView.visibility = View.INVISIBLE
                }

                btFound.setOnClickListener {
                    isClicked.invoke(Unit)
                }
            }

        }
    }
}
