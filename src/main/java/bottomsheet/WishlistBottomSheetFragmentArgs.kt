/*
 * Reads the wishlist sheet's arguments back out of a Bundle.
 */
package bottomsheet

import android.os.Bundle
import androidx.navigation.NavArgs
import com.app.lulu.data.models.wishlist.WishListModel

/** The product to add to a wishlist, and the user's wishlists when the caller has them. */
data class WishlistBottomSheetFragmentArgs(val productId: String, val wishlists: Array<WishListModel>? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WishlistBottomSheetFragmentArgs(
            bundle.getString("productId")!!,
            bundle.getParcelableArray("wishlists")?.map { it as WishListModel }?.toTypedArray()
        )
    }
}
