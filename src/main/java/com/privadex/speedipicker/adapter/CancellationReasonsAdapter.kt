/*
 * Shows a single-choice list of cancellation reasons. Each row shows the reason in English when
 * the stored APP_LANGUAGE is exactly "en" and in Arabic otherwise, with a checkbox that mirrors
 * the model's isSelected flag. Tapping a row rebuilds the list so that only the tapped id is
 * selected and submits it, so the DiffUtil callback rebinds the rows that changed. It then reports
 * true through the constructor callback.
 */
package com.privadex.speedipicker.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privadex.speedipicker.databinding.ItemCancellationReasonsBinding
import com.privadex.speedipicker.models.CancellationReasonModel
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.extentions.getLayoutInflater

class CancellationReasonsAdapter(
    private val isSelectedReason: (isSelected: Boolean) -> Unit
) : ListAdapter<CancellationReasonModel, RecyclerView.ViewHolder>(diffUtilItemCallback) {

    inner class ViewHolder(private val binding: ItemCancellationReasonsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItem(reasonModel: CancellationReasonModel) {
            binding.apply {
                tvReason.text = if (PreferenceManager.getString("APP_LANGUAGE") == "en")
                    reasonModel.reason_en
                else reasonModel.reason_ar
                // the divider is hidden below the last reason
                view.visibility =
                    if (adapterPosition != currentList.size - 1) View.VISIBLE else View.GONE
                // The checkbox is only ever set from the model, so the list built by
                // selectedReason is what decides its state.
                cbReason.isChecked = reasonModel.isSelected
                itemView.setOnClickListener {
                    selectedReason(reasonModel.id)
                    // The callback is only ever called with true here, once per tap, including a
                    // tap on a row that is already selected.
                    isSelectedReason(true)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mBinding = ItemCancellationReasonsBinding.inflate(
            parent.getLayoutInflater(), parent, false
        )
        return ViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        getItem(position)?.also { (holder as ViewHolder).bindItem(it) }
    }

    fun selectedReason(reasonId: String) {
        // Every item is copied, with isSelected true only for a matching id. For example, a tap on
        // "3" in [1 selected, 2, 3] gives [1 off, 2 off, 3 on]. An unknown id clears every row,
        // and duplicate ids would all be selected. Fresh copies are needed because
        // areContentsTheSame compares by equality, so a changed flag marks the row for rebinding.
        submitList(currentList.map {
            if (it.id == reasonId) it.copy(isSelected = true) else it.copy(isSelected = false)
        })
    }

    companion object {
        /**
         * Rows are matched by id, so a selection change shows as a content change of the same item
         * rather than as a removal and insert.
         */
        val diffUtilItemCallback = object : DiffUtil.ItemCallback<CancellationReasonModel>() {
            override fun areItemsTheSame(
                oldItem: CancellationReasonModel,
                newItem: CancellationReasonModel
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: CancellationReasonModel,
                newItem: CancellationReasonModel
            ): Boolean = oldItem == newItem
        }
    }
}
