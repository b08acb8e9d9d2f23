/*
 * Lists the codes of applied coupons. A row tap and a tap on the close icon go to the same
 * ItemClickListener through its two callbacks, each with the code.
 */
package com.app.lulu.view.ui.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemAppliedCouponsBinding
import listeners.ItemClickListener

/** The codes of the coupons applied to the cart, each with a close icon that takes it off. */
class ApplyCouponAdapter(private val listener: ItemClickListener<String>) :
    ListAdapter<String, ApplyCouponAdapter.Holder>(object : DiffUtil.ItemCallback<String>() {
        /**
         * A code is its own identity, so two equal codes in one list count as the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }) {
    class Holder(val binding: ItemAppliedCouponsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemAppliedCouponsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val code = getItem(position)
        holder.binding.txtCoupon.text = code
        /**
         * bindingAdapterPosition is read at click time, so it follows moves made since the bind.
         * It can be RecyclerView.NO_POSITION while the row is being removed.
         */
        holder.binding.root.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition, code) }
        /**
         * Passes the clicked icon view and the code; what removal does is left to the listener.
         */
        holder.binding.imgClose.setOnClickListener { listener.onViewClick(it, code) }
    }
}
