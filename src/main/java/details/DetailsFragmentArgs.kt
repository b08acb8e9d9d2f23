/*
 * Reads the details screen's arguments back out of the bundle that navigation hands it.
 */
package details

import android.os.Bundle
import androidx.navigation.NavArgs

/** The details screen's arguments: the product, and whether it was opened from the cart. */
data class DetailsFragmentArgs(val productId: String, val navigateToCartFragment: Boolean = false) : NavArgs {
    companion object {
        /**
         * A missing productId throws NullPointerException, and a missing flag reads as false.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            DetailsFragmentArgs(bundle.getString("productId")!!, bundle.getBoolean("navigateToCartFragment"))
    }
}
