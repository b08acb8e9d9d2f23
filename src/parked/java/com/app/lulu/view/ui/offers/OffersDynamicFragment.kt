package com.app.lulu.view.ui.offers

import a6.AutoScrollRunnable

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
import androidx.viewpager2.widget.c_2

import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FlowUtils
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.main.MainViewModel
import com.google.android.material.snackbar.Snackbar
import com.lulu.`in`.R

import ec.ContainerTransition
import ec.FadeTransition

import g6.AddToWishListAction
import g6.BaseFragment
import g6.FragmentResultCallback
import g6.OffersDynamicFragmentArgs
import g6.OffersItemDecoration
import g6.OffersObserver
import g6.OffersPageChangeCallback
import g6.ProductDetailAction
import g6.SearchAction

import h4.BannerItem
import h4.CategoryItem
import h4.CouponItem
import h4.FooterItem
import h4.GridItem
import h4.HeroItem
import h4.ListItem
import h4.OfferListItem
import h4.ProductItem
import h4.SliderItem
import h4.TileItem

import ni.AppLog

import r4.FragmentOffersDynamicBinding

import t4.PagerSetupListener

import v.ResultObserver

import w3.NavRoutes

import w4.SessionManager

import xg.SearchDirections

import y4.SnackbarActionListener

import com.app.lulu.view.ui.offers.adapters.OffersMainAdapter

class OffersDynamicFragment : BaseFragment(R.layout.fragment_offers_dynamic),PagerSetupListener {
    private val binding: FragmentOffersDynamicBinding by viewBinding()
    private val offersViewModel: OffersViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val args: OffersDynamicFragmentArgs by navArgs()
    private var offersAdapter: OffersMainAdapter by AutoClearedValue()
    private var autoScrollRunnable: AutoScrollRunnable? = null
    private val handler = Handler(Looper.getMainLooper())

    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            FragmentResultCallback(this)
        )


    override fun setUpPager(itemCount: Int, pager: ViewPager2) {
        autoScrollRunnable = AutoScrollRunnable(itemCount, pager, 1)
        pager.apply {
            // Turning off clipping lets neighbouring pages draw into the padding. Three offscreen
            // pages on each side stay laid out for the transformer.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
            // Child 0 of a ViewPager2 is its internal RecyclerView, and the overscroll glow is
            // turned off there.
            getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        val compositePageTransformer = CompositePageTransformer().apply {
            addTransformer(c_2())
        }
        pager.setPageTransformer(compositePageTransformer)
        pager.registerOnPageChangeCallback(OffersPageChangeCallback(this))
    }


    override fun onPause() {
        super.onPause()
        // removeCallbacks drops every pending post of this runnable, so pause/resume cycles never
        // stack auto-scrolls. Nothing runs until setUpPager has created the runnable.
        autoScrollRunnable?.let {
                runnable -> handler.removeCallbacks(runnable)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restart the pager auto-scroll after a short delay
        autoScrollRunnable?.let {
                // 3000 ms on the main-looper handler, so the runnable runs on the UI thread.
                runnable -> handler.postDelayed(runnable,3000)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = offersViewModel

        // This only requests navigation to login. The rest of the view setup below still runs.
        if (!SessionManager.isLoggedIn()) {
            navigateIfCurrent(
                action = NavRoutes.Login.build()
            )
        }
        this.enterTransition = FadeTransition()
        this.returnTransition = FadeTransition()

        this.exitTransition = FadeTransition()
        this.reenterTransition = FadeTransition()

        requireActivity().window.statusBarColor = Color.WHITE
        (activity as MainActivity).showBottomNavAnimated()

        offersViewModel.setSearchBarText()

        // This local shadows the nav-args property only inside this method.
        val args = args.uid
        offersViewModel.getOffers(args).observe(
            viewLifecycleOwner,OffersObserver(this,1)
        )

        val adapter = OffersMainAdapter(offersViewModel,this,lifecycleScope){
            onItemClicked(it)
        }
        // Scroll state is restored only once the adapter has items, so a restore is not lost on
        // the initial empty list.
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        offersAdapter = adapter

        binding.rvOffers.apply {
            setHasFixedSize(true)
            g(OffersItemDecoration(this@OffersDynamicFragment))
            adapter = offersAdapter
        }

        offersViewModel.exposedOffers.observe(
            viewLifecycleOwner,OffersObserver(this,0)
        )

        binding.imgBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.tvSearch.setOnClickAction { onSearchClicked() }
        binding.imgSearch.setOnClickAction { onSearchClicked() }
        binding.layoutSearch.setOnClickAction { onSearchClicked() }
        binding.imgQrScan.setOnClickAction { onBarcodeClicked() }

        // Product events coming from the offers list
        FlowUtils.collectWithLifecycle(
            xg.j_2.D(offersViewModel.dbState), viewLifecycleOwner, 500L
        ) {
            onWishListClicked(it)
        }

        FlowUtils.collectWithLifecycle(
            xg.j_2.D(offersViewModel.offersState), viewLifecycleOwner, 0L
        ) {
            val shopPageProduct = it
            // Products without an id are ignored. The quantity is passed as a string.
            shopPageProduct.id?.let {
                MainViewModel.addProductToCartStatic(
                    mainViewModel,
                    it,
                    shopPageProduct.quantity.toString(),
                    shopPageProduct.sku,
                    shopPageProduct.name
                )
            }
        }

        FlowUtils.collectWithLifecycle(
            xg.j_2.D(offersViewModel.wishListState), viewLifecycleOwner, 0L
        ) {
            onCartIncrement(it)
        }

        FlowUtils.collectWithLifecycle(
            xg.j_2.D(offersViewModel.cartState), viewLifecycleOwner, 0L
        ) {
            val productId = it
            onCartDecrement(productId)
        }

        FlowUtils.collectWithLifecycle(
            xg.j_2.D(offersViewModel.removeState), viewLifecycleOwner, 0L
        ) {
            val shopPageProduct = it
            shopPageProduct.id?.let {
                MainViewModel.removeProductFromCartSimple(
                    mainViewModel,
                    it,
                    shopPageProduct.sku,
                    shopPageProduct.brand,
                    shopPageProduct.name
                )
            }
        }

        // Loading starts only after every collector and observer above is attached.
        offersViewModel.loadData()

        offersViewModel.actionResult.observe(viewLifecycleOwner,ResultObserver(10,this))

        // Tied to the view lifecycle, so the listener is dropped when the view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "BOTTOM_WISHLIST_STATE",
            viewLifecycleOwner,
            FragmentResultCallback(this)
        )

    }

    private fun onSearchClicked(){
        // Search opens only when the session is logged in. Otherwise the no-internet snackbar is
        // shown.
        if (SessionManager.isLoggedIn()){
            navigateToSearch()
        } else{
            binding.root.showNoInternetSnackbar()
        }
    }

    private fun onBarcodeClicked(){
        if (SessionManager.isLoggedIn()) {
            when {
                // If camera access is granted, the scanner opens. If a rationale is due, a
                // snackbar with an action is shown. Otherwise the system permission request is
                // launched.
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED -> {
                    navigateToBarcodeScanner()
                }

                shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                    val snackbar = Snackbar.i(
                        binding.root,
                        "Camera permission is needed to scan barcodes",
                    )
                    snackbar.j(SnackbarActionListener(3, this))
                    snackbar.f()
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

    private fun onItemClicked(item: Any) {
        AppLog.log(item.toString())
        when (item) {
            is BannerItem -> {
                // A banner carries no link, so it always takes the blank-link branch: tracked as
                // "category", then the unfiltered discount list.
                handleDeepLink("", null)
            }
            is CategoryItem ->{
                handleDeepLink(item.title,item.link)
            }
            is SliderItem ->{
                handleDeepLink(item.title,item.link)
            }
            is CouponItem->{
                handleDeepLink("",item.link)
            }
            is TileItem->{
                handleDeepLink(item.title,item.link)
            }
            is GridItem->{
                handleDeepLink(item.title,item.link)
            }
            is HeroItem->{
                handleDeepLink(item.title,item.link)
            }
            is FooterItem->{
                handleDeepLink(item.title,item.link)
            }
            is OfferListItem.ShelfItem->{
                handleDeepLink(item.title,item.link)
            }
            is ListItem->{
                handleDeepLink(item.title,item.link)
            }
            is ProductItem ->{
                item.id?.let {
                    navigateIfCurrent(
                        action = ProductDetailAction(
                            id = it,
                            isPreview = false
                        )
                    )
                }
            }
            is OfferListItem.OfferSection ->{
                openDiscountList(item.category)
            }
        }
    }

    /**
     * Order matters: the prefixed forms are tried first, so any other non-blank link becomes a
     * search query and only a null or blank link opens the plain discount list. For example, "/p/
     * 42 " opens product "42".
     */
    private fun handleDeepLink(
        title: String?,
        link: String?
    ) {
        when {
            link?.startsWith("/p/") == true -> {
                val id = link.substringAfter("/p/").trim()
                navigateIfCurrent(
                    action = ProductDetailAction(id = id, isPreview = false)
                )
            }
            link?.startsWith("/page/") == true -> {
                offersViewModel.trackView(title,"promotion")
                val id = link.substringAfter("/page/").trim()
                // A "/page/" link pointing at this page's own uid is still tracked but does not
                // navigate, so the screen is never stacked on itself.
                if (id != args.uid) {
                    navigateIfCurrent(
                        action = NavRoutes.ShopPage(id)
                    )
                }
            }
            link?.startsWith("e://") == true -> {
                offersViewModel.trackView(title,"promotion")
                val id = link.substringAfter("e://").trim()
                navigateIfCurrent(
                    action = NavRoutes.ProductDetails(
                        "PRODUCT_ALL_DETAILS",
                        id
                    )
                )
            }

            link?.startsWith("/watch") == true -> {
                // If "?v=" is absent, substringAfter returns the whole link, so "/watch" alone
                // yields the video id "/watch".
                val videoId = link.substringAfter("/watch?v=").trim()
                val intent = Intent(Intent.ACTION_VIEW)
                // The YouTube app is tried first through the vnd.youtube scheme. If no activity
                // takes it, the same intent is retried with the https watch URL.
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
                    action = SearchDirections.searchResults(link, false)
                )
            }

            else -> {
                offersViewModel.trackView(title,"category")
                openDiscountList()
            }
        }
    }

    private fun navigateToSearch(){
        // The fade transitions are swapped for container transitions before navigating.
        // "transition_search" pairs the search layout with the destination's shared element of
        // that name.
        this.exitTransition = ContainerTransition(false)
        this.reenterTransition = ContainerTransition(true)
        val extras = xg.j_2.n(
            binding.layoutSearch to "transition_search"
        )
        navigateIfCurrent(
            action = SearchAction(false),
            navigatorExtras = extras
        )
    }

    private fun navigateToBarcodeScanner() {
        this.exitTransition = ContainerTransition(false)
        this.reenterTransition = ContainerTransition(true)

        val extras = xg.j_2.n(
            binding.imgQrScan to "transition_barcode"
        )

        navigateIfCurrent(
            action = ActionOnlyNavDirections(
                R.id.action_offersDynamicFragment_to_barCodeFragment
            ),
            navigatorExtras = extras
        )
    }


    fun openDiscountList(category: String? = null) {
        if (category != null) {
            // For category "fruits" this searches ":discount-desc:category:fruits". With no
            // category it searches ":discount-desc".
            val search = ":discount-desc:category:${category}"
            val action = SearchDirections.searchResults(search, true)
            navigateIfCurrent(
                action = action
            )
        }else navigateIfCurrent(
            action = SearchDirections.searchResults(":discount-desc", true)
        )
    }

    private fun onWishListClicked(
        productId: String
    ) {
        // Both the session and the stored preferences must report a login before the wish list is
        // touched.
        if (SessionManager.isLoggedIn()) {
            if (offersViewModel.preferences.isLoggedIn()){
                // The first key whose ids contain the product is used as the removal index. When
                // the id is in no list, the add screen opens with the current wish-list ids
                // instead.
                val pageAndIds = offersViewModel.getWishListMap().filter {
                    it.value.contains(productId)
                }
                val position = pageAndIds.keys.toList().getOrNull(0)
                val allIds = offersViewModel.getWishListMap().values.toList()
                val flatList = allIds.flatten()
                val inList = flatList.contains(productId)
                if (!inList) {
                    navigateIfCurrent(
                        action = AddToWishListAction(
                            productIdToAdd = productId,
                            wishListIds = offersViewModel.wishList.value?.toTypedArray()
                        )
                    )
                } else {
                    offersViewModel.removeFromWishList(
                        productIdToRemove = productId,
                        index = position.toString()
                    ).observe(viewLifecycleOwner,OffersObserver(this,2))
                }
            }else{
                binding.root.showInfoSnackbar("Please log in to continue")
            }
        } else{
            binding.root.showNoInternetSnackbar()
        }
    }

    private fun onCartIncrement(
        productId: String
    ){
        var count: Int? = null
        // Every offer section is scanned and the last matching product wins. If no product
        // matches, count stays null and the cart is not updated. For example, quantity 2 is sent
        // as "3".
        offersAdapter.currentList.forEach { item ->
            if (item is OfferListItem.OfferSection) {
                item.products?.forEach { product ->
                    if (product.id == productId) {
                        count = product.cartInfo.quantity
                    }
                }
            }
        }
        count?.let {
            mainViewModel.updateProductCountInCart(
                productId,
                (it + 1).toString(),
                remove = false,
                allInOneView = false
            )
        }
    }

    private fun onCartDecrement(
        productId: String
    ){
        var count: Int? = null
        // Same scan as the increment path. Quantity 1 is sent as "0", still with remove = false.
        offersAdapter.currentList.forEach { item ->
            if (item is OfferListItem.OfferSection) {
                item.products?.forEach { product ->
                    if (product.id == productId) {
                        count = product.cartInfo.quantity
                    }
                }
            }
        }
        count?.let {
            mainViewModel.updateProductCountInCart(
                productId,
                (it - 1).toString(),
                remove = false,
                allInOneView = false
            )
        }
    }
}
