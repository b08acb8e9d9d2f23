/*
 * Lists cart items as checkable rows for the express-delivery sheet. Each row's check box shows
 * the item's name and its isSelected flag. A tap hands the item back through onClick, so the
 * caller decides the new selection and submits a new list.
 */
package com.app.lulu.view.ui.cart.complete_order.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemExpressDeliveryBinding
import products.CartItem

/** The products offered for express delivery, each ticked while it is selected. */
class CompleteOrderBottomSheetAdapter(private val onClick: (CartItem) -> Unit) :
    ListAdapter<CartItem, CompleteOrderBottomSheetAdapter.Holder>(object : DiffUtil.ItemCallback<CartItem>() {
        override fun areItemsTheSame(oldItem: CartItem, newItem: CartItem) = oldItem.productId == newItem.productId
        /**
         * Contents compare by identity. A changed selection redraws only if the caller submits a
         * new CartItem object; changing the same instance in place and resubmitting it leaves the
         * row as it was.
         */
        override fun areContentsTheSame(oldItem: CartItem, newItem: CartItem) = oldItem === newItem
    }) {
    class Holder(val binding: ItemExpressDeliveryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemExpressDeliveryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.checkProduct.text = item.name
        holder.binding.checkProduct.isChecked = item.isSelected
        /**
         * The listener captures the item bound here, so a recycled row always reports its current
         * item.
         */
        holder.binding.checkProduct.setOnClickListener { onClick(item) }
    }
}
