/*
 * Shows the home screen: a RecyclerView of home sections from HomeViewModel, with tapped items
 * routed to product, page, discount or video destinations, and most actions blocked with a
 * snackbar when there is no network. Cart and wish-list taps arrive as event flows from the view
 * model. Cart changes go to the activity-scoped MainViewModel, using quantities read from the
 * adapter's current list. Banner pagers call back through setupPager, which stores one auto-scroll
 * runnable; onResume posts it, and onPause and user drags cancel it. The "homeBackground"
 * preference is true only between onResume and onPause.
 */
package com.app.lulu.view.ui.home

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import callbacks.PagerCallback
import databinding.FragmentHomeBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.collectEventOn
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.showPermissionDeniedSnackbar
import com.app.lulu.view.ui.home.adapters.HomeMainAdapter
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.main.MainViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialElevationScale
import com.google.android.material.transition.MaterialFadeThrough
import com.lulu.`in`.R
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import destinations.Destinations
import com.app.lulu.data.models.home.FourBannerItem
import com.app.lulu.data.models.home.HomeModels
import com.app.lulu.data.models.home.HomeProduct
import com.app.lulu.data.models.home.QuadBannerItem
import com.app.lulu.data.models.home.RoundCategoryItem
import com.app.lulu.data.models.home.ScrollableBannerItem
import com.app.lulu.data.models.home.TenBannerItem
import com.app.lulu.data.models.home.ThreeBannerItem
import com.app.lulu.data.models.home.TileCarouselItem
import base.BaseFragment
import homeui.MarginOnClick
import homeui.ToProductAction
import homeui.ToSearchAction
import homeui.ToWishListAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.AppLog
import network.NetworkUtils

class HomeFragment : BaseFragment(R.layout.fragment_home), PagerCallback{

    /**
     * Binds from requireView(), so the binding can only be read while the fragment's view exists.
     */
    private val binding by FragViewBinder(this) { FragmentHomeBinding.bind(requireView()) }
    private val viewModel: HomeViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated; cartQuantityOf and several observers read it, so they rely on
     * that assignment having run.
     */
    private var homeAdapter by AutoClearedValue<HomeMainAdapter>()


    /**
     * Main-looper handler, so the auto-scroll runnable changes the ViewPager2 on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; a grant opens the scanner, a denial offers a shortcut to
     * this app's system settings page.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            navigateToBarcodeScanner()
        } else {
            binding.root.showPermissionDeniedSnackbar {
                // If no activity can handle the settings intent, a toast is shown instead of the
                // exception propagating.
                runCatching {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = "package:${requireActivity().packageName}".toUri()
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(intent)
                }.onFailure { e ->
                    Toast.makeText(requireContext(), "Could not open settings", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }



    // First back press shows a hint; a second one within three seconds leaves the screen
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding.root.showInfoSnackbar("Press again to exit")
            // While disabled, the next back press goes to the dispatcher's other callbacks, which
            // lets it leave the screen; launchWhenStarted pauses the three-second wait while the
            // view is stopped.
            isEnabled = false
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                delay(3000)
                isEnabled = true
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to the fragment's lifecycle, so the callback is only active while the fragment is
        // at least started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Default fade-through for all four transitions; navigateToBarcodeScanner and
        // navigateToSearch swap exit and reenter to elevation scale just before navigating.
        enterTransition = MaterialFadeThrough()
        returnTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
        reenterTransition = MaterialFadeThrough()
    }


    override fun onPause() {
        viewModel.preferences.preferences.edit { putBoolean("homeBackground", false) }
        super.onPause()
        // Clears the refresh indicator and cancels any pending auto-scroll, so the pager does not
        // advance while the screen is paused.
        binding.swipeRefresh.isRefreshing = false
        autoScrollRunnable?.let { mainHandler.removeCallbacks(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Data-binding variables: the layout's expressions read viewModel, and lifecycleOwner lets
        // LiveData-backed bindings update.
        binding.apply {
            viewModel = this@HomeFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        /* ---------- TOP-LEVEL INITIALIZATION ---------- */
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Runs only once the view is started, 250 ms later, and is skipped if the view stops
            // first.
            delay(250)
            (activity as? MainActivity)?.onHomeShown()
            requireActivity().window.statusBarColor = Color.WHITE
        }

        /* ---------- SEARCH ---------- */
        if (!viewModel.preferences.isLoggedIn) {
            viewModel.setSearchBarHint("What are you looking for?")
        } else {
            viewModel.setSearchBarText()
        }

        /* ---------- NETWORK ---------- */
        if (!NetworkUtils.isConnected()) {
            // Only navigates away; the rest of the setup below still runs.
            navigateIfCurrent(Destinations.NoInternet())
        }

        /* ---------- VIEWMODEL OBSERVERS ---------- */
       viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
           binding.swipeRefresh.isRefreshing = isLoading
       }

         /* ---------- ADAPTER ---------- */
        homeAdapter = HomeMainAdapter(viewModel, this) { item ->
            AppLog.log(item.toString())
            // Products with a null code are ignored, every banner type passes its title and link
            // to handleDeepLink, a product carousel opens the discount list for its category, and
            // any other item type does nothing.
            when (item) {
                is HomeProduct -> item.code?.let { navigateIfCurrent(ToProductAction(it, false)) }
                is ScrollableBannerItem -> handleDeepLink(item.title, item.link)
                is FourBannerItem -> handleDeepLink(item.title, item.link)
                is HomeModels.HomeStaticBanner -> handleDeepLink(item.title, item.link)
                is RoundCategoryItem -> handleDeepLink(item.title, item.link)
                is ThreeBannerItem -> handleDeepLink(item.title, item.link)
                is QuadBannerItem -> handleDeepLink(item.title, item.link)
                is TileCarouselItem -> handleDeepLink(item.title, item.link)
                is TenBannerItem -> handleDeepLink(item.title, item.link)
                is HomeModels.HomeProductCarousel -> openDiscount(item.category)
            }
        }
        // Holds back restoring the scroll position until the adapter has items, so a saved
        // position is applied after the list arrives rather than to an empty list.
        homeAdapter.stateRestorationPolicy=RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.rvHome.apply {
                setHasFixedSize(true)
                adapter =  homeAdapter
            }

        // The home list flow is observed as LiveData on the view lifecycle, and submitList diffs
        // each new list against the current one.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.homeList.asLiveData()
                .observe(viewLifecycleOwner) { homeAdapter.submitList(it) }
        }

        /* ---------- CLICK LISTENERS ---------- */
        binding.imgQrScan.setOnClickAction {
            // Checks run in this order: network, permission already granted, whether a rationale
            // should be shown, and otherwise a direct permission request.
            if (NetworkUtils.isConnected()) {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    navigateToBarcodeScanner()
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // The indefinite snackbar stays until the user taps OK, which launches the
                    // same permission request.
                    val snackbar = Snackbar.make(binding.root, "Camera permission is needed to scan barcodes", Snackbar.LENGTH_INDEFINITE)
                    snackbar.setAction("OK") { cameraPermissionLauncher.launch(Manifest.permission.CAMERA) }
                    snackbar.show()
                } else {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        // The search text, icon and layout all run the same check and navigation.
        binding.tvSearch.setOnClickAction {
            if (NetworkUtils.isConnected()) navigateToSearch() else binding.root.showNoInternetSnackbar()
        }
        binding.imgSearch.setOnClickAction {
            if (NetworkUtils.isConnected()) navigateToSearch() else binding.root.showNoInternetSnackbar()
        }
        binding.layoutSearch.setOnClickAction {
            if (NetworkUtils.isConnected()) navigateToSearch() else binding.root.showNoInternetSnackbar()
        }
        binding.layoutLocation.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                navigateIfCurrent(Destinations.Location("HomeFragment"))
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.tvSlotLabel.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                navigateIfCurrent(HomeDirections.toDeliverySlot())
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.tvSlot.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                navigateIfCurrent(HomeDirections.toDeliverySlot())
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.layoutHeader.setOnClickListener(MarginOnClick())


        // Logged-in users toggle the product: if any wish list already holds it, it is removed
        // from that list; otherwise the wish-list picker opens with the lists currently held in
        // wishListLiveData.
        viewModel.wishListFlow.asSharedFlow().collectEventOn(viewLifecycleOwner, 500L) { productId: String ->
            if (NetworkUtils.isConnected()) {
                if (viewModel.preferences.isLoggedIn) {
                    // Wish list that currently holds the product, "null" when there is none
                    val wishListId = synchronized(viewModel.wishListMap) { viewModel.wishListMap
                        .filter { it.value.contains(productId) } }
                        .keys.toList().getOrNull(0).toString()
                    // Membership is tested across all lists together, so a product found in any
                    // list takes the removal branch.
                    val allProducts = synchronized(viewModel.wishListMap) { viewModel.wishListMap.flatMap { it.value } }
                    if (allProducts.contains(productId)) {
                        viewModel.removeFromWishList(productId, wishListId)
                            .observe(viewLifecycleOwner) { }
                    } else {
                        // Null when the LiveData has no value yet; it is passed on as null.
                        val wishLists = viewModel.wishListLiveData.value?.toTypedArray()
                        navigateIfCurrent(ToWishListAction(productId, wishLists))
                    }
                } else {
                    binding.root.showInfoSnackbar("Please log in to continue")
                }
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }

        // The product's minimum order quantity is sent as the starting quantity; taps on products
        // without a code are dropped.
        viewModel.addToCartClicks.asSharedFlow().collectEventOn(viewLifecycleOwner, 0L) { product: HomeProduct ->
            product.code?.let { id ->
                mainViewModel.addToCart(id, product.minOrderQuantity.toString())
            }
        }
        // The quantity comes from the adapter's list, not from the cart, e.g. 2 in the list sends
        // "3"; a product absent from every carousel sends nothing.
        viewModel.incrementClicks.asSharedFlow().collectEventOn(viewLifecycleOwner, 0L) { productId: String ->
            val quantity = cartQuantityOf(productId)
            if (quantity != null) {
                mainViewModel.updateCartQuantity(productId, (quantity + 1).toString())
            }
        }

        // With quantity 3 in the list, "2" is sent; the same lookup rule as increment applies.
        viewModel.decrementClicks.asSharedFlow().collectEventOn(viewLifecycleOwner, 0L) { productId: String ->
            val quantity = cartQuantityOf(productId)
            if (quantity != null) {
                mainViewModel.updateCartQuantity(productId, (quantity - 1).toString())
            }
        }

        viewModel.removeFromCartClicks.asSharedFlow().collectEventOn(viewLifecycleOwner, 0L) { product: HomeProduct ->
            product.code?.let { id ->
                mainViewModel.removeFromCart(id)
            }
        }


         /* ---------- INITIAL DATA FLOW ---------- */

        viewModel.getHomeDataApi()

        /* ---------- EVENT OBSERVERS ---------- */
        viewModel.wishListResult.observe(viewLifecycleOwner) { homeAdapter.notifyDataSetChanged() }


        /* ---------- PARENT FRAGMENT RESULT LISTENER ---------- */

        parentFragmentManager.setFragmentResultListener(
            "BOTTOM_WISHLIST_STATE", viewLifecycleOwner) { _, _ ->
            homeAdapter.notifyDataSetChanged()
        }



        // Pull to refresh reloads the data; the loadingState observer above then turns the
        // indicator off.
        binding.swipeRefresh.setOnRefreshListener {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.getHomeDataApi()
            }
        }

        // Exceptions thrown by the request are logged rather than propagated.
        try {
            MarketingCloudSdk.requestSdk { viewModel.setRegistrationValuesSfmc(it) }
        } catch (e: Exception) {
            AppLog.e(e)
        }



    }

    // Cart quantity of the product as listed in the home sections, the last match wins
    private fun cartQuantityOf(productId: String): Int? {
        // Scans every product carousel without stopping early, so with the product at quantity 1
        // in one carousel and 2 in a later one, 2 is returned; null means no carousel holds it.
        var quantity: Int? = null
        for (item in homeAdapter.currentList) {
            if (item is HomeModels.HomeProductCarousel) {
                val products = item.products
                if (products != null) {
                    for (product in products) {
                        if (product.code == productId) {
                            quantity = product.quantity.get()
                        }
                    }
                }
            }
        }
        return quantity
    }

    override fun onResume() {
        super.onResume()

        // Only whether the cached string is null matters here; its content is not read.
        val cachedHomeData = viewModel.preferences.preferences.getString("KEY_HOME_CACHE", null)

        if (cachedHomeData == null) {
            // Nothing cached yet: show the refresh indicator and load from the API
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                binding.swipeRefresh.isRefreshing = true
                viewModel.getHomeDataApi()
                viewModel.preferences.locationChangedForReloadHome = false
            }
        } else {
            if (viewModel.preferences.locationChangedForReloadHome == true) {
                viewModel.preferences.locationChangedForReloadHome = false
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    binding.swipeRefresh.isRefreshing = true
                }
            }
        }

        // Restarts auto-scroll three seconds after resume; nothing is posted until a pager has
        // called setupPager.
        autoScrollRunnable?.let { mainHandler.postDelayed(it, 3000) }

        viewModel.preferences.preferences.edit { putBoolean("homeBackground", true) }

        // Push messaging is enabled again on every resume.
        SFMCSdk.requestSdk{
            it.mp {
                pushMessageManager.apply {
                    enablePush()
                }
            }
        }

    }

    private fun navigateToBarcodeScanner() {
        // Elevation scale replaces fade-through so the QR icon can act as the shared element named
        // "transition_barcode".
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)
        val barcodeScanExtras = FragmentNavigatorExtras(
            binding.imgQrScan to "transition_barcode"
        )

        navigateIfCurrent(ActionOnlyNavDirections(R.id.action_homeFragment_to_barCodeFragment), barcodeScanExtras)

    }

    /**
     * Holds only the runnable from the latest setupPager call; each pager's page-change callback
     * posts or cancels whatever runnable this field holds at that moment.
     */
    private var autoScrollRunnable: Runnable? = null

    override fun setupPager(initialCount: Int, viewPager: ViewPager2) {
        autoScrollRunnable = object : Runnable {
            override fun run() {
                viewPager.apply {
                    // Wraps at the end: with initialCount 4, page 3 goes to 0 and page 1 goes to
                    // 2. The runnable does not repost itself; the IDLE branch schedules the next
                    // step once the scroll settles.
                    currentItem = if (currentItem == initialCount - 1) 0 else currentItem + 1
                }
            }
        }
        viewPager.apply {
            // Remove clipping so neighbor pages can show
            setClipToPadding(false)
            // Both clipping flags are off so that neighbouring pages stay visible beside the
            // current one.
            setClipChildren(false)

            // Optional: preload neighbor pages for smooth swipe
            offscreenPageLimit = 3

            // Remove overscroll effect of the inner RecyclerView
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

            // Add margin transformer
            val compositePageTransformer = CompositePageTransformer()
            // The margin is in pixels, not dp.
            compositePageTransformer.addTransformer(MarginPageTransformer(16))
            setPageTransformer(compositePageTransformer)

            val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            // User started swiping → pause auto-scroll
                            autoScrollRunnable?.let { mainHandler.removeCallbacks(it) }
                        }
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            // Swipe finished → reset auto-scroll
                            autoScrollRunnable?.let {
                                // Removing before posting keeps at most one pending advance, timed
                                // three seconds from the last time the pager came to rest.
                                mainHandler.removeCallbacks(it)
                                mainHandler.postDelayed(it, 3000)
                            }
                        }
                    }
                }
            }
            viewPager.registerOnPageChangeCallback(pageChangeCallback)

        }
    }


    // Opens the discount listing, filtered by category when one is given
    fun openDiscount(category: String?){
        // A category "x" produces the route ":discount-desc:category:x"; without a category the
        // plain ":discount-desc" route is used, and both pass true.
        if (category!=null)
            navigateIfCurrent(HomeDirections.toDiscount(":discount-desc:category:$category", true))
        else
            navigateIfCurrent(HomeDirections.toDiscount(":discount-desc", true))
    }

    fun navigateToSearch(){
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)
        // The search layout is the shared element for the transition named "transition_search".
        val layoutSearch: Pair<View, String> = Pair(binding.layoutSearch, "transition_search")
        navigateIfCurrent(ToSearchAction(false), FragmentNavigatorExtras(layoutSearch))

    }

    fun handleDeepLink(barCode:String?, deepLink: String?){
        when {
            deepLink?.contains("/p/") == true -> {
                // Keeps everything after the first "/p/", query included: ".../p/123?x=1" gives
                // "123?x=1".
                val productId = deepLink.substringAfter("/p/").trim()
                navigateIfCurrent(ToProductAction(productId,false))
            }
            deepLink?.contains("/page/") == true ->{
                viewModel.trackMelvalorView(barCode, "promotion")
                // page link
                val pageId = deepLink.substringAfter("/page/").trim()
                navigateIfCurrent(Destinations.Page(pageId))
            }
            deepLink?.contains("e://") == true ->{
                viewModel.trackMelvalorView(barCode, "promotion")
                // product details link
                val productId = deepLink.substringAfter("e://").trim()
                navigateIfCurrent(Destinations.ProductDetails("PRODUCT_ALL_DETAILS",productId))
            }
            deepLink?.contains("/watch")==true ->{
                val videoId = deepLink.substringAfter("/watch?v=").trim()
                val intent = Intent(Intent.ACTION_VIEW)

                try {
                    // Try to open in YouTube app
                    intent.setPackage("com.google.android.youtube")
                    intent.data = "vnd.youtube:$videoId".toUri()
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // If YouTube app not installed → fallback to browser
                    intent.data = "https://www.youtube.com/watch?v=$videoId".toUri()
                    startActivity(intent)
                }
            }
            // Any other non-blank link is passed whole as the discount route, with false rather
            // than the true that openDiscount uses.
            deepLink?.isNotBlank() == true ->{
                viewModel.trackMelvalorView(barCode, "category")
                navigateIfCurrent(HomeDirections.toDiscount(deepLink,false))
            }
            else -> { // deepLink == null or blank
                viewModel.trackMelvalorView(barCode, "category")
                openDiscount(null)
            }

        }
    }


}
