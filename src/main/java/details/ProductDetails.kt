/*
 * Holds the details screen's product and its nested parts as plain data classes built from the
 * product reply. ProductDetails extends BaseObservable for data binding, and isFav is its only
 * var, so the wishlist state can be set after construction while the other fields stay fixed. Each
 * review turns itself into the text that the review list shows.
 */
package details

import androidx.databinding.BaseObservable
import com.app.lulu.data.remote.responses.product_details.ProductDetailsApi.BaseOptions
import com.app.lulu.data.remote.responses.product_details.ProductDetailsApi.ExclusiveBadge
import com.app.lulu.data.remote.responses.product_details.ProductDetailsApi.VariantOptions

/**
 * The product the details screen shows, as DetailsViewModel builds it from the product reply:
 * usp is the name, usb the summary, productFeatures the specifications, isFav whether it is in a
 * wishlist.
 */
data class ProductDetails(
    val usp: String?,
    val productId: String?,
    val productImages: MutableList<ProductImage?>?,
    val productPrice: String,
    val wasPrice: String?,
    val stickerText: String?,
    val rating: String?,
    val ratingCount: String,
    val availableForExpressDelivery: Boolean?,
    val brand: String?,
    val pd: List<ProductBadge>?,
    val reviewList: List<ProductReview>?,
    val availabilityText: String?,
    val usb: String?,
    val productFeatures: List<ProductFeature>?,
    val productPriceNumber: Double,
    val wasPriceNumber: Double?,
    val variantOptions: List<VariantOptions>?,
    val exclusiveUrl: ExclusiveBadge,
    val basePriceData: List<BaseOptions>?,
    var isFav: Boolean,
    val maxQuantity: Int,
    val cta: String,
    val minOrderQuantity: Int?
) : BaseObservable()

data class ProductImage(val url: String?)

data class ProductBadge(val url: String?)

data class ProductFeature(val name: String?, val value: String)

data class ReviewImage(val url: String?)

/**
 * summary skips null parts. Example: rating 4.0, title "Fresh", and null text and author give the
 * two lines "4.0 / 5" and "Fresh".
 */
data class ProductReview(
    val author: String?,
    val text: String?,
    val title: String?,
    val date: String,
    val rating: Double?,
    val helpful: Int?,
    val verified: Boolean?,
    val images: List<ReviewImage>?,
    val id: String?
) {
    /** The review as the lists show it: its rating, title, text and author. */
    fun summary() = listOfNotNull(rating?.let { "$it / 5" }, title, text, author).joinToString("\n")
}
