package com.app.lulu.view.ui.offers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import autoscroll.AutoScrollRunnable
import banner.BannerAdapter
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.collectThrottled
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.main.MainViewModel
import com.app.lulu.view.ui.offers.adapters.OffersMainAdapter
import com.lulu.`in`.R
import databinding.FragmentOffersBinding
import logging.AppLog
import models.BannerItem
import models.BrandItem
import models.CategoryItem
import models.DealItem
import models.OfferProduct
import models.OfferSection
import models.OffersViewAllItem
import models.PromoItem
import models.SliderItem
import models.StripItem
import models.TileItem
import navigation.MainGraphDirections
import network.NetworkMonitor
import offersui.OffersBaseFragment
import offersui.OffersPageChangeCallback
import offersui.OffersScrollListener
import offersui.ProductDetailsDirections
import offersui.WishListSheetDirections

class OffersFragment : OffersBaseFragment(R.layout.fragment_offers),
    BannerAdapter{

    // Binds the fragment's view through the binding's static bind method
    val binding by FragViewBinder(this) {
        // The method is invoked with a null receiver, so it must be static. A reflection failure
        // throws on the first access to binding.
        FragmentOffersBinding::class.java.getMethod("N", View::class.java)
            .invoke(null, requireView()) as FragmentOffersBinding
    }
    val offersViewModel by viewModels<OffersViewModel>()
     /**
      * This is shared with the activity, so cart changes go through the activity-wide model.
      */
     val mainViewModel: MainViewModel by activityViewModels()

    var offersAdapter by AutoClearedValue<OffersMainAdapter>()
    val handler = Handler(Looper.getMainLooper())
    var autoScroll: AutoScrollRunnable? = null
    /**
     * Turning off clipping and keeping 3 pages offscreen lets neighbouring banners show in the
     * padding and stay laid out. Child 0 is the pager's inner RecyclerView, whose over-scroll
     * effect is disabled.
     */
    override fun setUpBannerPager(position: Int, pager: ViewPager2) {
        autoScroll = AutoScrollRunnable(position, pager)
        pager.clipToPadding = false
        pager.clipChildren = false
        pager.offscreenPageLimit = 3
        pager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(androidx.viewpager2.widget.c_2())
        pager.setPageTransformer(compositePageTransformer)
        val transformer = OffersPageChangeCallback(this)
        pager.registerOnPageChangeCallback(transformer)
    }



    fun openDiscount(category: String?) {
       if(category!=null)
           navigateIfCurrent(this, xg.j_2.y(":discount-desc:category:$category", true, 4))
        else  navigateIfCurrent(this, xg.j_2.y(":discount-desc", true, 4))

    }


    fun handleOfferLink(link: String?) {
        when {
            // Branch order matters: a link containing "/p/" anywhere is treated as a product
            // before the other patterns are tried. A null link fails every contains check and
            // falls through to the blank branch. For example, ".../p/ABC123" gives sku "ABC123".
            link?.contains("/p/") == true -> {
                val sku = link.substringAfter("/p/").trim()
                navigateIfCurrent(this, ProductDetailsDirections(sku, false))
            }

            link?.contains("/page/") == true -> {
                val id = link.substringAfter("/page/").trim()
                navigateIfCurrent(this, MainGraphDirections.toPage(id))
            }

            link?.contains("e://") == true -> {
                val id = link.substringAfter("e://").trim()

                navigateIfCurrent(this, MainGraphDirections.toScreen("PRODUCT_ALL_DETAILS", id))
            }

            link?.contains("/watch") == true -> {
                val videoId = link.substringAfter("/watch?v=").trim()
                val appIntent = Intent(Intent.ACTION_VIEW).apply {
                    // Tries the YouTube app first. If no activity can handle it, the package is
                    // cleared and the web URL is sent instead, so any browser can open it.
                    try {
                        setPackage("com.google.android.youtube")
                        data = Uri.parse("vnd.youtube:$videoId")
                        startActivity(this)
                    } catch (ex: ActivityNotFoundException) {
                        setPackage(null)
                        data = Uri.parse("https://www.youtube.com/watch?v=$videoId")
                        startActivity(this)
                    }
                }
            }

            // Reached for both null and blank links, which open the general discount page.
            link.isNullOrBlank() -> {
                openDiscount(null)
            }


            else -> {
                // The isNullOrBlank branch above lets the compiler treat link as non-null here.
                navigateIfCurrent(this, xg.j_2.y(link, false, 12))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The auto-scroll must stop while the fragment is paused, or it keeps posting to the main
        // handler.
        autoScroll?.let { handler.removeCallbacks(it) }
    }

    override fun onResume() {
        super.onResume()
        // Auto-scroll resumes after 3 seconds. It only runs if setUpBannerPager has created the
        // runnable.
        autoScroll?.let { handler.postDelayed(it, 3000) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(offersViewModel)


        // Setup continues after this navigation, so the page is built even when offline.
        if (!NetworkMonitor.isConnected()) {
            navigateIfCurrent(this, MainGraphDirections.toNoInternet())
        }

        enterTransition = ec.p_2()
        returnTransition = ec.p_2()
        exitTransition = ec.p_2()
        reenterTransition = ec.p_2()

        requireActivity().window.statusBarColor = Color.WHITE

        (activity as MainActivity).showBottomNavAnimated()

        // LiveData only delivers once the view lifecycle is started, so offersAdapter is assigned
        // below before the first list arrives.
        offersViewModel.getOffers("mobileofferpage_V3").observe(viewLifecycleOwner){
            offersAdapter.submitList(it)
        }


        offersAdapter = OffersMainAdapter(
                this.offersViewModel,
                this,
                this.lifecycleScope,
                handleItemNavigation={item->
                    AppLog.log(item.toString())
                    when(item) {
                        is OffersViewAllItem -> {
                            handleOfferLink(null)

                        }

                        is BannerItem -> {
                            handleOfferLink(item.link)

                        }

                        is BrandItem -> {
                            handleOfferLink(item.link)

                        }

                        is CategoryItem -> {
                            handleOfferLink(item.link)
                        }

                        is DealItem -> {
                            handleOfferLink(item.link)
                        }
                        is SliderItem -> {
                            handleOfferLink(item.link)
                        }
                        is PromoItem -> {
                            handleOfferLink(item.link)
                        }
                        is TileItem -> {
                            handleOfferLink(item.link)
                        }
                        is OfferSection.LinkSection -> {
                            handleOfferLink(item.link)
                        }
                        is StripItem -> {
                            handleOfferLink(item.link)

                        }

                        is OfferProduct -> {

                            // Products without a sku are ignored.
                            item.sku?.let {
                                navigateIfCurrent(
                                    this,
                                    ProductDetailsDirections(it, false)
                                )
                            }

                        }
                        is OfferSection.ProductSection -> {
                            // A null category opens the general discount page.
                            openDiscount(item.category)
                        }

                        else -> {}
                    }
                }
            ).apply {
                // Scroll position is restored only after the adapter has items, so the saved
                // position survives the list loading asynchronously.
                stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }


        binding.rvOffers.apply {
            // Item changes do not resize the RecyclerView itself.
            setHasFixedSize(true)
            addOnScrollListener(OffersScrollListener(this@OffersFragment))
            adapter = offersAdapter
        }


        // This empty observer keeps the LiveData active for the view's lifetime. Its values are
        // not used here.
        offersViewModel.exposedOffers.observe(viewLifecycleOwner) { }



        //region ->STATE FLOWS
        // EVENTS
        // CLICKS



        xg.j_2.D(offersViewModel.dbState).collectThrottled(viewLifecycleOwner, 500) { productId ->
            if (NetworkMonitor.isConnected()) {
                // Taps pass through a 500 ms throttle and then need a connection and a login
                // before the wishlist is touched.
                if (offersViewModel.preferences.isLoggedIn() == true) {
                    // Step 1: Filter wishlist for the specific product
                    val productMap = offersViewModel.getWishListMap().filterValues { productList ->
                        productList.contains(productId)
                    }

                    // Step 2: Extract the key of the wishlist that holds the product
                    val listKey = productMap.keys.firstOrNull().toString()

                    // Step 3: Flatten all product IDs from the global wishlist
                    val wishListProductIds = offersViewModel.getWishListMap()
                        .flatMap { it.value }

                    // Step 4: Check if the product is already in wishlist
                    val isProductInWishList = wishListProductIds.contains(productId)

                    // listKey is only used here. If the product is in the flattened list, some
                    // wishlist holds it, so firstOrNull() found a real key rather than the "null"
                    // string.
                    if (isProductInWishList) {
                        // Product exists - remove from wishlist
                        offersViewModel.removeFromWishList(productId, listKey)
                            .observe(viewLifecycleOwner) { }
                    } else {
                        // Product not in wishlist - open the wishlist sheet
                        val wishLists = offersViewModel.wishList.value?.toTypedArray()
                        navigateIfCurrent(this, WishListSheetDirections(productId, wishLists))
                    }
                } else {
                    showInfoSnackbar(binding.root,"Please log in to continue")
                }
            } else {
                showNoInternetSnackbar(binding.root)
            }
        }


        xg.j_2.D(offersViewModel.offersState).collectThrottled(viewLifecycleOwner, 0) {
              it.sku?.let { it1 ->
                  mainViewModel.addProductToCartStatic(it1,it.orderQuantity.toString(),it.title, it.price)
              }
        }

        // Finds the product's current cart quantity in any product section and sends one more. For
        // example, 2 sends "3". If the sku appears in several sections, the last match wins. If
        // there is no match, nothing is sent.
        xg.j_2.D(offersViewModel.wishListState).collectThrottled(viewLifecycleOwner, 0){ productId ->
            var qty:Int?=null
            offersAdapter.currentList.forEach{data->
                if(data is OfferSection.ProductSection){
                    data.products?.forEach{ product ->
                        if(product.sku==productId){
                            qty=product.cart.quantity
                        }
                    }
                }

            }


            if (qty!=null){
                mainViewModel.updateCartQuantity(productId,
                    (qty!!.plus(1)).toString(), isAddOne = false, isRemoveOne = false)
            }
        }

        // This is the same lookup as above but sends one less. For example, 1 sends "0".
        xg.j_2.D(offersViewModel.cartState).collectThrottled(viewLifecycleOwner, 0){ productId ->
            var qty:Int?=null
            offersAdapter.currentList.forEach{data->
                if(data is OfferSection.ProductSection){
                    data.products?.forEach{ product ->
                        if(product.sku==productId){
                            qty=product.cart.quantity
                        }
                    }
                }

            }

            if (qty!=null){
                mainViewModel.updateCartQuantity(productId,
                    (qty!!.minus(1)).toString(), isAddOne = false, isRemoveOne = false)
            }
        }

        xg.j_2.D(offersViewModel.removeState).collectThrottled(viewLifecycleOwner, 0) { data ->

               data.sku?.let { it1 ->
                   mainViewModel.removeProductFromCartSimple(
                       it1,data.title, data.brand, data.price)
               }
        }



        //endregion







        // region --> Wishlist implementation
        offersViewModel.fetchWishList()
        // This empty observer keeps the wishlist result active while the view exists.
        offersViewModel.wishListResult.observe(viewLifecycleOwner) { }

        // The wishlist sheet reports back under this key. Refetching keeps the membership check
        // above current. The listener is removed when the view is destroyed.
        parentFragmentManager.setFragmentResultListener("BOTTOM_WISHLIST_STATE",viewLifecycleOwner, object :
            FragmentResultListener {
            override fun onFragmentResult(requestKey: String, result: Bundle) {
                offersViewModel.fetchWishList()

            }
        })

        //endregion

    }

}
