/*
 * Shows one product's details screen. Once the fragment first starts, it requests the product
 * named by the navigation arguments, then binds DetailsViewModel and the activity-wide
 * MainViewModel to a data-binding layout. The content stays hidden until details arrive. LiveData
 * observers fill the reviews, recommended and recently viewed lists, and most button clicks are
 * handed to listener classes that receive this fragment. Carousel clicks arrive as (action,
 * product code) pairs through shared flows, and each one scrolls to the top, opens another details
 * screen or toggles the wishlist. Back presses go through handleBackPress, which may return to the
 * cart instead of the previous screen.
 */
package com.app.lulu.view.ui.product_details

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.collectEventOn
import com.app.lulu.utils.dpToPx
import com.app.lulu.utils.hide
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.show
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.main.MainViewModel
import com.app.lulu.view.ui.product_details.adapters.RecentlyViewedProductsAdapter
import com.app.lulu.view.ui.product_details.adapters.RecommendProductsAdapter
import com.app.lulu.view.ui.product_details.adapters.ReviewRatingAdapter
import com.lulu.`in`.R
import base.BaseFragment
import databinding.FragmentProductDetailsBinding
import details.DetailsFragmentArgs
import details.DetailsFragmentDirections
import graph.NavGraphDirections
import helpers.ItemSpacingDecoration
import network.NetworkUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import transition.ScreenTransition

class DetailsFragment : BaseFragment(R.layout.fragment_product_details) {
    internal val binding by viewBinding(FragmentProductDetailsBinding::bind)

    /**
     * Scoped to this screen's back-stack entry, so its child screens (reviews, specifications,
     * full image) share this one instance, and its state outlives each fragment's view.
     */
    internal val detailsViewModel: DetailsViewModel by hiltNavGraphViewModels(
        R.id.detailsFragment
    )
    /**
     * Shared with the hosting activity, so cart and login state read here match other screens.
     */
    internal val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Supplies productId, which both the details request and the same-product check compare
     * against, and navigateToCartFragment, which changes back navigation.
     */
    internal val navArgs: DetailsFragmentArgs by navArgs()

    var pendingScrollPosition: Int = 0
    var pendingPadding: Int = 0
    var pendingOffset: Int = 0
    var pendingRotation: Int = 0
    var pendingCenter: Int = 0
    var pendingTranslation: Int = 0

    private var recentlyViewedProductsAdapter by AutoClearedValue<RecentlyViewedProductsAdapter>()
    private var recommendProductsAdapter by AutoClearedValue<RecommendProductsAdapter>()
    private var reviewRatingAdapter by AutoClearedValue<ReviewRatingAdapter>()

    /**
     * launchWhenStarted runs this block only once per fragment instance, when it first reaches
     * STARTED, so recreating the view does not request the details again.
     */
    init {
        lifecycleScope.launchWhenStarted {
            detailsViewModel.getProductDetails(navArgs.productId)
        }
    }

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering with this fragment as owner means the callback only receives presses while
        // the fragment is started, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enterTransition = ScreenTransition()
        returnTransition = ScreenTransition()
        exitTransition = ScreenTransition()
        reenterTransition = ScreenTransition()

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = detailsViewModel
            mainViewModel = this@DetailsFragment.mainViewModel
            // Both stay hidden until the first productDetailsState emission shows them, so a
            // half-empty layout is never displayed.
            clAddToCart.hide()
            nestedScrollView.hide()

            activity?.window?.apply { clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) }

            // Show BottomNav after a brief delay
            lifecycleScope.launch {
                delay(250)
                (activity as? MainActivity)?.showBottomNavAnimated()
                requireActivity().window.statusBarColor = Color.WHITE
            }
        }

        detailsViewModel.apply {
            productDetailsState.observe(viewLifecycleOwner) {
                binding.product = it
                binding.clAddToCart.show()
                binding.nestedScrollView.show()
                // The sticky bar update runs in the view's scope, so it is cancelled when the view
                // is destroyed; it runs again on every details emission.
                viewLifecycleOwner.lifecycleScope.launch { StickyAddToCartTask(this@DetailsFragment).update() }
            }
            variantOptions.observe(viewLifecycleOwner) { VariantListPopulator(this@DetailsFragment, it).populate() }
            // Quantity is read by binding expressions, so every change forces a full rebind of the
            // layout.
            quantity.observe(viewLifecycleOwner) {
                binding.invalidateAll()
            }
            // Each emission builds a fresh adapter and attaches it before submitting the list.
            getReviewRatings().observe(viewLifecycleOwner) { reviews ->
                reviewRatingAdapter = ReviewRatingAdapter {}
                binding.reviewsRecyclerView.adapter = reviewRatingAdapter
                reviewRatingAdapter.submitList(reviews)
            }
        }

        // The card becomes visible on the first emission of any value; the emitted products are
        // not used here.
        binding.CardViewFrequentlyBought.visibility = View.GONE
        detailsViewModel.getFrequentlyBoughtProducts(navArgs.productId)
            .observe(viewLifecycleOwner) {
                binding.CardViewFrequentlyBought.visibility = View.VISIBLE
            }

        binding.CardViewRecommendProducts.visibility = View.GONE
        // LiveData only dispatches once the view lifecycle is started. By then the adapter
        // assignment at the end of this method has run, so submitList does not see an unset
        // adapter.
        detailsViewModel.recommendedProducts.observe(viewLifecycleOwner) { products ->
            binding.CardViewRecommendProducts.visibility = View.VISIBLE
            recommendProductsAdapter.submitList(products)
        }
        // A new, empty LiveData replaces any earlier one, so a result from a previous view is not
        // redelivered to this observer.
        detailsViewModel.moveToCartResult = MutableLiveData()
        detailsViewModel.moveToCartResult.observe(viewLifecycleOwner) {
            binding.invalidateAll()
        }

        // Listen for results from the wishlist bottom sheet
        parentFragmentManager.setFragmentResultListener(
            "BOTTOM_WISHLIST_STATE",
            viewLifecycleOwner
        ) { _, _ ->
            detailsViewModel.fetchWishlist()
        }
        binding.addReviewLayout.setOnClickAction(AddReviewClickListener(this))
        binding.btnAddToCart.setOnClickAction(AddToCartClickListener(this))
        binding.btnAddOne.setOnClickAction(StickyIncrementClickListener(this))
        binding.btnMinusOne.setOnClickAction(StickyDecrementClickListener(this))
        binding.btnDelete.setOnClickAction(StickyRemoveFromCartClickListener(this))
        binding.btnAddToCartFixed.setOnClickAction(AddOneToCartClickListener(this))
        binding.btnAddOneFixed.setOnClickAction(IncrementClickListener(this))
        binding.btnMinusOneFixed.setOnClickAction(DecrementClickListener(this))
        binding.btnDeleteFixed.setOnClickAction(RemoveFromCartClickListener(this))
        binding.viewAllDetailsClick.setOnClickAction(SpecificationsClickListener(this))
        binding.viewAllLayoutReview.setOnClickAction(ViewAllReviewsClickListener(this))
        binding.tvRating.setOnClickAction(RatingReviewsClickListener(this))
        binding.deliveryIcon.setOnClickListener(DetailsClickListener(this))
        binding.imgBackArrow.setOnClickAction(BackArrowClickListener(this))
        binding.viewShareOnClick.setOnClickAction(ShareProductClickListener(this))
        binding.imgCart.setOnClickAction { findNavController().navigate(R.id.cartFragment) }
        binding.viewWishlistOnClick.setOnClickAction(WishlistToggleClickListener(this))

        // The pair's first value is the action and its second is the product code. For example,
        // ("RECENTLY_VIEWED_PRODUCT_CLICKED", "B2") while showing "A1" opens a new details screen
        // for "B2". Any other action string is ignored.
        detailsViewModel.recentlyViewedClicks.asSharedFlow()
            .collectEventOn(viewLifecycleOwner, 500L) { clickAndProductCode: Pair<String, String> ->
                if (NetworkUtils.isConnected()) {
                    val click = clickAndProductCode.first
                    if (click == "RECENTLY_VIEWED_PRODUCT_CLICKED") {
                        if (navArgs.productId == clickAndProductCode.second) {
                            // Same product is already shown: stop scrolling and go back to the top
                            binding.nestedScrollView.apply {
                                // fling(0) stops any scroll still moving, so the smooth scroll to
                                // the top is not fought by leftover momentum.
                                fling(0)
                                smoothScrollTo(0, 0)
                            }
                        } else {
                            navigateIfCurrent(NavGraphDirections.actionGlobalDetailsFragment(clickAndProductCode.second))
                        }
                    } else if (click == "RECENTLY_VIEWED_WISHLIST_CLICKED") {
                        handleWishlistToggle(clickAndProductCode.second)
                    }
                } else {
                    showNoInternetSnackbar(binding.root)
                }
            }
        // Same handling as the recently viewed flow, keyed on the recommended action strings.
        detailsViewModel.recommendedClicks.asSharedFlow()
            .collectEventOn(viewLifecycleOwner, 500L) { clickAndProductCode: Pair<String, String> ->
                if (NetworkUtils.isConnected()) {
                    val click = clickAndProductCode.first
                    if (click == "RECOMMENDED_PRODUCT_CLICKED") {
                        if (navArgs.productId == clickAndProductCode.second) {
                            // Same product is already shown: stop scrolling and go back to the top
                            binding.nestedScrollView.apply {
                                fling(0)
                                smoothScrollTo(0, 0)
                            }
                        } else {
                            navigateIfCurrent(NavGraphDirections.actionGlobalDetailsFragment(clickAndProductCode.second))
                        }
                    } else if (click == "RECOMMENDED_WISHLIST_CLICKED") {
                        handleWishlistToggle(clickAndProductCode.second)
                    }
                } else {
                    showNoInternetSnackbar(binding.root)
                }
            }

        // The adapter receives the view model, which is how its item clicks reach
        // recentlyViewedClicks.
        recentlyViewedProductsAdapter = RecentlyViewedProductsAdapter(detailsViewModel).also { adapter ->
            binding.recentlyViewedRecyclerView.apply {
                this.setHasFixedSize(true)
                (binding.recentlyViewedRecyclerView.itemAnimator as SimpleItemAnimator).apply {
                    // Turning off change animations stops items from cross-fading whenever an
                    // updated list rebinds a changed row. The cast assumes the RecyclerView's
                    // animator is a SimpleItemAnimator, as the default one is.
                    supportsChangeAnimations = false
                }
                this.adapter = adapter
                addItemDecoration(ItemSpacingDecoration(8.dpToPx(), 8.dpToPx(), 1)) // 8dp spacing
            }
        }

        detailsViewModel.recentlyViewed.observe(viewLifecycleOwner) { recentlyViewedProductsAdapter.submitList(it) }
        recommendProductsAdapter = RecommendProductsAdapter(detailsViewModel).also { adapter ->
            binding.recommendProductsRecyclerList.apply {
                setHasFixedSize(true)
                (binding.recommendProductsRecyclerList.itemAnimator as SimpleItemAnimator).apply {
                    supportsChangeAnimations = false
                }
                this.adapter = adapter
                addItemDecoration(ItemSpacingDecoration(8.dpToPx(), 8.dpToPx(), 1)) // 8dp spacing
            }
        }
    }

    /**
     * Removes the product if it is in any wishlist; otherwise it opens the wishlist picker sheet.
     * Logged-out users only get a snackbar.
     */
    fun handleWishlistToggle(productId: String) {
        if (detailsViewModel.isLoggedIn) {
            // Check if product is already in any wishlist
            val wishlistName = detailsViewModel.wishlistProductCodes.filterValues { ids ->
                ids.contains(productId)
            }.keys.toList().getOrNull(0).toString()

            // Flattening checks membership across all lists at once.
            val isProductInWishlist = detailsViewModel.wishlistProductCodes.values.flatten().contains(productId)
            if (isProductInWishlist) {
                // Product is in wishlist
                detailsViewModel.removeFromWishlist(productId, wishlistName)
                    .observe(this@DetailsFragment.viewLifecycleOwner) {
                        detailsViewModel.fetchWishlist()
                    }
            } else {
                // Show wishlist dialog if not in any wishlist
                navigateIfCurrent(
                    DetailsFragmentDirections.actionDetailsFragmentToWishlistBottomSheet(
                        productId,
                        detailsViewModel.wishlists.value?.toTypedArray()
                    )
                )
            }
        } else {
            // User is not logged in
            showInfoSnackbar(binding.root, "Please log in to continue")
        }
    }

    /**
     * Decides where back leads when this screen was opened from the cart.
     */
    internal fun handleBackPress() {
        if (navArgs.navigateToCartFragment) {
            // Go straight back only when the cart item is unchanged, otherwise return to the cart
            if (detailsViewModel.isInCart.get() && detailsViewModel.initialQuantity == detailsViewModel.quantity.value) {
                findNavController().popBackStack()
            } else {
                findNavController().popBackStack(R.id.cartFragment, false)
            }
        } else {
            findNavController().popBackStack()
        }
    }
}
