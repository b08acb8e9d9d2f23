/*
 * Shows, one text row each, the names of cart products that cannot be delivered to the chosen
 * area. List entries may be null, and diffing is left to EqualItemCallback.
 */
package com.app.lulu.view.ui.cart.complete_order.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.remote.responses.cart.NonServiceableProductsApi.NonServiceableProductsApiResponse.NonserviceableProduct
import databinding.ItemNonServiceableProductsBinding
import l6.EqualItemCallback

/** The cart's products that the chosen area cannot be served. */
class NonServiceableProductsAdapter : ListAdapter<NonserviceableProduct?, NonServiceableProductsAdapter.Holder>(EqualItemCallback()) {

    class Holder(val binding: ItemNonServiceableProductsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemNonServiceableProductsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * A null entry or a null name sets null text, which leaves the row's text empty.
         */
        holder.binding.tvName.text = getItem(position)?.name
    }
}
