/*
 * Holds the navigation and swipe pieces of the saved-cart screens. ItemListener opens a cart's
 * detail by putting the cart into a bundle under "cart", which SavedCartDetailFragmentArgs reads
 * back. On the detail screen a swipe hands the product to the view model and restores its row, and
 * BannerAdapter opens a product's details. SavedCartDirections carries a moved cart's id on to the
 * cart screen.
 */
package com.app.lulu.view.ui.saved_cart

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.models.saved_cart.Product
import com.app.lulu.data.models.saved_cart.SavedCartModel
import com.lulu.`in`.R

/** A saved cart tapped in the list: its products are shown. */
class ItemListener(private val fragment: SavedCartFragment) : (SavedCartModel) -> Unit {
    /**
     * The cart goes in as a Parcelable, since fromBundle below reads it back with getParcelable.
     */
    override fun invoke(cart: SavedCartModel) =
        fragment.findNavController().navigate(R.id.actionSavedCartDetail, bundleOf("cart" to cart))
}

/** A saved cart swiped off the list is deleted. */
class SwipeCallback(private val fragment: SavedCartFragment, context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
    /**
     * Allows swipes only: no drag directions are given and every move is refused.
     */
    override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Expects the list's adapter to be SavedCartAdapter; the cart is looked up by the row's
        // position when the swipe ends.
        val adapter = viewHolder.bindingAdapter as SavedCartAdapter
        fragment.removeCart(adapter.cartList[viewHolder.bindingAdapterPosition].cartCode)
    }
}

/** A product swiped off a saved cart is offered for deletion. */
class SavedCartSwipeCallback(private val fragment: SavedCartDetailFragment, context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
    override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val adapter = viewHolder.bindingAdapter as SavedCartDetailAdapter
        // Puts the swiped product into the view model's scope; the row is not removed here.
        fragment.viewModel.scope.value = adapter.currentList[viewHolder.bindingAdapterPosition]
        // Rebinding the swiped row brings it back into place, since nothing has left the list.
        adapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
    }
}

/** A saved cart's product tapped: its details are shown. */
class BannerAdapter(private val fragment: SavedCartDetailFragment) : (Product) -> Unit {
    override fun invoke(product: Product) {
        // A product without a code opens nothing.
        product.code?.let { fragment.findNavController().navigate(R.id.detailsFragment, bundleOf("productId" to it)) }
    }
}

/** Space below each product of a saved cart. */
class SavedCartItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: android.graphics.Rect, view: android.view.View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = com.app.lulu.utils.dpToPx(4)
    }
}

data class SavedCartDetailFragmentArgs(val cart: SavedCartModel) : NavArgs {
    /**
     * Reads the cart that ItemListener put in; a bundle without "cart" fails with a
     * NullPointerException at the !!.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SavedCartDetailFragmentArgs(bundle.getParcelable("cart")!!)
    }
}

/** To the cart, once a saved cart is moved into it. */
data class SavedCartDirections(val cartId: String?, val isFromSavedCart: Boolean) : NavDirections {
    /**
     * Both values are computed on each read, and a null cartId goes into the bundle as null.
     */
    override val actionId get() = R.id.actionSavedCartToCart
    override val arguments get() = bundleOf("cartId" to cartId, "isFromSavedCart" to isFromSavedCart)
}
