/*
 * Defines navigation actions from the details screen as data classes whose arguments getter builds
 * a fresh bundle on each read, under the keys the target screens read.
 */
package directions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.lulu.`in`.R

/** Writing a review of the product shown, with its picture, name and price. */
data class ProductDetailsDirection(
    val productId: String, val imageUrl: String, val name: String, val price: String, val fromOrder: Boolean
) : NavDirections {
    override val actionId get() = R.id.action_detailsFragment_to_addReviewFragment
    /**
     * Every value here is non-null, so each key always holds a value.
     */
    override val arguments: Bundle
        get() = bundleOf("productId" to productId, "imageUrl" to imageUrl, "name" to name, "price" to price, "fromOrder" to fromOrder)
}

/** The specifications of a product. */
data class TargetDirection(val targetId: String?) : NavDirections {
    override val actionId get() = R.id.action_detailsFragment_to_specificationFragment
    /**
     * The target id goes under the key productId, and a null id is put there with no value.
     */
    override val arguments: Bundle get() = bundleOf("productId" to targetId)
}

object ReviewImageDirections {
    /** A review's picture at full size. */
    data class ActionOpenImage(val imageUrl: String, val title: String) : NavDirections {
        override val actionId get() = R.id.action_detailsFragment_to_fullViewImageFragment
        override val arguments: Bundle get() = bundleOf("imageUrl" to imageUrl, "title" to title)
    }
}
