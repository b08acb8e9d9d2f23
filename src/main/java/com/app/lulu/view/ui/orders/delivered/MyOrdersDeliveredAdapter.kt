/*
 * Pages delivered orders into cards with a details button and a products button. Each button's
 * action is built with this adapter and the bound order. PagingDataAdapter returns null for
 * placeholders, so every binding handles a null item: texts become empty and actions receive null.
 */
package com.app.lulu.view.ui.orders.delivered

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.models.orders.products.ProductsModel
import com.app.lulu.utils.setOnClickAction
import databinding.ItemMyOrdersDeliveredBinding
import l6.EqualItemCallback
import model.PreviousOrder

/** The delivered orders, page by page, each with its details and its products to order again. */
class MyOrdersDeliveredAdapter(
    val onDetailsClick: (PreviousOrder?) -> Unit,
    val onProductsClick: (List<ProductsModel>?) -> Unit
) : PagingDataAdapter<PreviousOrder, MyOrdersDeliveredAdapter.Holder>(EqualItemCallback()) {

    class Holder(val binding: ItemMyOrdersDeliveredBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemMyOrdersDeliveredBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.tvTitle.text = item?.orderId
        /**
         * Status and total sit on separate lines, and missing ones are skipped. For example,
         * status Delivered with no total gives just Delivered.
         */
        holder.binding.tvDetails.text = listOfNotNull(item?.status, item?.totalPrice).joinToString("\n")
        /**
         * Both click actions get this adapter and the bound item, which may be null.
         */
        holder.binding.btnDetails.setOnClickAction(DetailsClickListener(this, item))
        holder.binding.btnProducts.setOnClickAction(ProductsClickListener(this, item))
    }
}
