/*
 * Applies the wishlist screen's observed values to its adapter and messages, and chains a fresh
 * fetch after a deletion. Index 0 takes the list, and the other indexes take results, where only
 * errors and a deletion's success do anything.
 */
package shared

import androidx.lifecycle.Observer
import com.app.lulu.base.BaseResult
import com.app.lulu.data.models.wishlist.WishListModel
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.view.ui.account.wishlist.WishlistFragment

/**
 * The wishlist screen's observers, by [index]: 0 the wishlists, 1 their fetch, 2 a wishlist's
 * deletion, after which the wishlists are fetched again.
 */
class WishlistObserver(private val fragment: WishlistFragment, private val index: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        if (index == 0) {
            // A null list clears the rows.
            fragment.wishlistAdapter.wishlists = value as List<WishListModel>? ?: emptyList()
            return
        }
        // Indexes 1 and 2 both carry a BaseResult, and loading or a fetch's success changes
        // nothing here.
        val result = value as BaseResult<*>
        if (result.status == BaseResult.Status.ERROR) {
            fragment.binding.root.showInfoSnackbar(result.message)
            // A row swiped away comes back.
            fragment.wishlistAdapter.notifyDataSetChanged()
        } else if (index == 2 && result.status == BaseResult.Status.SUCCESS) {
            // Each successful deletion observes a new fetch, tied to the view's lifecycle, through
            // an index-1 observer that acts only on errors.
            fragment.viewModel.fetchWishlist().observe(fragment.viewLifecycleOwner, WishlistObserver(fragment, 1))
        }
    }
}
