/*
 * Drives the offers screen's vertical list: a ListAdapter of CartEntry rows, diffed by id and then
 * by equality, where each entry's viewType picks one of eleven view holder kinds.
 * onCreateViewHolder inflates the row and, for rows holding a horizontal list, sets up that nested
 * RecyclerView and its adapter once. onBindViewHolder later casts the entry to its concrete
 * CartEntry subtype and hands its data to the binding and, through submitList, to the nested
 * adapter. Clicks come back to this adapter as OnItemClick, which passes every item to
 * handleItemNavigation.
 */
package com.app.lulu.view.ui.offers.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.lulu.utils.dpToPx
import com.app.lulu.utils.show
import com.lulu.`in`.R
import databinding.ItemOffersBrandsBinding
import databinding.ItemOffersFourBannerBinding
import databinding.ItemOffersRoundCategoriesBinding
import databinding.ItemOffersScrollableBannerBinding
import databinding.ItemOffersStaticBannerBinding
import databinding.ItemOffersStoriesBinding
import databinding.ItemOffersTenBannerBinding
import databinding.ItemOffersThreeBannerBinding
import databinding.ItemOffersTopDealDiscountsBinding
import databinding.ItemOffersVerticalBannerBinding
import androidx.recyclerview.widget.ConcatAdapter
import com.app.lulu.utils.ImageLoader
import com.app.lulu.view.ui.offers.OffersViewModel
import databinding.ItemOfferProductsBinding
import decorations.SpacingItemDecoration
import decorations.UniformSpacingItemDecoration
import homeadapters.OnItemClick
import homeadapters.ShowMoreAdapter
import u5.BrandsAdapter
import u5.BrandsCallback
import u5.RoundCategoriesAdapter
import u5.RoundCategoriesCallback
import u5.StoriesAdapter
import u5.StoriesCallback
import u5.TenBannerAdapter
import u5.TenBannerCallback
import u5.TopDealAdapter
import u5.TopDealCallback
import u5.VerticalBannerAdapter
import u5.VerticalBannerCallback
import offeritems.CartEntry

/**
 * Outer list of the offers screen. Each CartEntry picks its row layout through viewType, and rows
 * with a horizontal list get their own nested adapter once, at creation.
 */
class OffersMainAdapter(
    val viewModel: OffersViewModel,
    val handleItemNavigation: (Any) -> Unit
) :
    ListAdapter<CartEntry, OffersMainAdapter.BaseViewHolder>(object :
        DiffUtil.ItemCallback<CartEntry>() {

        /**
         * Two entries count as the same row when their ids match; only then does DiffUtil call
         * areContentsTheSame to decide whether the row needs a rebind.
         */
        override fun areItemsTheSame(oldItem: CartEntry, newItem: CartEntry) =
            oldItem.id == newItem.id

        /**
         * Relies on CartEntry's equals; onBindViewHolder runs again for a kept row only when this
         * returns false.
         */
        override fun areContentsTheSame(oldItem: CartEntry, newItem: CartEntry) =
            oldItem == newItem
    }), OnItemClick {
    // The nested callbacks and the layouts' handler variable are all given this adapter, and any
    // item that reaches here goes unchanged to handleItemNavigation.
    override fun onItemClick(item: Any) = handleItemNavigation(item)

    // Pool shared by the nested horizontal lists
    val commonRecyclerPool: RecyclerView.RecycledViewPool by lazy {
        // by lazy creates the pool on first access, during the first onCreateViewHolder for a
        // nested-list row, and keeps that one instance for the adapter's life.
        RecyclerView.RecycledViewPool()
    }

    // Sealed, so the when in onBindViewHolder covers every kind without an else. Each subclass
    // only holds the typed binding for its layout. A new row kind needs a subclass here plus a
    // branch in both onCreateViewHolder and onBindViewHolder.
    sealed class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class Stories(val binding: ItemOffersStoriesBinding) : BaseViewHolder(binding.root)
        class ThreeBanner(val binding: ItemOffersThreeBannerBinding) : BaseViewHolder(binding.root)
        class FourBanner(val binding: ItemOffersFourBannerBinding) : BaseViewHolder(binding.root)
        class VerticalBanner(val binding: ItemOffersVerticalBannerBinding) :
            BaseViewHolder(binding.root)

        class RoundCategories(val binding: ItemOffersRoundCategoriesBinding) :
            BaseViewHolder(binding.root)

        class ScrollableBanner(val binding: ItemOffersScrollableBannerBinding) :
            BaseViewHolder(binding.root)

        class TopDeal(val binding: ItemOffersTopDealDiscountsBinding) : BaseViewHolder(binding.root)
        class Brands(val binding: ItemOffersBrandsBinding) : BaseViewHolder(binding.root)
        class StaticBanner(val binding: ItemOffersStaticBannerBinding) : BaseViewHolder(binding.root)
        class TenBanner(val binding: ItemOffersTenBannerBinding) : BaseViewHolder(binding.root)
        class Products(val binding: ItemOfferProductsBinding) : BaseViewHolder(binding.root)
    }

    // The value returned here is the viewType that onCreateViewHolder receives, so every CartEntry
    // must report a value from 0 to 10; for example, an entry with viewType 9 gets a TenBanner
    // holder.
    override fun getItemViewType(position: Int) = currentList[position].viewType

    // Setup that must happen once per view (pool, animator, fixed size, decoration, nested
    // adapter) is done here rather than in onBindViewHolder. Recycled rows therefore keep their
    // nested adapter and only receive new lists when bound. Any viewType outside 0..10 throws
    // IllegalStateException.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> BaseViewHolder.Stories(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_offers_stories,
                    parent,
                    false
                )
            ).apply {
                // The cast assumes the nested list's itemAnimator is a SimpleItemAnimator, the
                // default; a null or other animator throws. With change animations off, items
                // changed by submitList update in place without a crossfade.
                binding.recyclerView.apply {
                    setRecycledViewPool(commonRecyclerPool)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    setRecycledViewPool(RecyclerView.RecycledViewPool())
                    // setHasFixedSize(true) tells RecyclerView that the list's own size does not
                    // depend on its adapter's contents, so item changes do not force a relayout of
                    // the row.
                    setHasFixedSize(true)
                    // The decoration is added only if the list has none yet, so the 14dp start and
                    // 12dp end gaps are never applied twice.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(
                            SpacingItemDecoration(
                                top = 0,
                                start = 14.dpToPx,
                                end = 12.dpToPx
                            )
                        )
                    }
                    // The nested adapter is created once per holder, and onBindViewHolder finds it
                    // again by casting recyclerView.adapter. PREVENT_WHEN_EMPTY holds back
                    // restoring the nested scroll position until the adapter has items, which it
                    // first gets from submitList at bind time.
                    adapter = StoriesAdapter(StoriesCallback(this@OffersMainAdapter)).apply {
                        stateRestorationPolicy =
                            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                    }
                }
            }
            1 -> BaseViewHolder.VerticalBanner(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_offers_vertical_banner,
                    parent,
                    false
                )
            ).apply {
                binding.recyclerView.apply {
                    setRecycledViewPool(commonRecyclerPool)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    setRecycledViewPool(RecyclerView.RecycledViewPool())
                    setHasFixedSize(true)
                    if (itemDecorationCount == 0) {
                        addItemDecoration(
                            SpacingItemDecoration(
                                top = 0,
                                start = 14.dpToPx,
                                end = 14.dpToPx
                            )
                        )
                    }
                    // Same set-up as the stories row, but with 14dp spacing on both sides; the
                    // callback is built around this adapter.
                    adapter = VerticalBannerAdapter(VerticalBannerCallback(this@OffersMainAdapter)).apply {
                        stateRestorationPolicy =
                            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                    }
                }
            }
            // The four-banner, three-banner and static-banner rows have no nested list, so only
            // inflation happens at creation. Their images and handler are set at bind time.
            2 -> BaseViewHolder.FourBanner(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_offers_four_banner,
                    parent,
                    false
                )
            )
            3 -> BaseViewHolder.ThreeBanner(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_offers_three_banner,
                    parent,
                    false
                )
            )
            4 -> BaseViewHolder.RoundCategories(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_offers_round_categories,
                    parent,
                    false
                )
            ).apply {
                binding.recyclerView.apply {
                    // Here commonRecyclerPool stays the pool this nested list uses, shared with
                    // the other rows that set it.
                    setRecycledViewPool(commonRecyclerPool)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    setHasFixedSize(true)
                    // Unlike in the stories and vertical banner rows, the decoration is added
                    // without a count check; this code runs once for each newly inflated holder.
                    addItemDecoration(
                        SpacingItemDecoration(
                            top = 0,
                            start = 14.dpToPx,
                            end = 12.dpToPx
                        )
                    )
                    adapter = RoundCategoriesAdapter(RoundCategoriesCallback(this@OffersMainAdapter)).apply {
                        stateRestorationPolicy =
                            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                    }
                }
            }
            5 -> BaseViewHolder.ScrollableBanner(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_offers_scrollable_banner,
                    parent,
                    false
                )
            ).apply {
                binding.recyclerView.apply {
                    setRecycledViewPool(commonRecyclerPool)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    setHasFixedSize(true)
                    addItemDecoration(
                        SpacingItemDecoration(
                            top = 0,
                            start = 14.dpToPx,
                            end = 8.dpToPx
                        )
                    )
                    // This nested adapter takes a lambda instead of a callback object, but its
                    // clicks still go through onItemClick.
                    adapter = OffersScrollableBannerAdapter { item -> onItemClick(item) }.apply {
                        stateRestorationPolicy =
                            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                    }
                }
            }
            6 -> BaseViewHolder.TopDeal(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_offers_top_deal_discounts,
                    parent,
                    false
                )
            ).apply {
                binding.recyclerView.apply {
                    setRecycledViewPool(commonRecyclerPool)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    setHasFixedSize(true)
                    adapter = TopDealAdapter(TopDealCallback(this@OffersMainAdapter)).apply {
                        stateRestorationPolicy =
                            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                    }
                }
            }
            7 -> BaseViewHolder.Brands(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_offers_brands,
                    parent,
                    false
                )
            ).apply {
                binding.recyclerView.apply {
                    setRecycledViewPool(commonRecyclerPool)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    setHasFixedSize(true)
                    addItemDecoration(
                        SpacingItemDecoration(
                            top = 0,
                            start = 14.dpToPx,
                            end = 8.dpToPx
                        )
                    )
                    adapter = BrandsAdapter(BrandsCallback(this@OffersMainAdapter)).apply {
                        stateRestorationPolicy =
                            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                    }
                }
            }
            8 -> BaseViewHolder.StaticBanner(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_offers_static_banner,
                    parent,
                    false
                )
            )
            9 -> BaseViewHolder.TenBanner(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_offers_ten_banner,
                    parent,
                    false
                )
            ).apply {
                binding.recyclerView.apply {
                    setRecycledViewPool(commonRecyclerPool)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    setHasFixedSize(true)
                    // UniformSpacingItemDecoration takes a single 8dp value instead of separate
                    // start and end gaps.
                    addItemDecoration(UniformSpacingItemDecoration(8.dpToPx))
                    adapter = TenBannerAdapter(TenBannerCallback(this@OffersMainAdapter)).apply {
                        stateRestorationPolicy =
                            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                    }
                }
            }
            // A section's products, then a cell that opens all of them.
            10 -> BaseViewHolder.Products(
                ItemOfferProductsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ).apply {
                // The products adapter comes first and ShowMoreAdapter second. onBindViewHolder
                // relies on this order when it reads adapters[0] and adapters[1]. Both receive
                // onItemClick as a function reference.
                binding.recyclerView.adapter =
                    ConcatAdapter(OfferProductsAdapter(viewModel, ::onItemClick), ShowMoreAdapter(::onItemClick))
            }
            else -> throw IllegalStateException("Invalid View Type")
        }
    }

    // Each branch casts the entry at position to the CartEntry subtype its holder expects. All but
    // the Products branch use as?, so a mismatch yields null: item is set to null and, where a
    // list is read with !!, a NullPointerException follows. The Products branch uses as and throws
    // ClassCastException instead.
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.apply {
            when (this) {
                is BaseViewHolder.Stories -> (
                    currentList[position] as? CartEntry.CircularBanner
                ).apply offer@{
                    binding.apply {
                        // The labelled this@offer is the possibly null entry. submitList(null) on
                        // a ListAdapter empties the nested list rather than failing.
                        item = this@offer
                        (recyclerView.adapter as? StoriesAdapter)?.submitList(this@offer?.items)
                    }
                }
                is BaseViewHolder.ThreeBanner -> (
                    currentList[position] as? CartEntry.ThreeBanner
                ).apply offer@{
                    binding.apply {
                        // handler is the adapter itself, an OnItemClick, made available to the
                        // layout.
                        item = this@offer
                        handler = this@OffersMainAdapter
                        // The banner index picks the slot: 0 is the large banner, 1 and 2 the
                        // small ones. A slot is shown and loaded only when that index exists and
                        // has a non-null imageUrl. With two banners, for example, this code leaves
                        // ivSecondSmallBanner as it is.
                        this@offer?.banners?.getOrNull(0)?.imageUrl?.let {
                            show(ivLargeBanner)
                            ImageLoader.load(
                                ivLargeBanner,
                                it
                            )
                        }
                        this@offer?.banners?.getOrNull(1)?.imageUrl?.let {
                            show(ivFirstSmallBanner)
                            ImageLoader.load(
                                ivFirstSmallBanner,
                                it
                            )
                        }
                        this@offer?.banners?.getOrNull(2)?.imageUrl?.let {
                            show(ivSecondSmallBanner)
                            ImageLoader.load(
                                ivSecondSmallBanner,
                                it
                            )
                        }
                    }
                }
                is BaseViewHolder.FourBanner -> (
                    currentList[position] as? CartEntry.FourBanner
                ).apply offer@{
                    binding.apply {
                        item = this@offer
                        handler = this@OffersMainAdapter
                        // The same per-slot rule applies to four images: indexes 0 to 3 map to
                        // imageOne through imageFour.
                        this@offer?.images?.getOrNull(0)?.imageUrl?.let {
                            show(imageOne)
                            ImageLoader.load(
                                imageOne,
                                it
                            )
                        }
                        this@offer?.images?.getOrNull(1)?.imageUrl?.let {
                            show(imageTwo)
                            ImageLoader.load(
                                imageTwo,
                                it
                            )
                        }
                        this@offer?.images?.getOrNull(2)?.imageUrl?.let {
                            show(imageThree)
                            ImageLoader.load(
                                imageThree,
                                it
                            )
                        }
                        this@offer?.images?.getOrNull(3)?.imageUrl?.let {
                            show(imageFour)
                            ImageLoader.load(
                                imageFour,
                                it
                            )
                        }
                    }
                }
                is BaseViewHolder.VerticalBanner -> (currentList[position] as? CartEntry.VerticalBanner).apply offer@{
                    binding.apply {
                        // The !! requires a non-null items list; a VerticalBanner entry without
                        // items throws NullPointerException here.
                        item = this@offer
                        (recyclerView.adapter as? VerticalBannerAdapter)?.submitList(
                            this@offer?.items!!
                        )
                    }
                }
                is BaseViewHolder.RoundCategories -> (
                    currentList[position] as? CartEntry.TileBanner
                ).apply offer@{
                    binding.apply {
                        (recyclerView.adapter as? RoundCategoriesAdapter)?.apply {
                            // This row sets no item on the binding; only the categories list is
                            // passed on, and it must be non-null.
                            submitList(this@offer?.categories!!)
                        }
                    }
                }
                is BaseViewHolder.ScrollableBanner -> (
                    currentList[position] as? CartEntry.BannerCarousel
                ).apply offer@{
                    binding.apply {
                        (recyclerView.adapter as? OffersScrollableBannerAdapter)?.apply {
                            // A null items list empties the carousel rather than failing, since
                            // submitList accepts null.
                            submitList(this@offer?.items)
                        }
                    }
                }
                is BaseViewHolder.TopDeal -> (
                    currentList[position] as? CartEntry.TopDeal
                ).apply offer@{
                    binding.apply {
                        // The binding gets the whole entry while the nested list gets only its
                        // deals, which must be non-null.
                        item = this@offer
                        (recyclerView.adapter as? TopDealAdapter)?.apply {
                            submitList(this@offer?.deals!!)
                        }
                    }
                }
                is BaseViewHolder.Brands -> (
                    currentList[position] as? CartEntry.TileCarousel
                ).apply offer@{
                    binding.apply {
                        // The brands list must likewise be non-null, or the !! throws.
                        item = this@offer
                        (recyclerView.adapter as? BrandsAdapter)?.apply {
                            submitList(this@offer?.brands!!)
                        }
                    }
                }
                is BaseViewHolder.StaticBanner -> (
                    currentList[position] as? CartEntry.SingleBanner
                ).apply offer@{
                    binding.apply {
                        item = this@offer
                        // This branch only sets binding variables; no image is loaded from code.
                        handler = this@OffersMainAdapter
                    }
                }
                is BaseViewHolder.TenBanner -> (
                    currentList[position] as? CartEntry.TenBanner
                ).apply offer@{
                    binding.apply {
                        item = this@offer
                        // toList builds a new list, so submitList sees a different instance each
                        // time. ListAdapter ignores a submit of the very list object it already
                        // holds, which would skip diffing if items had been changed in place. A
                        // null entry or null items leaves lists null, and the !! below throws.
                        val lists = this@offer?.let { item ->
                            item.items?.toList()
                        }
                        (recyclerView.adapter as? TenBannerAdapter)?.apply {
                            submitList(lists!!)
                        }
                    }
                }
                is BaseViewHolder.Products -> (currentList[position] as CartEntry.Section).let { section ->
                    binding.item = section
                    // The indexes follow the construction order in onCreateViewHolder. The
                    // products adapter gets the section's products, and ShowMoreAdapter gets a
                    // one-element list holding the section itself, which gives a single trailing
                    // cell.
                    val adapters = (binding.recyclerView.adapter as ConcatAdapter).adapters
                    (adapters[0] as OfferProductsAdapter).submitList(section.products)
                    (adapters[1] as ShowMoreAdapter).submitList(listOf(section))
                }
            }
        }
    }
}
