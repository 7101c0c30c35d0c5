/*
 * Shows review sections as rows, and each row holds a nested RecyclerView whose
 * InReviewItemAdapter lists that section's items. The filter keeps only sections with items
 * matching the search text and rebuilds each one with just those items. Binding picks the header
 * text by section type, and type 3 runs a per-row countdown that removes the row when it ends.
 * Item clicks from every child adapter go to one listener, which must be set through
 * setOnItemClickListener before any click arrives.
 */
package com.privadex.speedipicker.adapter

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privadex.speedipicker.R
import com.privadex.speedipicker.models.InReviewModel
import com.privadex.speedipicker.models.ItemX

/**
 * data stays the unfiltered source for every filter pass, while mDisplayItems is what the rows
 * actually show.
 */
class InReviewAdapter(val context: Context? , val data :List<InReviewModel>) : RecyclerView.Adapter<InReviewAdapter.ViewHolder>(),
    Filterable {
        
        var adapters: ArrayList<InReviewItemAdapter> = ArrayList()
        /**
         * Starts as the same list object as data, so a removal made in onFinish before any
         * filtering changes data as well.
         */
        var mDisplayItems = data
        /**
         * lateinit, so a click routed before setOnItemClickListener is called throws
         * UninitializedPropertyAccessException.
         */
        lateinit var listener:OnItemClickListener
    /**
     * Reflects only the last type-3 row bound: true if its wait time was nonzero, false if it was
     * zero.
     */
    var isTimerShown = false
   override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Swaps in the filtered list and redraws every row; Filter calls this on the UI
             * thread.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                mDisplayItems = results.values as ArrayList<InReviewModel>
                notifyDataSetChanged()
            }

            /**
             * Runs off the UI thread. A null or empty constraint returns data unchanged; otherwise
             * each section is rebuilt from its matching items.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {

                val filterResults = FilterResults()
                val Inreview = ArrayList<InReviewModel>()
                if (constraint == null || constraint.isEmpty()) {
                    filterResults.count=data.size
                    filterResults.values=data
                }else{
                    val prefixString = constraint.toString()
                    for (i in 0..data.size-1){
                        val listItem = data.get(i)
                        var matchValues = ArrayList<ItemX>()
                        listItem.items.forEach {
                            var titleAr =""
                            var titleEn =""
                            var skuEn=""
                                    titleAr = it.product?.name_ar ?:""
                                    titleEn = it.product?.name_en?:""
                                    // Only the first SKU is checked, and a missing product or SKU
                                    // becomes an empty string, which never contains a nonempty
                                    // constraint.
                                    skuEn = it.sku?.firstOrNull() ?: ""
                            // Unlike the name and SKU checks, the barcode match is case-sensitive,
                            // and a null barcode list counts as no match.
                            val barcodeInFilter = (it.barcodes?.any {barcode ->
                                barcode.contains(constraint.toString())
                            }) ?: false
                            if (titleAr.contains(prefixString,true) || titleEn.contains(prefixString,true) || skuEn.contains(prefixString,true) || barcodeInFilter){
                                matchValues.add(it)
                            }
                        }
                        // Keeps the section's name and type but only its matching items: a section
                        // with 5 items of which 2 match becomes a 2-item section, and one with
                        // none is dropped.
                        val orderItem = InReviewModel(data[i].name,matchValues,data[i].type)
                        if (matchValues.isNotEmpty()){
                            Inreview.add(orderItem)
                        }
                    }
                    filterResults.count=Inreview.size
                    filterResults.values=Inreview
                }
                return filterResults
            }

        }
    }
    /**
     * Each holder keeps its own timer so a later bind can cancel the countdown left over from the
     * section it showed before.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val inReviewSectionLayout = itemView.findViewById<LinearLayout>(R.id.inReviewSectionLayout)
        val typeTv = itemView.findViewById<TextView>(R.id.typeTv)
        val countDownTv = itemView.findViewById<TextView>(R.id.countDownTv)
        val iteminReviewRecycler = itemView.findViewById<RecyclerView>(R.id.iteminReviewRecycler)
        var countDownTimer: CountDownTimer? = null
    }

    interface OnItemClickListener{
        fun onClick(product: ItemX, view: View)
        fun notFoundClick(product: ItemX, view: View, sellingUom_en: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.inreview_row,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
    return  mDisplayItems.size
    }

    /**
     * Each bind gives the nested list a fresh layout manager and a new child adapter built from
     * this section's items.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder?.iteminReviewRecycler?.let {
            it.layoutManager= LinearLayoutManager(context)
        }
       // The !! throws NullPointerException if a section's items are null.
       val itemList = mDisplayItems[position].items!!
        val type = mDisplayItems[position].type
       val itemInReviewAdapter = InReviewItemAdapter(context, itemList,type)
        adapters.remove(holder?.iteminReviewRecycler?.adapter)
        holder?.iteminReviewRecycler?.adapter=itemInReviewAdapter
        itemInReviewAdapter.setOnItemClickListener(object :
            InReviewItemAdapter.OnItemClickListener {
            override fun onClick(product: ItemX, view: View, sellingUom_en: String) {
                // Both not-found buttons go to notFoundClick with the selling unit;
                // every other view id goes to onClick.
                when(view.id){
                    R.id.notFoundBtn -> {
                        listener.notFoundClick(product,view,sellingUom_en)
                    }
                    R.id.notFoundrescanBtn -> {
                        listener.notFoundClick(product,view,sellingUom_en)
                    }
                    R.id.foundBtn -> {
                        listener.onClick(product,view)
                    }
                    R.id.rescanBtn -> {
                        listener.onClick(product,view)
                    }
                    R.id.suggestedReplacementsButton -> {
                        listener.onClick(product,view)
                    }
                    else -> {
                        listener.onClick(product,view)
                    }
                }
            }

            // Size changes reported by a child adapter are ignored here.
            override fun onDataChange(size: Int) {
            }
        })
        // Holds the child adapter of each bound row: a rebound row's old one is dropped above.
        adapters.add(itemInReviewAdapter)

        // Every branch cancels the holder's earlier timer first, so a recycled row never keeps
        // ticking for a section it no longer shows.
        var model = mDisplayItems[position];
        if(model?.type == 0){
            holder.countDownTimer?.cancel()
            holder.countDownTv.visibility = View.GONE
            holder.typeTv?.text = mDisplayItems[position]?.name
        }else if (model?.type==1){
            holder.countDownTimer?.cancel()
            holder.countDownTv.visibility = View.GONE
            // A section named "Out of stock" with 3 items reads "Out of stock (3 " plus the
            // dont_buy string plus ")".
            holder.typeTv?.text = mDisplayItems[position]?.name  + " (" + mDisplayItems[position].items.size + " " + context?.resources?.getString(R.string.dont_buy) + ")"
        }else if (model?.type==2){
            holder.countDownTimer?.cancel()
            holder.countDownTv.visibility = View.GONE
            holder.typeTv?.text = mDisplayItems[position]?.name   + " (" + mDisplayItems[position].items.size + " " + context?.resources?.getString(R.string.call_the_buyer) + ")"
        }else if (model?.type==3){
            holder.countDownTimer?.cancel()
            // The item count, as text, fills the waiting_replacement_items format string.
            holder.typeTv?.text = context?.resources?.getString(R.string.waiting_replacement_items,mDisplayItems[position].items.size.toString())
            holder.countDownTv.visibility = View.VISIBLE
            // For this section type the name holds the remaining wait time in milliseconds
            var waitingMillis = mDisplayItems[position].name.toLong()
            // A zero wait starts no timer, and the visible countdown view keeps whatever text it
            // last had.
            if (waitingMillis!=0L){
                isTimerShown=true
                // Ticks once per second, starting from the wait time read from the name.
                holder.countDownTimer= object :CountDownTimer(waitingMillis,1000){
                override fun onTick(millisUntilFinished: Long) {
                    // Whole minutes, then zero-padded seconds: 125000 ms shows as "2:05" and
                    // 3725000 ms as "62:05".
                    holder.countDownTv.text=String.format("%d:%02d",millisUntilFinished / (1000*60),(millisUntilFinished / 1000) % 60)
                 }

                override fun onFinish() {
                    try {
                        // The row is dropped only if the entry at the row's current position is
                        // still type 3; any exception from the removal is ignored.
                        if (mDisplayItems.size>0){
                            // If the holder is detached, adapterPosition is -1, so get throws and
                            // the catch below swallows the exception.
                            if (mDisplayItems.get(holder.adapterPosition)?.type==3){
                                (mDisplayItems as MutableList).removeAt(holder.adapterPosition)
                                // Rebinding every row restarts the timers of the other type-3 rows
                                // from their full name value.
                                notifyDataSetChanged()
                            }
                        }
                    }catch (ex:Exception){
                    }
                }
            }

            // Starts only the timer just created for this bind.
            holder.countDownTimer?.start()
            }else{
                isTimerShown=false
            }
        }
    }

    /**
     * Replaces any earlier listener, and all child adapters route their clicks through whichever
     * one is current.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
