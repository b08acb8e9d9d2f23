/*
 * Builds the action from the details screen to its wishlist sheet as an anonymous NavDirections
 * holding the action id and the bundle.
 */
package details

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.app.lulu.data.models.wishlist.WishListModel
import com.lulu.`in`.R

object DetailsFragmentDirections {
    /** The add-to-wishlist sheet for the product, offering the user's wishlists when known. */
    fun actionDetailsFragmentToWishlistBottomSheet(productId: String, wishlists: Array<WishListModel>?): NavDirections =
        object : NavDirections {
            override val actionId = R.id.action_detailsFragment_to_wishlistBottomSheet
            // A null wishlists array is still put under its key, just with no value.
            override val arguments = bundleOf("productId" to productId, "wishlists" to wishlists)
        }
}
