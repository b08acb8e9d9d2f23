/*
 * Packs a product id and the flag that leads on to the cart into a Bundle.
 */
package r6

import androidx.core.os.bundleOf

/** The product details screen's arguments, under the names that screen reads. */
class ProductDetailsFragmentArgs(val goToCart: Boolean, val mId: String) {
    fun toBundle() = bundleOf("productId" to mId, "navigateToCartFragment" to goToCart)
}
