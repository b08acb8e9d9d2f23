/*
 * A ListAdapter over untyped items that shows a name only for NonServiceableProducts. Any other
 * item, or null, leaves the row's text empty.
 */
package com.app.lulu.view.ui.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedCartToCartResponse.NonServiceableProducts
import databinding.ItemCartRemovedProductsBinding

/** The names of the products the cart could not keep. */
class RemovedProductsAdapter : ListAdapter<Any?, RemovedProductsAdapter.Holder>(object : DiffUtil.ItemCallback<Any?>() {
    /**
     * Both checks use equals, so an item that changes in any way is treated as a different row.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}) {
    class Holder(val binding: ItemCartRemovedProductsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemCartRemovedProductsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * Because of the safe cast, an item of the wrong type gives a blank row rather than a
         * crash.
         */
        holder.binding.txtName.text = (getItem(position) as? NonServiceableProducts)?.name
    }
}
