/*
 * A plain RecyclerView adapter over a list the screen replaces wholesale. Each bind fills in name
 * and price and wires three taps: two send the product's code into view-model flows, and one hands
 * the whole product to the action handler.
 */
package com.app.lulu.view.ui.account.wishlist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.models.wishlist.Product
import com.app.lulu.utils.setOnClickAction
import databinding.ItemWishlistDetailBinding

/**
 * The products of one wishlist: name and price. A tap opens one; its buttons move it to the cart or
 * remove it from the wishlist.
 */
class WishlistDetailAdapter(
    private val viewModel: WishlistViewModel,
    private val handler: WishlistActionHandler
) : RecyclerView.Adapter<WishlistDetailAdapter.Holder>() {
    var products: List<Product> = emptyList()
        /**
         * Every assignment redraws all rows because there is no diffing, so lint's warning about
         * that is suppressed.
         */
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: ItemWishlistDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemWishlistDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = products[position]
        holder.binding.tvName.text = product.name
        holder.binding.tvPrice.text = product.currentPrice
        // A product with a null code ignores the row tap and the remove button. Add to cart still
        // works, because it takes the whole product.
        holder.binding.root.setOnClickAction { product.code?.let { viewModel.send(viewModel.updateFlow, it) } }
        holder.binding.btnAddToCart.setOnClickAction { handler.onAddToCart(product) }
        holder.binding.btnRemove.setOnClickAction { product.code?.let { viewModel.send(viewModel.removeFlow, it) } }
    }
}
