/*
 * Flattens the cart's delivery groups into one list for a ListAdapter, where every row uses the
 * same item layout and shows either its group part or its product part. Header rows and product
 * rows both carry a GroupedEntry, so the click handlers pass the row's item to the listener
 * without checking the row type.
 */
package com.app.lulu.view.ui.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.remote.responses.cart.CartApi.CartApiResponse.EntryX
import com.app.lulu.data.remote.responses.cart.CartApi.CartApiResponse.GroupedEntry
import databinding.ItemCartProductBinding
import listeners.GroupedEntryListener

/**
 * The cart's delivery groups, each a header row (title, slot, Change) followed by a row per
 * product. A product row hands the listener a GroupedEntry of its own: the product's code and
 * name, with its entry as the only grouped entry.
 */
class CartGroupedEntriesAdapter(private val listener: GroupedEntryListener<GroupedEntry>) :
    ListAdapter<CartGroupedEntriesAdapter.Row, CartGroupedEntriesAdapter.Holder>(object : DiffUtil.ItemCallback<Row>() {
        /**
         * Rows are matched by code: a header row uses the group's code, and a product row uses the
         * product code set in productEntry.
         */
        override fun areItemsTheSame(oldItem: Row, newItem: Row) = oldItem.item.code == newItem.item.code
        override fun areContentsTheSame(oldItem: Row, newItem: Row) = oldItem == newItem
    }) {

    data class Row(val item: GroupedEntry, val isProduct: Boolean)

    class Holder(val binding: ItemCartProductBinding) : RecyclerView.ViewHolder(binding.root)

    // Example: group A with two entries and group B with one give A-header, A1, A2, B-header, B1.
    // A null list submits an empty list.
    fun submitGroups(groups: List<GroupedEntry>?) = submitList(groups.orEmpty().flatMap { group ->
        listOf(Row(group, false)) + group.groupedEntries.orEmpty().map { Row(productEntry(it), true) }
    })

    // Wraps a single entry, so bind's firstOrNull on its list finds that entry.
    private fun productEntry(entry: EntryX) = GroupedEntry(entry.product?.code, entry.product?.name, null, listOf(entry))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemCartProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = getItem(position)
        val item = row.item
        holder.binding.apply {
            layoutGroup.isVisible = !row.isProduct
            layoutProduct.isVisible = row.isProduct
            txtGroupTitle.text = item.title
            txtSlot.text = item.deliverySlot
            // For a header row this is the group's first entry, so its price and quantity are also
            // bound into the hidden product part.
            val entry = item.groupedEntries?.firstOrNull()
            txtName.text = item.title
            txtPrice.text = entry?.totalPrice?.formattedValue
            txtQuantity.text = entry?.quantity?.toString()
            // bindingAdapterPosition is read at click time, so it reflects any moves since the
            // bind.
            txtName.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition, item) }
            for (view in listOf(btnChange, btnMinus, btnPlus, btnRemove)) view.setOnClickListener { listener.onViewClick(it, item) }
        }
    }
}
