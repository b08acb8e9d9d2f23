/*
 * Binds offer-page item types to their nested layouts, each adapter a TileAdapter fixed to one
 * item type and one inflate function. The callback classes forward every OnItemClick call to the
 * listener they wrap through Kotlin class delegation. Each nested list can then be handed its own
 * type while all of them share one handler. The adapters add no behavior of their own.
 */
package u5

import com.app.lulu.data.models.home.BannerTile
import databinding.ItemOffersNestedBrandsBinding
import databinding.ItemOffersNestedRoundCategoriesBinding
import databinding.ItemOffersNestedTenBannerBinding
import databinding.ItemOffersNestedTopDealDiscountsBinding
import databinding.ItemOffersStoriesNestedBinding
import databinding.ItemOffersVerticalBannerNestedBinding
import homeadapters.OnItemClick
import homeadapters.TileAdapter
import offeritems.CircularBannerItem
import offeritems.TenBannerItem
import offeritems.TileBannerItem
import offeritems.TileCarouselItem
import offeritems.VerticalBannerItem

// The nested lists of an offers page; each tap goes to its callback, and on to the page's adapter.
class StoriesAdapter(callback: OnItemClick) : TileAdapter<CircularBannerItem>(ItemOffersStoriesNestedBinding::inflate, callback)
/**
 * The binding's inflate is passed as a function reference, so TileAdapter builds rows without
 * knowing the layout.
 */
class VerticalBannerAdapter(callback: OnItemClick) : TileAdapter<VerticalBannerItem>(ItemOffersVerticalBannerNestedBinding::inflate, callback)
class RoundCategoriesAdapter(callback: OnItemClick) : TileAdapter<TileBannerItem>(ItemOffersNestedRoundCategoriesBinding::inflate, callback)
class TopDealAdapter(callback: OnItemClick) : TileAdapter<BannerTile>(ItemOffersNestedTopDealDiscountsBinding::inflate, callback)
class BrandsAdapter(callback: OnItemClick) : TileAdapter<TileCarouselItem>(ItemOffersNestedBrandsBinding::inflate, callback)
class TenBannerAdapter(callback: OnItemClick) : TileAdapter<TenBannerItem>(ItemOffersNestedTenBannerBinding::inflate, callback)

/**
 * Every OnItemClick member goes straight to listener, since none is overridden here.
 */
class StoriesCallback(listener: OnItemClick) : OnItemClick by listener
class VerticalBannerCallback(listener: OnItemClick) : OnItemClick by listener
class RoundCategoriesCallback(listener: OnItemClick) : OnItemClick by listener
class TopDealCallback(listener: OnItemClick) : OnItemClick by listener
class BrandsCallback(listener: OnItemClick) : OnItemClick by listener
class TenBannerCallback(listener: OnItemClick) : OnItemClick by listener
