/*
 * Lists saved carts from a plain list that setCartList replaces wholesale, with no diffing. The
 * list is readable from outside so that SwipeCallback can find the cart under a swiped row.
 */
package com.app.lulu.view.ui.saved_cart

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.models.saved_cart.SavedCartModel
import databinding.ItemSavedCartBinding

/** The user's saved carts, each with its name and total; a tap opens one. */
class SavedCartAdapter(private val listener: ItemListener) : RecyclerView.Adapter<SavedCartAdapter.Holder>() {
    class Holder(val binding: ItemSavedCartBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Set only through setCartList; rows index into it by position.
     */
    var cartList: List<SavedCartModel> = emptyList()
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun setCartList(carts: List<SavedCartModel>?) {
        // A null list is shown as no carts.
        cartList = carts.orEmpty()
        // Rebinds every row, since there is no diff to say what changed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = cartList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemSavedCartBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val cart = cartList[position]
        holder.binding.txtCartName.text = cart.cartName
        holder.binding.txtTotal.text = cart.totalAmount
        // Opens the cart captured at bind through ItemListener.
        holder.binding.root.setOnClickListener { listener(cart) }
    }
}
