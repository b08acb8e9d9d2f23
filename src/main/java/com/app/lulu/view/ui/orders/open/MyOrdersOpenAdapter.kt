/*
 * Pages open orders into cards of title and detail lines. Each card's tap goes through
 * OpenOrderClickLambda, built with this adapter and the bound item, which is null for a
 * placeholder.
 */
package com.app.lulu.view.ui.orders.open

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.utils.setOnClickAction
import databinding.ItemMyOrdersOpenBinding
import items.OrderListItem
import l6.EqualItemCallback

/** The open orders, page by page: number, status, total and slot; a tap opens the order. */
class MyOrdersOpenAdapter(val onItemClick: (OrderListItem) -> Unit) :
    PagingDataAdapter<OrderListItem, MyOrdersOpenAdapter.Holder>(EqualItemCallback()) {

    class Holder(val binding: ItemMyOrdersOpenBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemMyOrdersOpenBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.tvTitle.text = item?.orderNumber
        /**
         * Present values are joined one per line in this order. For example, status Packed, date
         * null, total 120 and slot Evening give three lines: Packed, 120, Evening.
         */
        holder.binding.tvDetails.text = listOfNotNull(item?.status, item?.deliveryDate, item?.totalPrice, item?.slot).joinToString("\n")
        holder.binding.root.setOnClickAction(OpenOrderClickLambda(this, item))
    }
}
