/*
 * Binds the product rows and review cards below product details. Both product adapters turn their
 * item into a name-and-price text, a code and a cart state, and hand these to bindProductRow.
 * bindProductRow shows either the add button or the minus-count-plus stepper. It sends cart taps
 * to the DetailsViewModel's cart methods and emits open and wishlist taps on the flow chosen by
 * kind. The review adapter rebuilds each card's picture strip on every bind.
 */
package com.app.lulu.view.ui.product_details.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.models.product_details.RecentlyViewedModel
import com.app.lulu.data.models.product_details.RecommendedProductResponse
import com.app.lulu.data.models.product_details.Reference
import com.app.lulu.utils.ImageLoader
import com.app.lulu.view.ui.product_details.DetailsViewModel
import com.lulu.`in`.R
import databinding.ItemRecentlyViewedProductsBinding
import databinding.ItemRecommendProductsBinding
import databinding.ItemReviewRatingNewBinding
import details.ProductReview
import kotlin.jvm.internal.Ref

/**
 * Holds the binding as the base type so all three adapters share one holder. The review adapter
 * casts it back.
 */
class RowHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * Items match only when equal, so any changed item counts as removed and reinserted rather than
 * updated in place.
 */
private class Same<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}

/**
 * One product row under the details: a tap opens it and its wishlist label toggles it (both as
 * "[kind]_PRODUCT_CLICKED" / "[kind]_WISHLIST_CLICKED" clicks), and its buttons add it to the cart
 * and change its count there.
 */
private fun bindProductRow(root: View, viewModel: DetailsViewModel, kind: String, code: String, text: String, inCart: Boolean, count: Int) {
    // Any kind other than RECENTLY_VIEWED uses the recommended flow.
    val clicks = if (kind == "RECENTLY_VIEWED") viewModel.recentlyViewedClicks else viewModel.recommendedClicks
    root.findViewById<TextView>(R.id.tvName).text = text
    root.findViewById<TextView>(R.id.tvCount).text = count.toString()
    root.findViewById<View>(R.id.btnAdd).isVisible = !inCart
    // Exactly one of the add button and the stepper is visible in a row.
    for (id in listOf(R.id.btnMinus, R.id.tvCount, R.id.btnPlus)) root.findViewById<View>(id).isVisible = inCart
    // Example: kind RECOMMENDED and code P1 emit the pair (RECOMMENDED_PRODUCT_CLICKED, P1).
    root.setOnClickListener { clicks.tryEmit("${kind}_PRODUCT_CLICKED" to code) }
    root.findViewById<View>(R.id.tvWishlist).setOnClickListener { clicks.tryEmit("${kind}_WISHLIST_CLICKED" to code) }
    root.findViewById<View>(R.id.btnAdd).setOnClickListener { viewModel.addToCart(code) }
    // Uses the count from bind time. The row shows a new count only when it is bound again.
    root.findViewById<View>(R.id.btnPlus).setOnClickListener { viewModel.updateQuantity(count + 1, code) }
    root.findViewById<View>(R.id.btnMinus).setOnClickListener {
        // Example: a count of 3 asks for 2, while a count of 1 removes the product instead of
        // going to 0.
        if (count > 1) viewModel.updateQuantity(count - 1, code) else viewModel.removeFromCart(code)
    }
}

class RecentlyViewedProductsAdapter(private val viewModel: DetailsViewModel) : ListAdapter<RecentlyViewedModel, RowHolder>(Same()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(ItemRecentlyViewedProductsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = getItem(position)
        // A null title or price is left out, so the text may have one line or none. A null code
        // becomes an empty string.
        val text = listOfNotNull(item.productTitle, item.finalPrice).joinToString("\n")
        bindProductRow(holder.binding.root, viewModel, "RECENTLY_VIEWED", item.code.orEmpty(), text, item.isInCart, item.countInCart)
    }
}

class RecommendProductsAdapter(private val viewModel: DetailsViewModel) : ListAdapter<Reference, RowHolder>(Same()) {
    /**
     * Takes the whole response. A null response or null references clears the list.
     */
    fun submitList(response: RecommendedProductResponse?) = submitList(response?.references)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(ItemRecommendProductsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = getItem(position).target
        // A row without a target is hidden and left unbound.
        holder.binding.root.isVisible = item != null
        if (item == null) return
        val text = listOfNotNull(item.name, item.price?.formattedValue).joinToString("\n")
        bindProductRow(holder.binding.root, viewModel, "RECOMMENDED", item.code.orEmpty(), text, item.isInCart, item.countInCart)
    }
}

/** The product's reviews; a tap on a review's picture opens it at full size. */
class ReviewRatingAdapter(private val onReviewClick: (ProductReview) -> Unit) : ListAdapter<ProductReview, RowHolder>(Same()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(ItemReviewRatingNewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val review = getItem(position)
        // The cast holds because this adapter's onCreateViewHolder only creates this binding type.
        val binding = holder.binding as ItemReviewRatingNewBinding
        binding.tvReview.text = review.summary()
        binding.root.setOnClickListener { onReviewClick(review) }
        // Cleared first because a recycled card still holds the pictures of the review it showed
        // before.
        binding.reviewImages.removeAllViews()
        // Reviews with no images, and images with no url, add nothing.
        review.images?.mapNotNull { it.url }?.forEach { url ->
            val picture = ImageView(binding.root.context).apply {
                ImageLoader.load(this, url)
                contentDescription = url
                layoutParams = ViewGroup.LayoutParams(96, 96)
            }
            // Each picture gets its own navigator holding its own url.
            val navigator = ReviewImageNavigator(Ref.ObjectRef<String>().apply { element = url })
            // A picture tap goes to its navigator, not to onReviewClick on the card.
            picture.setOnClickListener { navigator(it) }
            binding.reviewImages.addView(picture)
        }
    }
}
