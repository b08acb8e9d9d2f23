/*
 * Defines navigation actions that the home page fires, each building its bundle afresh on every
 * read of arguments, plus a click listener that does nothing.
 */
package homeui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.app.lulu.data.models.wishlist.WishListModel
import com.lulu.`in`.R

/** A product's details page. */
data class ToProductAction(val id: String, val isPreview: Boolean) : NavDirections {
    override val actionId = R.id.action_global_detailsFragment
    override val arguments: Bundle get() = bundleOf("productId" to id, "isPreview" to isPreview)
}

/** The search page; [startSpeech] starts a voice search at once. */
data class ToSearchAction(val startSpeech: Boolean) : NavDirections {
    override val actionId = R.id.action_global_searchFragment
    override val arguments: Bundle get() = bundleOf("startSpeech" to startSpeech)
}

/** The sheet that adds a product to one of the user's wishlists. */
class ToWishListAction(val productId: String, val wishlists: Array<WishListModel>?) : NavDirections {
    /**
     * Not a data class, so two actions for the same product never compare equal.
     */
    override val actionId = R.id.action_global_wishlistBottomSheet
    override val arguments: Bundle get() = bundleOf("productId" to productId, "wishlists" to wishlists)
}

/** The page header takes its taps, so that they do not reach the list below it. */
class MarginOnClick : View.OnClickListener {
    /**
     * Setting any click listener makes the view clickable, so the view consumes the tap even
     * though the handler does nothing.
     */
    override fun onClick(view: View) = Unit
}
