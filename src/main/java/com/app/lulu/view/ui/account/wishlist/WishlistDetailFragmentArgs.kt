/*
 * Moves the shown wishlist into and out of a navigation Bundle under one key; WishListModel has to
 * be Parcelable for the typed lookup.
 */
package com.app.lulu.view.ui.account.wishlist

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.app.lulu.data.models.wishlist.WishListModel

/** The argument of wishlistDetailFragment: the wishlist it shows. */
data class WishlistDetailFragmentArgs(val wishList: WishListModel) : NavArgs {
    fun toBundle() = bundleOf("wishList" to wishList)

    companion object {
        // Lets Java call fromBundle on the class. A bundle without the key fails at the non-null
        // assertion.
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            WishlistDetailFragmentArgs(BundleCompat.getParcelable(bundle, "wishList", WishListModel::class.java)!!)
    }
}
