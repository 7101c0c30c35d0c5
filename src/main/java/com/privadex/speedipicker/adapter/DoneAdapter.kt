/*
 * Shows grouped DoneModel entries, each with a header and a nested list driven by a
 * DoItemsAdapter. Filtering applies the same per-item match rules as DoItemsAdapter inside each
 * group, rebuilds the group with only its matching items and drops groups left empty. Each bind
 * creates a fresh child adapter for the group's items and type, and forwards its not-found clicks
 * to this adapter's listener. The header shows the group name with its item count and a colour
 * chosen by type.
 */
package com.privadex.speedipicker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privadex.speedipicker.R
import com.privadex.speedipicker.models.DoneModel
import com.privadex.speedipicker.models.ItemX

class DoneAdapter(
    val context: Context?,
    val data: List<DoneModel>,
) : RecyclerView.Adapter<DoneAdapter.ViewHolder>(), Filterable {
    /**
     * Looks up the header and nested list views once per holder.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeTv = itemView.findViewById<TextView>(R.id.typeTv)
        val itemDoneRecycler = itemView.findViewById<RecyclerView>(R.id.itemDoneRecycler)
    }

    /**
     * Tracks the child adapters currently attached. On rebind, the recycled holder's old child
     * adapter is removed before the new one is added.
     */
    private var adapters: ArrayList<DoItemsAdapter> = arrayListOf()
    /**
     * Must be set through setOnItemClickListener before any not-found tap. Otherwise reading this
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var listener: OnItemClickListener

    /**
     * Starts as data itself and is replaced by filtered groups.
     */
    var mDisplayItems: List<DoneModel> = data
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                mDisplayItems =
                    results.values as ArrayList<DoneModel>
                notifyDataSetChanged()
            }

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filteredResults = FilterResults()

                val filtterList = ArrayList<DoneModel>()
                // An empty or null query restores the original groups.
                if (constraint.isNullOrEmpty().not()) {
                    val constraint = constraint.toString()

                    for (i in data.indices) {
                        val items = ArrayList<ItemX>()

                        // For example, a group of 5 items with 2 matches yields a new DoneModel
                        // holding those 2, so its header later shows a count of 2.
                        for (item in data[i].items) {
                            val nameAr = item.product?.name_ar ?: ""
                            val nameEn = item.product?.name_en ?: ""
                            val sku = item.sku?.firstOrNull() ?: ""

                            val barcodeInFilter = (item.barcodes?.filter {
                                it.contains(constraint)
                            })?.isNotEmpty() ?: false

                            if (nameAr.contains(constraint, true)
                                || nameEn.contains(constraint, true)
                                || sku.contains(constraint, true)
                                || barcodeInFilter
                            ) {
                                items.add(item)
                            }
                        }

                        // Keeps the group's name and type but holds only the matched items. The
                        // source group is left unchanged.
                        val doneModel = DoneModel(data[i].name, items, data[i].type)
                        if (items.isNotEmpty()) {
                            filtterList.add(doneModel)
                        }
                    }

                    filteredResults.count = filtterList.size
                    filteredResults.values = filtterList
                } else {
                    filteredResults.count = data.size
                    filteredResults.values = data
                }
                return filteredResults
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Inflates with the parent's context, unlike the child rows.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.done_item_row, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDisplayItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        // Each bind gives the nested list a new layout manager along with its new adapter.
        holder.itemDoneRecycler?.layoutManager = LinearLayoutManager(context)
        // The group's type is passed down, so type 2 groups hide every not-found button in their
        // rows.
        val adapter = DoItemsAdapter(
            context,
            mDisplayItems[position].items!!,
            mDisplayItems[position].type
        )
        adapters.remove(holder.itemDoneRecycler?.adapter)
        holder.itemDoneRecycler?.adapter = adapter
        // Child onClick calls are forwarded to notFoundClick, and size changes from the child are
        // ignored.
        adapter.setOnItemClickListener(object : DoItemsAdapter.OnItemClickListener {
            override fun onClick(product: ItemX, view: View, sellingUom_en: String) {
                listener.notFoundClick(product, view, sellingUom_en)
            }

            override fun onDataChange(size: Int) {
            }

        })
        adapters.add(adapter)


        // Types 0 and 1 both use green_light and differ only by a space, for example "name (3 )"
        // against "name (3)". Type 2 uses pink, and any other type sets neither text nor colour.
        if (mDisplayItems[position].type == 0) {
            holder.typeTv?.text = mDisplayItems[position].name + " (" + mDisplayItems[position].items.size + " )"
            holder.typeTv.setBackgroundColor(context?.resources?.getColor(R.color.green_light)!!)

        } else if (mDisplayItems[position].type == 1) {
            holder.typeTv?.text = mDisplayItems[position].name + " (" + mDisplayItems[position].items.size + ")"
            holder.typeTv?.setBackgroundColor(context?.resources?.getColor(R.color.green_light)!!)
        } else if (mDisplayItems[position].type == 2) {
            holder.typeTv.text = mDisplayItems[position].name + " (" + mDisplayItems[position].items.size + ")"
            holder.typeTv.setBackgroundColor(context?.resources?.getColor(R.color.pink)!!)
        }


    }

    /**
     * notFoundClick receives the tapped item, the view and its English unit from the nested rows.
     */
    interface OnItemClickListener {
        fun onClick(product: ItemX, view: View)
        fun notFoundClick(product: ItemX, view: View, sellingUom_en: String)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }


}
