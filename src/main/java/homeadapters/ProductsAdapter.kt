/*
 * Builds the home page's product carousels: a product-card adapter, a show-more cell, and touch
 * handling that lets a row be dragged past its ends and spring back. A card tap opens the product
 * through the listener, while the card's cart and wishlist buttons emit on the home view model's
 * flows. The touch listener keeps the vertical page from taking a sideways drag first.
 */
package homeadapters

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.models.home.HomeProduct
import com.app.lulu.utils.ImageLoader
import com.app.lulu.view.ui.home.HomeViewModel
import com.app.lulu.view.ui.home.adapters.HomeMainAdapter
import databinding.ItemHomeNestedProductsBinding
import databinding.ItemHomeProductsBinding
import databinding.ItemHomeShowMoreBinding
import kotlin.math.abs

/**
 * The products of a home carousel. A tap on a card opens it through [listener]; its cart and
 * wishlist buttons send their events to [viewModel], which the home screen collects.
 */
class ProductsAdapter(private val listener: ProductsClickListener, private val viewModel: HomeViewModel) :
    ListAdapter<HomeProduct, ProductsAdapter.Holder>(PRODUCT_DIFF) {

    class Holder(val binding: ItemHomeNestedProductsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemHomeNestedProductsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = getItem(position)
        holder.binding.product = product
        product.imageUrl?.let { ImageLoader.load(holder.binding.image, it) }
        holder.binding.root.setOnClickListener { listener.onItemClick(product) }
        /**
         * tryEmit does not suspend, so it can run in a click handler; if the flow cannot take the
         * value at once, it returns false and the tap is lost.
         */
        holder.binding.btnAdd.setOnClickListener { viewModel.addToCartClicks.tryEmit(product) }
        /**
         * Plus, minus and wishlist send only the product code, so a product without a code ignores
         * those taps.
         */
        holder.binding.btnPlus.setOnClickListener { product.code?.let { viewModel.incrementClicks.tryEmit(it) } }
        holder.binding.btnMinus.setOnClickListener { product.code?.let { viewModel.decrementClicks.tryEmit(it) } }
        holder.binding.btnRemove.setOnClickListener { viewModel.removeFromCartClicks.tryEmit(product) }
        holder.binding.btnWishlist.setOnClickListener { product.code?.let { viewModel.wishListFlow.tryEmit(it) } }
        /**
         * Applies the new product to the layout now rather than on the next frame, so a reused
         * card does not briefly show the old product.
         */
        holder.binding.executePendingBindings()
    }

    companion object {
        private val PRODUCT_DIFF = object : DiffUtil.ItemCallback<HomeProduct>() {
            // Cards match by code, so a product whose price or count changes is redrawn in place;
            // two products with null codes also match.
            override fun areItemsTheSame(oldItem: HomeProduct, newItem: HomeProduct) = oldItem.code == newItem.code
            override fun areContentsTheSame(oldItem: HomeProduct, newItem: HomeProduct) = oldItem == newItem
        }
    }
}

/** The last cell of a product row: a tap hands the row it ends to [onClick]. */
class ShowMoreAdapter(private val onClick: (Any) -> Unit) : ListAdapter<Any, ShowMoreAdapter.Holder>(ROW_DIFF) {

    class Holder(val binding: ItemHomeShowMoreBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemHomeShowMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = getItem(position)
        holder.itemView.setOnClickListener { onClick(row) }
    }

    companion object {
        private val ROW_DIFF = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
            @Suppress("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}

/** Lets a product row be pulled past either end; on release [spring] brings it back into place. */
class ProductsEdgeEffectFactory(
    private val spring: SpringAnimation,
    private val binding: ItemHomeProductsBinding,
    adapter: HomeMainAdapter
) : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(view: RecyclerView, direction: Int) = object : EdgeEffect(view.context) {
        override fun onPull(deltaDistance: Float, displacement: Float) {
            val sign = if (direction == DIRECTION_RIGHT) -1 else 1
            // Pulling at the right end moves the row left, and any other edge moves it right.
            // deltaDistance is a fraction of the view's size, so on a 1000-pixel row a pull of 0.1
            // shifts it 25 pixels.
            binding.recyclerView.translationX += sign * view.width * deltaDistance / 4
        }

        override fun onRelease() {
            // Starts the spring only when the row has moved, so a release without a pull does
            // nothing.
            if (binding.recyclerView.translationX != 0f) spring.start()
        }
    }
}

/** Keeps the page's vertical list from taking a sideways drag that starts on a product row. */
class ProductsTouchListener : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = event.x; downY = event.y }
            // Example: moving 30 pixels sideways and 10 down asks the parent not to intercept, so
            // the row keeps the drag; the request lasts for the current gesture.
            MotionEvent.ACTION_MOVE -> if (abs(event.x - downX) > abs(event.y - downY)) view.parent.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }
}
