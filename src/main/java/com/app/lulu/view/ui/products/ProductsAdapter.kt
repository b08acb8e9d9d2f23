/*
 * Binds an order's products into rows, diffing them with EqualItemCallback. Each row's name and
 * details get their own click action objects, made anew on every bind.
 */
package com.app.lulu.view.ui.products

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.models.orders.products.ProductsModel
import com.app.lulu.utils.setOnClickAction
import databinding.ItemProductsBinding
import l6.EqualItemCallback

/** A list of an order's products: a tap on the name opens the product, one on its line below the second action. */
class ProductsAdapter(val onItemClick: (ProductsModel) -> Unit, val onSubItemClick: (ProductsModel) -> Unit) :
    ListAdapter<ProductsModel, ProductsAdapter.Holder>(EqualItemCallback()) {

    class Holder(val binding: ItemProductsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemProductsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.tvTitle.text = item.name
        /**
         * Joins only the parts that are present. For example, description "Blue", price "120" and
         * quantity 2 give "Blue · 120 · × 2"; with no price the text is "Blue · × 2".
         */
        holder.binding.tvDetails.text = listOfNotNull(item.description, item.finalPrice, item.quantity?.let { "× $it" }).joinToString(" · ")
        holder.binding.tvTitle.setOnClickAction(BannerAdapterFirstClick(this, item))
        holder.binding.tvDetails.setOnClickAction(BannerAdapterSecondClick(this, item))
    }
}
