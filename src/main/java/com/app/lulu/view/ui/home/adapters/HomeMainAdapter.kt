/*
 * Renders the home screen as one vertical RecyclerView whose rows are HomeModels sections, each
 * section type mapped to its own layout through an integer viewType. onCreateViewHolder inflates
 * the layout and, for list sections, sets up an inner RecyclerView or pager with its child adapter
 * once; onBindViewHolder then casts the model to its subtype and only pushes data into that
 * holder. Taps from child adapters and banner layouts come back through onItemClick and go out
 * through the onClick lambda. Most inner lists share one recycled view pool, and rows are diffed
 * by id and then by equality.
 */
package com.app.lulu.view.ui.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import homeadapters.BrandsAdapter
import homeadapters.BrandsClickListener
import homeadapters.OnItemClick
import homeadapters.ProductsAdapter
import homeadapters.ProductsClickListener
import homeadapters.ProductsEdgeEffectFactory
import homeadapters.ProductsTouchListener
import homeadapters.RoundCategoriesAdapter
import homeadapters.RoundCategoriesClickListener
import homeadapters.ShowMoreAdapter
import homeadapters.StoriesAdapter
import homeadapters.StoriesClickListener
import homeadapters.SupermarketAdapter
import homeadapters.SupermarketClickListener
import homeadapters.TopDealAdapter
import homeadapters.TopDealClickListener
import com.app.lulu.utils.ImageLoader
import com.app.lulu.utils.dpToPx
import com.app.lulu.utils.show
import com.app.lulu.view.ui.home.HomeViewModel
import databinding.ItemHomeBrandsBinding
import databinding.ItemHomeFourBannerBinding
import databinding.ItemHomeProductsBinding
import databinding.ItemHomeRoundCategoriesBinding
import databinding.ItemHomeScrollableBannerBinding
import databinding.ItemHomeStaticBannerBinding
import databinding.ItemHomeStoriesBinding
import databinding.ItemHomeThreeBannerBinding
import databinding.ItemHomeTopDealDiscountsBinding
import databinding.ItemHomeOnlineSupermarketBinding
import com.app.lulu.data.models.home.HomeModels
import callbacks.PagerCallback
import decorations.SpacingItemDecoration
import decorations.StartSpacingItemDecoration

/**
 * viewModel is handed only to the products carousel adapter, bannerAutoScrollConfig is used only
 * when binding scrollable banners, and onClick receives every tap forwarded from nested adapters
 * and banner bindings.
 */
class HomeMainAdapter(
    private val viewModel : HomeViewModel,
    private val bannerAutoScrollConfig: PagerCallback,
    private val onClick: (Any)-> Unit)
    : ListAdapter<HomeModels,HomeMainAdapter.HomeViewHolder>(HOME_MODELS_DIFF), OnItemClick {

    /**
     * This adapter is passed as the listener to each child click listener and to the banner
     * bindings, so all of their taps end up in onClick.
     */
    override fun onItemClick(item: Any) = onClick(item)

    /**
     * One holder per section layout, each keeping its typed binding so onBindViewHolder can reach
     * the inner views after a smart cast.
     */
    sealed class HomeViewHolder(view: View): RecyclerView.ViewHolder(view) {

        class RoundCategoriesHolder(val binding: ItemHomeRoundCategoriesBinding): HomeViewHolder(binding.root)

        class ProductHolder(val binding: ItemHomeProductsBinding): HomeViewHolder(binding.root)

        class ScrollableBannerHolder(val binding: ItemHomeScrollableBannerBinding): HomeViewHolder(binding.root)

        class TopDealHolder(val binding: ItemHomeTopDealDiscountsBinding): HomeViewHolder(binding.root)

        class BrandsHolder(val binding: ItemHomeBrandsBinding): HomeViewHolder(binding.root)

        class ThreeBannerHolder(val binding: ItemHomeThreeBannerBinding): HomeViewHolder(binding.root)

        class SupermarketHolder(val binding: ItemHomeOnlineSupermarketBinding): HomeViewHolder(binding.root)

        class StaticBannerHolder(val binding: ItemHomeStaticBannerBinding): HomeViewHolder(binding.root)

        class StoriesHolder(val binding: ItemHomeStoriesBinding): HomeViewHolder(binding.root)

        class FourBannerHolder(val binding: ItemHomeFourBannerBinding): HomeViewHolder(binding.root)
    }

    /**
     * Created on first use from onCreateViewHolder and set on the stories, round categories, top
     * deal, brands and supermarket lists, so item views scrolled off in one section can be reused
     * by another; it lives as long as this adapter.
     */
    private val commonRecyclerPool by lazy { RecyclerView.RecycledViewPool() }

    /**
     * The model's viewType picks the branch in onCreateViewHolder, e.g. a model with viewType 2
     * gets a ProductHolder and viewType 9 a StoriesHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * The item is read at holder.bindingAdapterPosition and cast to the subtype tied to that
     * holder, so a model whose viewType does not match its class throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        when(holder) {
            is HomeViewHolder.StoriesHolder -> {
                val item = getItem(holder.bindingAdapterPosition) as HomeModels.HomeStories
                holder.binding.item = item
                // The safe cast means nothing is submitted if the inner list holds some other
                // adapter; items must be non-null, as !! throws otherwise.
                val storiesAdapter = holder.binding.recyclerView.adapter as? StoriesAdapter
                storiesAdapter?.submitList(item.items!!)
            }

            is HomeViewHolder.RoundCategoriesHolder -> {
                // Round categories bind no model to the layout; only the inner list receives the
                // items.
                val item = getItem(holder.bindingAdapterPosition) as HomeModels.HomeRoundCategories
                val categoriesAdapter = holder.binding.recyclerView.adapter as? RoundCategoriesAdapter
                categoriesAdapter?.submitList(item.items!!)
            }

            is HomeViewHolder.ProductHolder -> {
                val item = getItem(holder.bindingAdapterPosition) as HomeModels.HomeProductCarousel
                holder.binding.item = item
                holder.binding.item = item

                // A hard cast is used because viewType 2 always installs a ConcatAdapter in
                // onCreateViewHolder.
                val concatAdapter = holder.binding.recyclerView.adapter as ConcatAdapter

                // Index 0 is the products adapter and index 1 the show-more adapter, matching the
                // order they were passed to ConcatAdapter.
                val productsAdapter = concatAdapter.adapters[0] as? ProductsAdapter
                productsAdapter?.submitList(item.products)

                val showMoreAdapter = concatAdapter.adapters[1] as? ShowMoreAdapter
                // The whole carousel model is submitted as a one-element list, so the show-more
                // adapter holds exactly one entry after the products.
                showMoreAdapter?.submitList(listOf(item))
                // A recycled holder keeps its previous horizontal offset, so the carousel is
                // returned to its first product on every bind.
                holder.binding.recyclerView.scrollToPosition(0)
            }

            is HomeViewHolder.ScrollableBannerHolder -> {
                val item = getItem(holder.bindingAdapterPosition) as HomeModels.HomeScrollableBanner
                val viewPager = holder.binding.viewPager
                val bannerAdapter = viewPager.adapter as? BannerAdapter
                // A null banner list is treated as empty rather than failing.
                bannerAdapter?.submitList(item.items ?: emptyList())

                // Auto-scroll is configured only when the pager reports items, e.g. three banners
                // call setupPager(3, viewPager), while zero skips it.
                val itemCount = bannerAdapter?.itemCount?:0
                if (itemCount > 0) {
                    bannerAutoScrollConfig.setupPager(
                        itemCount,
                        holder.binding.viewPager
                    )
                }
            }

            is HomeViewHolder.TopDealHolder -> {
                // viewType 4 carries a HomeQuadBanner model, which is rendered by the top deal
                // layout and list.
                val item = getItem(holder.bindingAdapterPosition) as HomeModels.HomeQuadBanner
                holder.binding.item = item

                val topDealAdapter = holder.binding.recyclerView.adapter as? TopDealAdapter
                topDealAdapter?.submitList(item.items!!)
            }

            is HomeViewHolder.BrandsHolder -> {
                val item = getItem(holder.bindingAdapterPosition) as HomeModels.HomeTileCarousel
                holder.binding.item = item

                val brandsAdapter = holder.binding.recyclerView.adapter as? BrandsAdapter
                brandsAdapter?.submitList(item.items!!)
            }

            is HomeViewHolder.ThreeBannerHolder -> {
                // Each of the three image slots is filled by list position: a slot is shown and
                // loaded only when that index exists and has a non-null imageUrl, so with two
                // items the large and first small banner load and the second small one is left as
                // it was.
                val item = getItem(holder.bindingAdapterPosition) as HomeModels.HomeThreeBanner
                holder.binding.item = item
                // The layout routes its clicks to onItemClick of this adapter.
                holder.binding.listener = this
                item.items?.getOrNull(0)?.imageUrl?.let {
                    holder.binding.ivLargeBanner.show()
                    ImageLoader.load(holder.binding.ivLargeBanner, it)
                }

                item.items?.getOrNull(1)?.imageUrl?.let {
                    holder.binding.ivFirstSmallBanner.show()
                    ImageLoader.load(holder.binding.ivFirstSmallBanner,it)
                }

                item.items?.getOrNull(2)?.imageUrl?.let {
                    holder.binding.ivSecondSmallBanner.show()
                    ImageLoader.load(holder.binding.ivSecondSmallBanner,it)
                }
            }

            is HomeViewHolder.StaticBannerHolder -> {
                val item = getItem(holder.bindingAdapterPosition) as HomeModels.HomeStaticBanner
                holder.binding.item = item
                holder.binding.listener = this
            }

            is HomeViewHolder.FourBannerHolder -> {
                // Same slot scheme as the three-banner row but with four images; e.g. an items
                // list of size four with a null imageUrl at index 2 loads images one, two and four
                // only.
                val item = getItem(holder.bindingAdapterPosition) as HomeModels.HomeFourBanner
                holder.binding.item = item
                holder.binding.listener = this

                item.items?.getOrNull(0)?.imageUrl?.let {
                    holder.binding.imageOne.show()
                    ImageLoader.load(holder.binding.imageOne,it)
                }

                item.items?.getOrNull(1)?.imageUrl?.let {
                    holder.binding.imageTwo.show()
                    ImageLoader.load(holder.binding.imageTwo,it)
                }

                item.items?.getOrNull(2)?.imageUrl?.let {
                    holder.binding.imageThree.show()
                    ImageLoader.load(holder.binding.imageThree,it)
                }

                item.items?.getOrNull(3)?.imageUrl?.let {
                    holder.binding.imageFour.show()
                    ImageLoader.load(holder.binding.imageFour,it)
                }
            }

            is HomeViewHolder.SupermarketHolder -> {
                val item = getItem(holder.bindingAdapterPosition) as HomeModels.HomeTenBanner
                holder.binding.item = item
                // The list is copied before dropping the first element, so the model's own list,
                // which the diff compares, is not changed.
                val items = item.items?.toMutableList()
                // The first entry is excluded from the horizontal list, e.g. ten items submit
                // nine; an empty list makes removeFirst throw NoSuchElementException, and a null
                // list reaches the !! below.
                items?.removeFirst()

                val supermarketAdapter = holder.binding.recyclerView.adapter as? SupermarketAdapter
                supermarketAdapter?.submitList(items!!)
            }
        }
    }

    /**
     * Inner lists are configured only here (pool, animator, spacing, adapter), so binding just
     * submits data; viewTypes 6, 8 and 10 are plain layouts whose images and listener are set at
     * bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        return when(viewType) {
            9 -> {
                val binding = ItemHomeStoriesBinding.inflate(LayoutInflater.from(parent.context),parent,false)

                binding.recyclerView.apply {

                    // Sharing the pool lets this list reuse views recycled from other sections'
                    // inner lists.
                    setRecycledViewPool(commonRecyclerPool)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    // Fixed size tells the inner list that content changes do not resize it, so it
                    // skips relayout of the parent on each update.
                    setHasFixedSize(true)
                    // Spacing values are converted from dp to pixels so gaps stay the same
                    // physical size across screen densities.
                    val horizontalSpacing = 8.dpToPx()
                    val verticalSpacing = 12.dpToPx()

                    addItemDecoration(SpacingItemDecoration(horizontalSpacing,verticalSpacing,1))
                    // The click listener wraps this adapter, so a tapped story reaches onItemClick
                    // and then onClick.
                    adapter = StoriesAdapter(StoriesClickListener(listener = this@HomeMainAdapter)).apply {
                        // PREVENT_WHEN_EMPTY delays restoring saved scroll state until the adapter
                        // has items, so a list filled after restoration still keeps its position.
                        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                    }
                }

                HomeViewHolder.StoriesHolder(binding)
            }

            1 -> {
                val binding = ItemHomeRoundCategoriesBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                binding.recyclerView.apply {

                    setRecycledViewPool(commonRecyclerPool)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    setHasFixedSize(true)
                    val horizontalSpacing = 8.dpToPx()
                    val verticalSpacing = 12.dpToPx()

                    addItemDecoration(SpacingItemDecoration(horizontalSpacing,verticalSpacing,1))
                    // Same setup as stories: shared pool, no change animations, fixed size, 8dp by
                    // 12dp spacing.
                    adapter = RoundCategoriesAdapter(RoundCategoriesClickListener(listener = this@HomeMainAdapter)).apply {
                        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                    }
                }
                HomeViewHolder.RoundCategoriesHolder(binding)
            }

            2 -> {
                val binding = ItemHomeProductsBinding.inflate(LayoutInflater.from(parent.context),parent,false)

                // Only the products adapter receives the view model.
                val productsAdapter = ProductsAdapter(ProductsClickListener(listener = this@HomeMainAdapter),viewModel).apply {
                    stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                }

                // The show-more cell calls onClick directly instead of going through onItemClick.
                val showMoreAdapter = ShowMoreAdapter { onClick.invoke(it) }
                val concatAdapter = ConcatAdapter(productsAdapter,showMoreAdapter)

                binding.recyclerView.apply {

                    // A spring on TRANSLATION_X with final position 0 pulls the list's horizontal
                    // translation back to rest when started, using the default stiffness and
                    // damping.
                    val springAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_X)
                    val springForce = SpringForce()
                    springForce.finalPosition = 0f
                    springAnimation.spring = springForce
                    // The edge effect factory gets the spring, the row binding and this adapter;
                    // the products list does not use the shared pool.
                    val edgeFactory = ProductsEdgeEffectFactory(springAnimation, binding, this@HomeMainAdapter)

                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    // Together with prefetching four items at layout time, this keeps the first
                    // cards of a carousel ready when the row scrolls into view.
                    setHasFixedSize(true)
                    (layoutManager as LinearLayoutManager).initialPrefetchItemCount = 4
                    val horizontalSpacing = 8.dpToPx()
                    val verticalSpacing = 8.dpToPx()

                    addItemDecoration(SpacingItemDecoration(horizontalSpacing,verticalSpacing,1))
                    adapter = concatAdapter
                    // The edge effect factory and touch listener are installed after the adapter
                    // is set, on the same RecyclerView that the spring animates.
                    setEdgeEffectFactory(edgeFactory)
                    setOnTouchListener(ProductsTouchListener())
                }

                HomeViewHolder.ProductHolder(binding)
            }

            3 -> {
                val binding = ItemHomeScrollableBannerBinding.inflate(LayoutInflater.from(parent.context),parent,false)

                // The pager gets 8dp spacing on both axes and its own banner adapter, with no
                // shared pool.
                binding.viewPager.apply {
                    val horizontalSpacing = 8.dpToPx()
                    val verticalSpacing = 8.dpToPx()
                    val decorator = SpacingItemDecoration(horizontalSpacing,verticalSpacing,1)
                    addItemDecoration(decorator)

                    // Banner taps go straight to onClick.
                    adapter = BannerAdapter { onClick.invoke(it) }.apply {
                        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                    }
                }

                HomeViewHolder.ScrollableBannerHolder(binding)
            }

            4 -> {
                val binding = ItemHomeTopDealDiscountsBinding.inflate(LayoutInflater.from(parent.context),parent,false)

                binding.recyclerView.apply {

                    setRecycledViewPool(commonRecyclerPool)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    setHasFixedSize(true)

                    // The top deal list adds no spacing decoration, unlike the other inner lists.
                    adapter = TopDealAdapter(TopDealClickListener(listener = this@HomeMainAdapter)).apply {
                        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                    }
                }

                HomeViewHolder.TopDealHolder(binding)
            }

            5 -> {
                val binding = ItemHomeBrandsBinding.inflate(LayoutInflater.from(parent.context),parent,false)

                binding.recyclerView.apply {

                    setRecycledViewPool(commonRecyclerPool)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    setHasFixedSize(true)
                    val horizontalSpacing = 8.dpToPx()
                    val verticalSpacing = 8.dpToPx()

                    addItemDecoration(SpacingItemDecoration(horizontalSpacing,verticalSpacing,1))
                    // Brands use 8dp spacing on both axes and report taps through
                    // BrandsClickListener to this adapter.
                    adapter = BrandsAdapter(BrandsClickListener(listener = this@HomeMainAdapter)).apply {
                        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                    }
                }

                HomeViewHolder.BrandsHolder(binding)
            }

            6 -> {
                val binding = ItemHomeThreeBannerBinding.inflate(LayoutInflater.from(parent.context),parent,false)

                HomeViewHolder.ThreeBannerHolder(binding)
            }

            7 -> {
                val binding = ItemHomeOnlineSupermarketBinding.inflate(LayoutInflater.from(parent.context),parent,false)

                binding.recyclerView.apply {

                    setRecycledViewPool(commonRecyclerPool)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    setHasFixedSize(true)
                    val horizontalSpacing = 8.dpToPx()
                    // The supermarket list uses only a start spacing of 8dp instead of the
                    // two-axis decoration.
                    addItemDecoration(StartSpacingItemDecoration(horizontalSpacing))
                    adapter = SupermarketAdapter(SupermarketClickListener(listener = this@HomeMainAdapter)).apply {
                        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                    }
                }

                HomeViewHolder.SupermarketHolder(binding)
            }

            8 -> {
                val binding = ItemHomeStaticBannerBinding.inflate(LayoutInflater.from(parent.context),parent,false)

                HomeViewHolder.StaticBannerHolder(binding)
            }

            10 -> {
                val binding = ItemHomeFourBannerBinding.inflate(LayoutInflater.from(parent.context),parent,false)

                HomeViewHolder.FourBannerHolder(binding)
            }

            else -> {
                // Any viewType outside 1 to 10 reaches this branch, so a section with an unknown
                // type crashes when its row is created.
                throw IllegalStateException("Invalid View Type")
            }
        }
    }

    companion object {
        /**
         * Rows with the same id are treated as the same section; if their contents differ by
         * equals, ListAdapter rebinds that row in place, e.g. the same id with a new product list
         * triggers a rebind rather than a remove and insert.
         */
        private val HOME_MODELS_DIFF = object : DiffUtil.ItemCallback<HomeModels>() {
            override fun areItemsTheSame(oldItem: HomeModels, newItem: HomeModels): Boolean {
                return (oldItem.id == newItem.id)
            }

            override fun areContentsTheSame(oldItem: HomeModels, newItem: HomeModels): Boolean {
                return oldItem == newItem
            }
        }
    }
}
