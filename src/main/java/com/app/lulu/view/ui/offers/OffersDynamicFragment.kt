/*
 * Shows a dynamic offers page picked by the `uid` navigation argument. Offers from
 * `OffersViewModel` are loaded into an `OffersMainAdapter`, and item clicks are sent by type to
 * product pages, other offer pages, a YouTube video or a discount listing. Cart and wishlist
 * events come from the view model's shared flows and are passed to the activity-scoped
 * `MainViewModel`, or to the wishlist screens. Search and barcode entry both check connectivity,
 * and barcode entry also checks the camera permission. As a `PagerCallback` it sets up banner
 * pagers whose auto-scroll runnable is posted on a main-thread handler in `onResume` and removed
 * in `onPause`.
 */
package com.app.lulu.view.ui.offers

import autoscroll.AutoScrollRunnable

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.navigation.fragment.FragmentNavigatorExtras

import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.collectEventOn
import com.app.lulu.utils.dpToPx
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.main.MainViewModel
import com.google.android.material.snackbar.Snackbar
import com.lulu.`in`.R

import com.google.android.material.transition.MaterialElevationScale
import transition.ScreenTransition

import base.BaseFragment
import decorations.SpacingItemDecoration
import g6.OffersDynamicFragmentArgs
import homeui.ToProductAction
import homeui.ToSearchAction
import homeui.ToWishListAction
import kotlinx.coroutines.flow.asSharedFlow
import offersui.OffersPageChangeCallback

import offeritems.BannerItem
import offeritems.CartEntry
import offeritems.CircularBannerItem
import offeritems.FourBannerItem
import offeritems.OfferProduct
import offeritems.TenBannerItem
import offeritems.ThreeBannerItem
import offeritems.TileBannerItem
import offeritems.TileCarouselItem
import offeritems.VerticalBannerItem

import logging.AppLog

import databinding.FragmentOffersDynamicBinding

import callbacks.PagerCallback

import destinations.Destinations

import network.NetworkUtils

import com.app.lulu.view.ui.home.HomeDirections

import com.app.lulu.view.ui.offers.adapters.OffersMainAdapter

class OffersDynamicFragment : BaseFragment(R.layout.fragment_offers_dynamic),PagerCallback {
    private val binding: FragmentOffersDynamicBinding by viewBinding()
    private val offersViewModel: OffersViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val args: OffersDynamicFragmentArgs by navArgs()
    /**
     * Assigned in `onViewCreated` and cleared by `AutoClearedValue`, so it must only be read while
     * the view exists.
     */
    private var offersAdapter: OffersMainAdapter by AutoClearedValue()
    /**
     * Holds only the runnable from the latest `setupPager` call, so the lifecycle hooks pause and
     * resume only that pager.
     */
    private var autoScrollRunnable: AutoScrollRunnable? = null
    /**
     * Main-looper handler shared by `onPause`, `onResume` and the page change callback, so one
     * `removeCallbacks` cancels every pending auto-scroll post of the current runnable.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Registered as a field initializer so it exists before the fragment starts. A denied result
     * does nothing; only a grant opens the scanner.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted -> if (granted) navigateToBarcodeScanner() }


    /**
     * Disabling clipping together with `offscreenPageLimit` 3 keeps neighbouring pages laid out
     * and drawn beside the current one. Child 0 of a `ViewPager2` is its inner `RecyclerView`,
     * which is where the overscroll glow has to be turned off.
     */
    override fun setupPager(itemCount: Int, pager: ViewPager2) {
        autoScrollRunnable = AutoScrollRunnable(itemCount, pager)
        pager.apply {
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
            getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        val compositePageTransformer = CompositePageTransformer().apply {
            // `MarginPageTransformer` takes its margin in pixels, not dp, so the gap is 16 px on
            // every screen density.
            addTransformer(MarginPageTransformer(16))
        }
        pager.setPageTransformer(compositePageTransformer)
        // The callback gets the same handler and runnable, so user paging and the lifecycle hooks
        // reschedule one shared runnable.
        pager.registerOnPageChangeCallback(OffersPageChangeCallback(handler, autoScrollRunnable))
    }


    /**
     * Removing pending posts stops the pager from scrolling while the fragment is not in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        autoScrollRunnable?.let {
                runnable -> handler.removeCallbacks(runnable)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restart the pager auto-scroll after a short delay
        autoScrollRunnable?.let {
                // The delay is 3000 ms. Before `setupPager` has run the field is null and nothing
                // is posted.
                runnable -> handler.postDelayed(runnable,3000)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needed so LiveData bound in the layout updates with the view lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = offersViewModel

        // This only requests navigation to the no-internet screen. The rest of the view setup below still runs.
        if (!NetworkUtils.isConnected()) {
            navigateIfCurrent(
                directions = Destinations.NoInternet()
            )
        }
        this.enterTransition = ScreenTransition()
        this.returnTransition = ScreenTransition()

        this.exitTransition = ScreenTransition()
        this.reenterTransition = ScreenTransition()

        // Requires the host activity to be `MainActivity`, since the cast throws for any other
        // host.
        requireActivity().window.statusBarColor = Color.WHITE
        (activity as MainActivity).showBottomNavAnimated()

        offersViewModel.setSearchBarText()

        // This local `args` shadows the navArgs property and holds only the uid string.
        val args = args.uid
        // The observer ignores the value it receives and submits `exposedOffers.value`. It is
        // registered before `offersAdapter` is assigned, which works because LiveData delivers
        // only once the view lifecycle is STARTED, after `onViewCreated` has returned.
        offersViewModel.getOffers(args).observe(
            viewLifecycleOwner
        ) { offersAdapter.submitList(offersViewModel.exposedOffers.value) }

        val adapter = OffersMainAdapter(offersViewModel){
            onItemClicked(it)
        }
        // The saved scroll position is applied only once the list has items, so an asynchronous
        // load still restores where the user was.
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        offersAdapter = adapter

        binding.rvOffers.apply {
            setHasFixedSize(true)
            // 8 dp is converted to pixels here, unlike the pager margin.
            addItemDecoration(SpacingItemDecoration(0, 8.dpToPx(), 0))
            this.adapter = offersAdapter
        }

        // The empty observer only keeps `exposedOffers` active for the view lifecycle; the list
        // itself is submitted from the `getOffers` observer.
        offersViewModel.exposedOffers.observe(
            viewLifecycleOwner
        ) { }

        binding.imgBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.tvSearch.setOnClickAction { onSearchClicked() }
        binding.imgSearch.setOnClickAction { onSearchClicked() }
        binding.layoutSearch.setOnClickAction { onSearchClicked() }
        binding.imgQrScan.setOnClickAction { onBarcodeClicked() }

        // Product events coming from the offers list
        offersViewModel.wishlistClicks.asSharedFlow().collectEventOn(
            viewLifecycleOwner, 500L
        ) {
            onWishListClicked(it)
        }

        offersViewModel.addToCartClicks.asSharedFlow().collectEventOn(
            viewLifecycleOwner, 0L
        ) {
            val shopPageProduct = it
            // Events whose product has no sku are dropped. The order quantity is sent as a string,
            // as `addToCart` takes it.
            shopPageProduct.sku?.let {
                mainViewModel.addToCart(
                    it,
                    shopPageProduct.orderQuantity.toString()
                )
            }
        }

        // The increment and decrement events carry only a product id, so the current cart count is
        // looked up in the adapter list by the handlers.
        offersViewModel.incrementClicks.asSharedFlow().collectEventOn(
            viewLifecycleOwner, 0L
        ) {
            onCartIncrement(it)
        }

        offersViewModel.decrementClicks.asSharedFlow().collectEventOn(
            viewLifecycleOwner, 0L
        ) {
            onCartDecrement(it)
        }

        offersViewModel.removeFromCartClicks.asSharedFlow().collectEventOn(
            viewLifecycleOwner, 0L
        ) {
            val shopPageProduct = it
            shopPageProduct.sku?.let {
                mainViewModel.removeFromCart(
                    it
                )
            }
        }

        // Loads the wishlist ids that `onWishListClicked` checks before adding or removing.
        offersViewModel.fetchWishList()

        offersViewModel.wishListResult.observe(viewLifecycleOwner) { }

        // Any result posted under this key on the parent fragment manager reloads the wishlist;
        // the bundle is ignored.
        parentFragmentManager.setFragmentResultListener(
            "BOTTOM_WISHLIST_STATE",
            viewLifecycleOwner
        ) { _, _ -> offersViewModel.fetchWishList() }

    }

    private fun onSearchClicked(){
        // Search opens only with a connection. Otherwise the no-internet snackbar is
        // shown.
        if (NetworkUtils.isConnected()){
            navigateToSearch()
        } else{
            binding.root.showNoInternetSnackbar()
        }
    }

    private fun onBarcodeClicked(){
        if (NetworkUtils.isConnected()) {
            when {
                // Permission already granted opens the scanner at once. If a rationale should be
                // shown, an indefinite snackbar waits for OK before asking. Otherwise the system
                // prompt is launched directly.
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED -> {
                    navigateToBarcodeScanner()
                }

                shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                    val snackbar = Snackbar.make(
                        binding.root,
                        "Camera permission is needed to scan barcodes",
                        Snackbar.LENGTH_INDEFINITE
                    )
                    snackbar.setAction("OK") { cameraPermissionLauncher.launch(Manifest.permission.CAMERA) }
                    snackbar.show()
                }

                else -> {
                    cameraPermissionLauncher.
                    launch(Manifest.permission.CAMERA)
                }
            }
        } else{
            binding.root.showNoInternetSnackbar()
        }
    }

    /**
     * Each banner type forwards its title and link to `handleDeepLink`. `CircularBannerItem`
     * passes a null link, so it always opens the plain discount list, and `FourBannerItem` sends
     * an empty title to tracking. Items of any unlisted type are only logged.
     */
    private fun onItemClicked(item: Any) {
        AppLog.log(item.toString())
        when (item) {
            is CircularBannerItem -> {
                handleDeepLink("", null)
            }
            is TileBannerItem ->{
                handleDeepLink(item.title,item.link)
            }
            is BannerItem ->{
                handleDeepLink(item.title,item.link)
            }
            is FourBannerItem->{
                handleDeepLink("",item.link)
            }
            is TileCarouselItem->{
                handleDeepLink(item.title,item.link)
            }
            is ThreeBannerItem->{
                handleDeepLink(item.title,item.link)
            }
            is CartEntry.SingleBanner->{
                handleDeepLink(item.title,item.link)
            }
            is TenBannerItem->{
                handleDeepLink(item.title,item.link)
            }
            is VerticalBannerItem->{
                handleDeepLink(item.title,item.link)
            }
            is OfferProduct ->{
                item.sku?.let {
                    navigateIfCurrent(
                        directions = ToProductAction(
                            id = it,
                            isPreview = false
                        )
                    )
                }
            }
            is CartEntry.Section ->{
                openDiscountList(item.category)
            }
        }
    }

    private fun handleDeepLink(
        title: String?,
        link: String?
    ) {
        when {
            link?.startsWith("/p/") == true -> {
                val id = link.substringAfter("/p/").trim()
                navigateIfCurrent(
                    directions = ToProductAction(id = id, isPreview = false)
                )
            }
            link?.startsWith("/page/") == true -> {
                offersViewModel.trackView(title,"promotion")
                val id = link.substringAfter("/page/").trim()
                // A link to the page already shown is still tracked, but no navigation happens.
                if (id != args.uid) {
                    navigateIfCurrent(
                        directions = Destinations.Page(id)
                    )
                }
            }
            link?.startsWith("e://") == true -> {
                offersViewModel.trackView(title,"promotion")
                val id = link.substringAfter("e://").trim()
                navigateIfCurrent(
                    directions = Destinations.ProductDetails(
                        "PRODUCT_ALL_DETAILS",
                        id
                    )
                )
            }

            link?.startsWith("/watch") == true -> {
                // If "?v=" is missing, `substringAfter` returns the whole link, so that link is
                // used as the video id.
                val videoId = link.substringAfter("/watch?v=").trim()
                val intent = Intent(Intent.ACTION_VIEW)
                // The YouTube app is tried first. If no activity handles it, the data is switched
                // to the https watch URL and started again, and that second start is not caught.
                try {
                    intent.setPackage("com.google.android.youtube")
                    intent.data = "vnd.youtube:$videoId".toUri()
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    intent.data =
                        "https://www.youtube.com/watch?v=$videoId".toUri()
                    startActivity(intent)
                }
            }

            !link.isNullOrBlank() -> {
                offersViewModel.trackView(title,"category")
                navigateIfCurrent(
                    directions = HomeDirections.toDiscount(link, false)
                )
            }

            else -> {
                offersViewModel.trackView(title,"category")
                openDiscountList()
            }
        }
    }

    /**
     * Replaces the `ScreenTransition` exit and reenter set in `onViewCreated` with elevation
     * scaling, and shares `layoutSearch` as "transition_search" with the search screen.
     */
    private fun navigateToSearch(){
        this.exitTransition = MaterialElevationScale(false)
        this.reenterTransition = MaterialElevationScale(true)
        val extras = FragmentNavigatorExtras(
            binding.layoutSearch to "transition_search"
        )
        navigateIfCurrent(
            directions = ToSearchAction(false),
            navOptions = extras
        )
    }

    /**
     * Uses the same transition setup as search, sharing the QR icon as "transition_barcode".
     */
    private fun navigateToBarcodeScanner() {
        this.exitTransition = MaterialElevationScale(false)
        this.reenterTransition = MaterialElevationScale(true)

        val extras = FragmentNavigatorExtras(
            binding.imgQrScan to "transition_barcode"
        )

        navigateIfCurrent(
            directions = ActionOnlyNavDirections(
                R.id.action_offersDynamicFragment_to_barCodeFragment
            ),
            navOptions = extras
        )
    }


    /**
     * With a category such as "milk" the query becomes ":discount-desc:category:milk". With null
     * it is just ":discount-desc". Both pass true as the second flag.
     */
    fun openDiscountList(category: String? = null) {
        if (category != null) {
            val search = ":discount-desc:category:${category}"
            val action = HomeDirections.toDiscount(search, true)
            navigateIfCurrent(
                directions = action
            )
        }else navigateIfCurrent(
            directions = HomeDirections.toDiscount(":discount-desc", true)
        )
    }

    private fun onWishListClicked(
        productId: String
    ) {
        // A connection and a login in the stored preferences are needed before the wish list is
        // touched.
        if (NetworkUtils.isConnected()) {
            if (offersViewModel.preferences.isLoggedIn()){
                // The first key whose ids contain the product is used as the wishlist name. When
                // the id is in no list, the add screen opens with the current wish-list ids
                // instead.
                val pageAndIds = offersViewModel.wishListMap.filter {
                    it.value.contains(productId)
                }
                val position = pageAndIds.keys.toList().getOrNull(0)
                val allIds = offersViewModel.wishListMap.values.toList()
                val flatList = allIds.flatten()
                val inList = flatList.contains(productId)
                if (!inList) {
                    navigateIfCurrent(
                        directions = ToWishListAction(
                            productId = productId,
                            wishlists = offersViewModel.wishList.value?.toTypedArray()
                        )
                    )
                } else {
                    offersViewModel.removeFromWishList(
                        productIdToRemove = productId,
                        wishlistName = position.toString()
                    ).observe(viewLifecycleOwner) { }
                }
            }else{
                binding.root.showInfoSnackbar("Please log in to continue")
            }
        } else{
            binding.root.showNoInternetSnackbar()
        }
    }

    /**
     * Scans the products of every `CartEntry.Section`, and the last one with a matching sku sets
     * the count. Example: a quantity of 2 sends "3". With no match the cart is left unchanged.
     */
    private fun onCartIncrement(
        productId: String
    ){
        var count: Int? = null
        offersAdapter.currentList.forEach { item ->
            if (item is CartEntry.Section) {
                item.products?.forEach { product ->
                    if (product.sku == productId) {
                        count = product.cartQuantity.get()
                    }
                }
            }
        }
        count?.let {
            mainViewModel.updateCartQuantity(
                productId,
                (it + 1).toString()
            )
        }
    }

    /**
     * Uses the same lookup as `onCartIncrement`, sending count minus one. A quantity of 1 sends
     * "0", and no lower bound is checked here.
     */
    private fun onCartDecrement(
        productId: String
    ){
        var count: Int? = null
        offersAdapter.currentList.forEach { item ->
            if (item is CartEntry.Section) {
                item.products?.forEach { product ->
                    if (product.sku == productId) {
                        count = product.cartQuantity.get()
                    }
                }
            }
        }
        count?.let {
            mainViewModel.updateCartQuantity(
                productId,
                (it - 1).toString()
            )
        }
    }
}
