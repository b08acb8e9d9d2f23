/*
 * Binds each delivery of an order to a card. The delivery mode becomes the title, and one text
 * block lists its timestamps, slot and a line per product. A tap goes through
 * OrderDeliveryClickAction, built with this adapter and the item.
 */
package com.app.lulu.view.ui.orderdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.models.orders.details.OrderDeliveryModel
import com.app.lulu.utils.setOnClickAction
import databinding.ItemOrderDetailsDeliveryTypeBinding
import l6.EqualItemCallback

/** An order's deliveries: the mode, the progress and the products of each; a tap lists its products. */
class OrderDetailsAdapter(val onItemClick: (OrderDeliveryModel) -> Unit) :
    ListAdapter<OrderDeliveryModel, OrderDetailsAdapter.Holder>(EqualItemCallback()) {

    class Holder(val binding: ItemOrderDetailsDeliveryTypeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemOrderDetailsDeliveryTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.tvTitle.text = item.deliveryMode
        /**
         * Null or blank values are dropped before joining. For example, ordered "10:00", packed
         * null, slot "Evening" and one product Milk with quantity 2 give three lines: 10:00,
         * Evening, Milk × 2.
         */
        holder.binding.tvDetails.text = (listOf(item.orderedTimeStamp, item.packedTimeStamp, item.shippedTimeStamp,
            item.deliveredTimeStamp, item.slot) + item.productsList.orEmpty().map { "${it.name} × ${it.quantity}" })
            .filterNot { it.isNullOrBlank() }.joinToString("\n")
        holder.binding.root.setOnClickAction(OrderDeliveryClickAction(this, item))
    }
}
