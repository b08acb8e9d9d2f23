/*
 * Lists an order's products as checkable rows. Checking one writes the product's observable
 * selected field and recounts the view model's itemCount over the whole current list.
 */
package com.app.lulu.view.ui.orders.reorder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.models.orders.products.ProductsModel
import com.app.lulu.view.ui.orders.MyOrdersViewModel
import databinding.ItemReorderBinding
import l6.EqualItemCallback

/** An order's products to choose for the cart; the view model counts the chosen ones. */
class ReorderAdapter(private val viewModel: MyOrdersViewModel) :
    ListAdapter<ProductsModel, ReorderAdapter.Holder>(EqualItemCallback()) {

    class Holder(val binding: ItemReorderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemReorderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        /**
         * Cleared before isChecked is set. Otherwise restoring a recycled row's state would fire
         * the previous item's listener and flip that item's selection.
         */
        holder.binding.tvTitle.setOnCheckedChangeListener(null)
        holder.binding.tvTitle.text = item.name
        holder.binding.tvTitle.isChecked = item.selected.get()
        /**
         * Present values are joined with " · ", and the count part always shows, e.g. "× 2".
         */
        holder.binding.tvDetails.text = listOfNotNull(item.description, item.finalPrice, "× ${item.count.get()}").joinToString(" · ")
        holder.binding.tvTitle.setOnCheckedChangeListener { _, checked ->
            item.selected.set(checked)
            // Recounts over currentList instead of adding or subtracting one, so the total stays
            // right after any sequence of checks. For example, 3 of 5 selected with one then
            // unchecked gives 2.
            viewModel.itemCount.value = currentList.count { it.selected.get() }
        }
    }
}
