/*
 * Models the rows of the home page and their entries. Each row is a HomeModels subclass whose
 * fixed viewType tells the adapter which layout to use, and whose id names the row. Banner and
 * tile entries share the BannerTile interface, so one row can hold entries of several kinds.
 * HomeProduct keeps its cart state in observable fields, so bound views update in place.
 */
package com.app.lulu.data.models.home

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

/** An entry of a banner or tile row: its image, its name and the link a tap opens. */
interface BannerTile {
    /**
     * These are the fields every banner entry exposes; each entry class also has its own index and
     * uid.
     */
    val imageUrl: String?
    val title: String?
    val link: String?
}

data class ScrollableBannerItem(val index: Int, override val imageUrl: String?, override val title: String?, override val link: String?, val uid: String?) : BannerTile
data class FourBannerItem(val index: Int, override val imageUrl: String?, override val title: String?, override val link: String?, val uid: String?) : BannerTile
data class RoundCategoryItem(val index: Int, override val imageUrl: String?, override val title: String?, override val link: String?, val uid: String?) : BannerTile
data class ThreeBannerItem(val index: Int, override val imageUrl: String?, override val title: String?, override val link: String?, val uid: String?) : BannerTile
data class QuadBannerItem(val index: Int, override val imageUrl: String?, override val title: String?, override val link: String?, val uid: String?) : BannerTile
data class TileCarouselItem(val index: Int, override val imageUrl: String?, override val title: String?, override val link: String?, val uid: String?) : BannerTile
/**
 * Unlike the other entry classes, this constructor takes title before imageUrl, so positional
 * arguments must follow that order.
 */
data class TenBannerItem(val index: Int, override val title: String?, override val imageUrl: String?, override val link: String?, val uid: String?) : BannerTile

/** A product of a home carousel; inCart and quantity follow the local cart. */
data class HomeProduct(
    val id: Int,
    val imageUrl: String?,
    val name: String?,
    val price: String,
    val wasPrice: String,
    val discountValue: String,
    val code: String?,
    val wishlisted: ObservableBoolean,
    val isAvailableForExpress: Boolean,
    val b1: String?,
    val b2: String?,
    val b3: String?,
    val b4: String?,
    val exclusiveBadge: String?,
    val stockLevel: Int?,
    val minOrderQuantity: Int?
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore them: a copy starts at
     * false and 0, not at the original's cart state.
     */
    val inCart = ObservableBoolean()
    val quantity = ObservableInt()
}

/** A row of the home page; viewType picks its layout in HomeMainAdapter. */
sealed class HomeModels(val viewType: Int) {
    /**
     * Each subclass supplies its id through its constructor; viewType values run from 1 to 10, and
     * HomeStaticBanner takes 8.
     */
    abstract val id: String

    data class HomeRoundCategories(override val id: String, val title: String?, val items: List<RoundCategoryItem>?) : HomeModels(1)
    data class HomeProductCarousel(override val id: String, val title: String?, val isHighlighted: Boolean, val category: String?, val products: List<HomeProduct>) : HomeModels(2)
    data class HomeScrollableBanner(override val id: String, val items: List<ScrollableBannerItem>?) : HomeModels(3)
    data class HomeQuadBanner(override val id: String, val title: String?, val items: List<QuadBannerItem>?) : HomeModels(4)
    data class HomeTileCarousel(override val id: String, val title: String?, val items: List<TileCarouselItem>?) : HomeModels(5)
    /**
     * Here isHighlighted comes first, before id, unlike in HomeProductCarousel.
     */
    data class HomeThreeBanner(val isHighlighted: Boolean, override val id: String, val title: String?, val items: List<ThreeBannerItem>?) : HomeModels(6)
    data class HomeTenBanner(override val id: String, val title: String?, val imageUrl: String?, val items: List<TenBannerItem>?) : HomeModels(7)
    /**
     * Takes any BannerTile, so its list can mix entry kinds, HomeStaticBanner rows included.
     */
    data class HomeStories(override val id: String, val items: List<BannerTile>?) : HomeModels(9)
    data class HomeFourBanner(override val id: String, val items: List<FourBannerItem>?) : HomeModels(10)

    /**
     * Both a row and a BannerTile: it fills the interface's three fields from its own constructor.
     */
    data class HomeStaticBanner(
        override val id: String,
        override val imageUrl: String?,
        override val title: String?,
        override val link: String?,
        val altText: String?,
        val uid: String?
    ) : HomeModels(8), BannerTile {
        /**
         * Builds the banner with altText null.
         */
        constructor(id: String, imageUrl: String?, title: String?, link: String?, uid: String?) : this(id, imageUrl, title, link, null, uid)
    }
}
