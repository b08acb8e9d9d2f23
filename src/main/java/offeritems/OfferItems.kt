/*
 * Holds the row and item types of an offers page. Each CartEntry subclass wraps one section's
 * items and fixes its viewType, so an adapter can choose a layout per row. The banner item types
 * all implement BannerTile, so code written against that interface reads their image, title and
 * link alike. OfferProduct carries data-binding observables for its wishlist and cart state.
 */
package offeritems

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.app.lulu.data.models.home.BannerTile

/**
 * Only this item gives link a default of null, so it can be built without one.
 */
data class CircularBannerItem(val index: Int, override val imageUrl: String?, override val title: String?, val subtitle: String?, override val link: String? = null) : BannerTile
data class BannerItem(val index: Int, override val imageUrl: String?, override val title: String?, val subtitle: String?, override val link: String?) : BannerTile
data class TileBannerItem(val index: Int, override val imageUrl: String?, override val title: String?, val subtitle: String?, override val link: String?) : BannerTile
data class TileCarouselItem(val index: Int, override val imageUrl: String?, override val title: String?, val subtitle: String?, override val link: String?) : BannerTile
data class ThreeBannerItem(val index: Int, override val imageUrl: String?, override val title: String?, val subtitle: String?, override val link: String?) : BannerTile
data class FourBannerItem(val index: Int, override val imageUrl: String?, override val title: String?, val subtitle: String?, override val link: String?) : BannerTile
data class VerticalBannerItem(val index: Int, override val imageUrl: String?, override val title: String?, val subtitle: String?, override val link: String?) : BannerTile
/**
 * Takes title before imageUrl, unlike its siblings, so positional calls must pass the title first.
 */
data class TenBannerItem(val index: Int, override val title: String?, override val imageUrl: String?, val subtitle: String?, override val link: String?) : BannerTile

/** A product of an offers section; isInCart and cartQuantity follow the local cart. */
data class OfferProduct(
    val id: Int,
    val imageUrl: String?,
    val title: String?,
    val price: String,
    val wasPrice: String,
    val discount: String,
    val sku: String?,
    val isInWishList: ObservableBoolean,
    val express: Boolean,
    val exclusiveBadge: String?,
    val stockLevel: Int,
    val buttonText: String,
    val orderQuantity: Int?
) {
    /**
     * These are declared in the body, so equals, hashCode and copy ignore them, and a copy starts
     * with false and 0.
     */
    val isInCart = ObservableBoolean()
    val cartQuantity = ObservableInt()
}

/** A row of an offers page; viewType picks its layout in OffersMainAdapter. */
sealed class CartEntry(val viewType: Int) {
    abstract val id: String

    /**
     * viewType values run from 0 to 10 and each is used once; 8 belongs to SingleBanner below.
     */
    data class CircularBanner(override val id: String, val items: List<CircularBannerItem>?) : CartEntry(0)
    data class VerticalBanner(override val id: String, val items: List<VerticalBannerItem>?) : CartEntry(1)
    data class FourBanner(override val id: String, val heading: String?, val images: List<FourBannerItem>?) : CartEntry(2)
    data class ThreeBanner(override val id: String, val heading: String?, val banners: List<ThreeBannerItem>?) : CartEntry(3)
    data class TileBanner(override val id: String, val heading: String?, val categories: List<TileBannerItem>?) : CartEntry(4)
    data class BannerCarousel(override val id: String, val items: List<BannerItem>?) : CartEntry(5)
    /**
     * TopDeal's deals accept any BannerTile, so any banner item type or a SingleBanner fits.
     */
    data class TopDeal(override val id: String, val deals: List<BannerTile>?) : CartEntry(6)
    data class TileCarousel(override val id: String, val heading: String?, val brands: List<TileCarouselItem>?) : CartEntry(7)
    data class TenBanner(override val id: String, val heading: String?, val imageUrl: String?, val items: List<TenBannerItem>?) : CartEntry(9)
    /**
     * Section, with viewType 10, is the only row that holds products rather than banners.
     */
    data class Section(override val id: String, val heading: String?, val category: String?, val products: List<OfferProduct>?) : CartEntry(10)

    /**
     * Also a BannerTile, so its own imageUrl, title and link override that interface's, and
     * altText may be left out.
     */
    data class SingleBanner(
        override val id: String,
        override val imageUrl: String?,
        override val title: String?,
        val subtitle: String?,
        val altText: String? = null,
        override val link: String?
    ) : CartEntry(8), BannerTile
}
