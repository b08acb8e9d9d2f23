/*
 * Two adapters for the offers screens: a product card list and a banner row. Product cards are
 * data-bound rows whose buttons turn clicks into events on the OffersViewModel flows through
 * tryEmit, so the adapter never touches the cart or wishlist itself. The banner row reuses
 * TileAdapter's inflation and binding and sets its own click action per item.
 */
package com.app.lulu.view.ui.offers.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.utils.ImageLoader
import com.app.lulu.view.ui.offers.OffersViewModel
import databinding.ItemOfferNestedProductsBinding
import databinding.ItemOffersNestedScrollableBannerBinding
import homeadapters.OnItemClick
import homeadapters.TileAdapter
import offeritems.BannerItem
import offeritems.OfferProduct

/**
 * The products of an offers section. A tap on a card hands it to [onClick]; its cart and wishlist
 * buttons send their events to [viewModel], which the offers screens collect.
 */
class OfferProductsAdapter(private val viewModel: OffersViewModel, private val onClick: (Any) -> Unit) :
    ListAdapter<OfferProduct, OfferProductsAdapter.Holder>(PRODUCT_DIFF) {

    class Holder(val binding: ItemOfferNestedProductsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemOfferNestedProductsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = getItem(position)
        /**
         * Setting the variable only schedules the binding. executePendingBindings at the end
         * applies it at once, so a recycled card does not show the previous product for a frame.
         */
        holder.binding.product = product
        product.imageUrl?.let { ImageLoader.load(holder.binding.image, it) }
        holder.binding.root.setOnClickListener { onClick(product) }
        /**
         * tryEmit never suspends. It returns false and drops the click if the flow has no room,
         * which depends on how the view model built its flows.
         */
        holder.binding.btnAdd.setOnClickListener { viewModel.addToCartClicks.tryEmit(product) }
        /**
         * Quantity and wishlist events carry only the sku, and a product without one sends
         * nothing. Add and remove carry the whole product.
         */
        holder.binding.btnPlus.setOnClickListener { product.sku?.let { viewModel.incrementClicks.tryEmit(it) } }
        holder.binding.btnMinus.setOnClickListener { product.sku?.let { viewModel.decrementClicks.tryEmit(it) } }
        holder.binding.btnRemove.setOnClickListener { viewModel.removeFromCartClicks.tryEmit(product) }
        holder.binding.btnWishlist.setOnClickListener { product.sku?.let { viewModel.wishlistClicks.tryEmit(it) } }
        holder.binding.executePendingBindings()
    }

    companion object {
        /**
         * Products match by sku, so two products with a null sku count as the same item.
         */
        private val PRODUCT_DIFF = object : DiffUtil.ItemCallback<OfferProduct>() {
            override fun areItemsTheSame(oldItem: OfferProduct, newItem: OfferProduct) = oldItem.sku == newItem.sku
            override fun areContentsTheSame(oldItem: OfferProduct, newItem: OfferProduct) = oldItem == newItem
        }
    }
}

/** The banners of an offers banner row; a tap hands the banner to [itemClickListener]. */
class OffersScrollableBannerAdapter(val itemClickListener: (BannerItem) -> Unit) :
    TileAdapter<BannerItem>(ItemOffersNestedScrollableBannerBinding::inflate, OnItemClick { itemClickListener(it as BannerItem) }) {

    override fun onBindViewHolder(holder: Holder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Set after super's bind, so it replaces any listener that super put on itemView for this
        // item.
        holder.itemView.setOnClickListener(OffersBannerClickAction(this, getItem(position)))
    }
}
