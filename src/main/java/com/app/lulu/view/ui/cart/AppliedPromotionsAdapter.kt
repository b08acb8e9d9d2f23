/*
 * A ListAdapter over plain promotion strings, each bound as the text of one row.
 */
package com.app.lulu.view.ui.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCartAppliedPromotionsBinding

/** The promotions applied to the cart, listed when their section is expanded. */
class AppliedPromotionsAdapter : ListAdapter<String, AppliedPromotionsAdapter.Holder>(object : DiffUtil.ItemCallback<String>() {
    /**
     * Both checks are string equality, so duplicate promotion texts cannot be told apart, and a
     * changed text is seen as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}) {
    class Holder(val binding: ItemCartAppliedPromotionsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemCartAppliedPromotionsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * getItem reads the list most recently committed by the background diff.
         */
        holder.binding.txtPromotion.text = getItem(position)
    }
}
