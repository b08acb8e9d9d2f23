/*
 * Shows a saved cart's products as a ListAdapter keyed by product code. A row tap goes to the
 * onClick callback, while the row's button calls the view model directly.
 */
package com.app.lulu.view.ui.saved_cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.models.saved_cart.Product
import databinding.ItemSavedCartDetailBinding

/** A saved cart's products: a tap opens one, its button moves it alone into the cart. */
class SavedCartDetailAdapter(private val viewModel: SavedCartViewModel, private val onClick: (Product) -> Unit) :
    ListAdapter<Product, SavedCartDetailAdapter.Holder>(object : DiffUtil.ItemCallback<Product>() {
        /**
         * Rows are matched by code, so a product whose quantity or price changes is updated in
         * place; two products with null codes also count as the same row.
         */
        override fun areItemsTheSame(oldItem: Product, newItem: Product) = oldItem.code == newItem.code
        override fun areContentsTheSame(oldItem: Product, newItem: Product) = oldItem == newItem
    }) {
    class Holder(val binding: ItemSavedCartDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemSavedCartDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = getItem(position)
        holder.binding.apply {
            txtName.text = product.name
            // A null quantity leaves the field empty.
            txtQuantity.text = product.quantity?.toString()
            txtPrice.text = product.currentPrice
            root.setOnClickListener { onClick(product) }
            // Moves only this product; the onClick callback is not involved.
            btnAddToCart.setOnClickListener { viewModel.moveSingleProductToCart(product) }
        }
    }
}
