/*
 * Supplies the filter screen's two lists, the facet titles and the shown facet's values, as
 * ListAdapters whose taps go back through ItemClickListener. FilterObserver routes each list
 * coming from the filter fragment's view model to the matching adapter. PriceSliderListener writes
 * the slider's range into that same view model and labels the range's ends.
 */
package com.app.lulu.view.ui.product_list.filter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.utils.dpToPx
import com.google.android.material.slider.RangeSlider
import databinding.ItemFilterMultiSelectBinding
import databinding.ItemFilterTitlesBinding
import listeners.ItemClickListener
import models.FacetTitleItem
import models.FacetValueItem

/**
 * Treats two items as the same row only when they are equal. An item whose fields change is
 * therefore diffed as one row removed and another inserted, not as a changed row.
 */
private class SameItem<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}

/** The facets' titles; the selected one is shaded. */
class FilterTitleAdapter(private val itemClickListener: ItemClickListener<FacetTitleItem>) :
    ListAdapter<FacetTitleItem, FilterTitleAdapter.Holder>(SameItem()) {
    class Holder(val binding: ItemFilterTitlesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemFilterTitlesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.tvTitle.text = item.title
        holder.binding.tvTitle.isSelected = item.selected
        /**
         * Reports bindingAdapterPosition at the moment of the tap, which follows any moves since
         * binding and is NO_POSITION (-1) for a row being removed. The item passed is the one
         * captured at bind time.
         */
        holder.itemView.setOnClickListener { itemClickListener.onItemClick(holder.bindingAdapterPosition, item) }
    }
}

/** The shown facet's values, each checked while it is chosen. */
class FilterMultiSelectAdapter(private val itemClickListener: ItemClickListener<FacetValueItem>) :
    ListAdapter<FacetValueItem, FilterMultiSelectAdapter.Holder>(SameItem()) {
    class Holder(val binding: ItemFilterMultiSelectBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemFilterMultiSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.cbValue.text = item.name
        holder.binding.cbValue.isChecked = item.selected
        /**
         * Uses a click listener rather than a checked-change listener, so setting isChecked while
         * binding never reports a tap.
         */
        holder.binding.cbValue.setOnClickListener { itemClickListener.onItemClick(holder.bindingAdapterPosition, item) }
    }
}

/** The facet titles (kind 1) or values (kind 0) as the view model updates them. */
internal class FilterObserver(private val fragment: FilterFragment, private val kind: Int) : Observer<List<Any>?> {
    /**
     * Any kind other than 1 goes to the values adapter, and a null list clears the adapter. The
     * casts are unchecked, so a list of the wrong item type fails only when a row is bound.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: List<Any>?) {
        if (kind == 1) fragment.filterTitleAdapter.submitList(value as List<FacetTitleItem>?)
        else fragment.filterMultiSelectAdapter.submitList(value as List<FacetValueItem>?)
    }
}

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Adds 4 dp below every item, the last one included; RecyclerView zeroes the other sides
        // before this call.
        outRect.bottom = dpToPx(4)
    }
}

/** Keeps the chosen price range in the view model (none while it spans the whole range) and shows its ends. */
internal class PriceSliderListener(private val slider: RangeSlider, private val fragment: FilterFragment) : RangeSlider.OnChangeListener {
    override fun onValueChange(rangeSlider: RangeSlider, value: Float, fromUser: Boolean) {
        // Reads both thumbs from the slider rather than the changed value, so the slider must have
        // two values. For example, with a range of 0 to 5000, thumbs at 0 and 5000 clear both
        // bounds, while thumbs at 100.7 and 5000 store 100 and 5000, each truncated by toInt.
        val (min, max) = slider.values
        val whole = min <= slider.valueFrom && max >= slider.valueTo
        fragment.viewModel.minPrice = if (whole) null else min.toInt()
        fragment.viewModel.maxPrice = if (whole) null else max.toInt()
        // The labels show the thumbs' values even when the range is whole.
        with(fragment.binding.lytPrice) {
            // formatPriceLabel is reached through with(fragment) because it needs the fragment as
            // its receiver.
            tvMinPrice.text = with(fragment) { min.toInt().toString().formatPriceLabel() }
            tvMaxPrice.text = with(fragment) { max.toInt().toString().formatPriceLabel() }
        }
    }
}
