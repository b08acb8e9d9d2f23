/*
 * Shows the offers page as a RecyclerView list fed by OffersViewModel. It routes taps on list
 * items to in-app screens or to YouTube, and passes wishlist and cart clicks from the view model's
 * shared flows on to the activity-scoped MainViewModel. onViewCreated wires the binding,
 * transitions and offer loading, then builds the adapter before attaching it to the list. After
 * that it subscribes to click events, each tied to the view lifecycle. setupPager keeps an
 * AutoScrollRunnable that onResume posts on a main-thread handler after 3000 ms and onPause
 * removes, and wishlist data is fetched again whenever a "BOTTOM_WISHLIST_STATE" fragment result
 * arrives.
 */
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
import androidx.viewpager2.widget.MarginPageTransformer
import autoscroll.AutoScrollRunnable
import base.BaseFragment
import callbacks.PagerCallback
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.collectEventOn
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.view.ui.home.HomeDirections
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.main.MainViewModel
import com.app.lulu.view.ui.offers.adapters.OffersMainAdapter
import com.lulu.`in`.R
import databinding.FragmentOffersBinding
import logging.AppLog
import destinations.Destinations
import homeui.ToProductAction
import homeui.ToWishListAction
import kotlinx.coroutines.flow.asSharedFlow
import network.NetworkUtils
import offeritems.BannerItem
import offeritems.CartEntry
import offeritems.CircularBannerItem
import offeritems.FourBannerItem
import offeritems.OfferProduct
import offeritems.ThreeBannerItem
import offeritems.TenBannerItem
import offeritems.TileBannerItem
import offeritems.TileCarouselItem
import offeritems.VerticalBannerItem
import offersui.OffersPageChangeCallback
import offersui.OffersScrollListener
import transition.ScreenTransition

class OffersFragment : BaseFragment(R.layout.fragment_offers),
    PagerCallback{

    // Binds the fragment's view through the binding's static bind method
    val binding by FragViewBinder(this) {
        FragmentOffersBinding.bind(requireView())
    }
    /**
     * Scoped to this fragment, so offer data and click flows live as long as the fragment does.
     */
    val offersViewModel by viewModels<OffersViewModel>()
     /**
      * Scoped to the hosting activity, so cart changes made here go to the same instance other
      * screens of that activity use.
      */
     val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated; any read before that assignment has nothing to return.
     */
    var offersAdapter by AutoClearedValue<OffersMainAdapter>()
    /**
     * Bound to the main looper so posted auto-scroll runs on the UI thread, where the ViewPager2
     * may be touched.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Only one runnable is kept: each setupPager call replaces it, so pause and resume act on the
     * most recently set up pager.
     */
    var autoScroll: AutoScrollRunnable? = null
    /**
     * Turning off clipping and keeping 3 offscreen pages lets neighbouring pages draw beside the
     * current one. The transformer adds a 16-pixel gap between pages, and the page-change callback
     * gets the shared handler and runnable.
     */
    override fun setupPager(position: Int, pager: ViewPager2) {
        autoScroll = AutoScrollRunnable(position, pager)
        pager.clipToPadding = false
        pager.clipChildren = false
        pager.offscreenPageLimit = 3
        // A ViewPager2's only child is its internal RecyclerView, so this turns off the overscroll
        // glow of the pages themselves.
        pager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(MarginPageTransformer(16))
        pager.setPageTransformer(compositePageTransformer)
        val transformer = OffersPageChangeCallback(handler, autoScroll)
        pager.registerOnPageChangeCallback(transformer)
    }



    /**
     * Builds the discount route from the category, for example "shoes" gives
     * ":discount-desc:category:shoes", while null gives just ":discount-desc".
     */
    fun openDiscount(category: String?) {
       if(category!=null)
           navigateIfCurrent(HomeDirections.toDiscount(":discount-desc:category:$category", true))
        else  navigateIfCurrent(HomeDirections.toDiscount(":discount-desc", true))

    }


    /**
     * Branches are tested in order and the first match wins. Each `contains` check is false for
     * null, so a null link falls through to the blank check.
     */
    fun handleOfferLink(link: String?) {
        when {
            link?.contains("/p/") == true -> {
                val sku = link.substringAfter("/p/").trim()
                navigateIfCurrent(ToProductAction(sku, false))
            }

            link?.contains("/page/") == true -> {
                val id = link.substringAfter("/page/").trim()
                navigateIfCurrent(Destinations.Page(id))
            }

            link?.contains("e://") == true -> {
                val id = link.substringAfter("e://").trim()

                navigateIfCurrent(Destinations.ProductDetails("PRODUCT_ALL_DETAILS", id))
            }

            link?.contains("/watch") == true -> {
                val videoId = link.substringAfter("/watch?v=").trim()
                val appIntent = Intent(Intent.ACTION_VIEW).apply {
                    // First targets the YouTube app with its vnd.youtube scheme. If no activity
                    // handles that, the package is cleared and the web URL is opened by any
                    // handler; the second startActivity is outside the try.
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

            // A null or blank link opens the general discount page with no category.
            link.isNullOrBlank() -> {
                openDiscount(null)
            }


            else -> {
                // Here the link is non-blank and matches none of the patterns above, so it is
                // passed unchanged as the discount route, with false where openDiscount passes
                // true.
                navigateIfCurrent(HomeDirections.toDiscount(link, false))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops pending auto-scroll so the pager does not move while the screen is hidden.
        autoScroll?.let { handler.removeCallbacks(it) }
    }

    override fun onResume() {
        super.onResume()
        // Restarts auto-scroll 3000 ms after resuming; nothing is posted if setupPager has not run
        // yet.
        autoScroll?.let { handler.postDelayed(it, 3000) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets LiveData expressions in the layout follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(offersViewModel)


        // Opens the no-internet screen but does not return, so the rest of the setup still runs.
        if (!NetworkUtils.isConnected()) {
            navigateIfCurrent(Destinations.NoInternet())
        }

        enterTransition = ScreenTransition()
        returnTransition = ScreenTransition()
        exitTransition = ScreenTransition()
        reenterTransition = ScreenTransition()

        requireActivity().window.statusBarColor = Color.WHITE

        (activity as MainActivity).showBottomNavAnimated()

        // This observer is registered before the adapter is assigned at the next step. That is
        // sound because LiveData delivers only once the view lifecycle is at least STARTED, which
        // is after onViewCreated returns. The callback submits exposedOffers' current value, not
        // the value it receives.
        offersViewModel.getOffers("mobileofferpage_V3").observe(viewLifecycleOwner){
            offersAdapter.submitList(offersViewModel.exposedOffers.value)
        }


        // Every banner type routes through handleOfferLink with its own link. Circular banners
        // always open the general discount page, products go straight to their sku, and sections
        // open their category.
        offersAdapter = OffersMainAdapter(
                this.offersViewModel,
                handleItemNavigation={item->
                    AppLog.log(item.toString())
                    when(item) {
                        is CircularBannerItem -> {
                            handleOfferLink(null)

                        }

                        is BannerItem -> {
                            handleOfferLink(item.link)

                        }

                        is TileCarouselItem -> {
                            handleOfferLink(item.link)

                        }

                        is TileBannerItem -> {
                            handleOfferLink(item.link)
                        }

                        is FourBannerItem -> {
                            handleOfferLink(item.link)
                        }
                        is VerticalBannerItem -> {
                            handleOfferLink(item.link)
                        }
                        is ThreeBannerItem -> {
                            handleOfferLink(item.link)
                        }
                        is TenBannerItem -> {
                            handleOfferLink(item.link)
                        }
                        is CartEntry.SingleBanner -> {
                            handleOfferLink(item.link)
                        }
                        is OfferProduct -> {

                            item.sku?.let {
                                navigateIfCurrent(
                                    ToProductAction(it, false)
                                )
                            }

                        }
                        is CartEntry.Section -> {
                            openDiscount(item.category)
                        }

                        else -> {}
                    }
                }
            ).apply {
                // Holds back restoring the list's scroll position until the adapter has items, so
                // a saved position is applied after offers load.
                stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }


        binding.rvOffers.apply {
            // Promises that item changes never resize the RecyclerView itself, which skips extra
            // layout passes.
            setHasFixedSize(true)
            addOnScrollListener(OffersScrollListener(this@OffersFragment))
            adapter = offersAdapter
        }


        // The empty observer only keeps exposedOffers active for the view's lifetime.
        offersViewModel.exposedOffers.observe(viewLifecycleOwner) { }



        //region ->STATE FLOWS
        // EVENTS
        // CLICKS



        offersViewModel.wishlistClicks.asSharedFlow().collectEventOn(viewLifecycleOwner, 500) { productId ->
            if (NetworkUtils.isConnected()) {
                // `== true` treats a null login state as logged out. For wishListMap
                // {"A":[1,2],"B":[3]} and productId 3, listKey is "B" and the product is removed
                // from list B. For productId 4, the wishlist sheet opens with the available lists.
                if (offersViewModel.preferences.isLoggedIn() == true) {
                    // Step 1: Filter wishlist for the specific product
                    val productMap = offersViewModel.wishListMap.filterValues { productList ->
                        productList.contains(productId)
                    }

                    // Step 2: Extract the key of the wishlist that holds the product
                    val listKey = productMap.keys.firstOrNull().toString()

                    // Step 3: Flatten all product IDs from the global wishlist
                    val wishListProductIds = offersViewModel.wishListMap
                        .flatMap { it.value }

                    // Step 4: Check if the product is already in wishlist
                    val isProductInWishList = wishListProductIds.contains(productId)

                    if (isProductInWishList) {
                        // Product exists - remove from wishlist
                        offersViewModel.removeFromWishList(productId, listKey)
                            .observe(viewLifecycleOwner) { }
                    } else {
                        // Product not in wishlist - open the wishlist sheet
                        val wishLists = offersViewModel.wishList.value?.toTypedArray()
                        // The lists are turned into an array so they can be passed as a navigation
                        // argument; a null value passes null.
                        navigateIfCurrent(ToWishListAction(productId, wishLists))
                    }
                } else {
                    showInfoSnackbar(binding.root,"Please log in to continue")
                }
            } else {
                showNoInternetSnackbar(binding.root)
            }
        }


        // Products without a sku are ignored; the order quantity is sent as a string.
        offersViewModel.addToCartClicks.asSharedFlow().collectEventOn(viewLifecycleOwner, 0) {
              it.sku?.let { it1 ->
                  mainViewModel.addToCart(it1,it.orderQuantity.toString())
              }
        }

        // Looks up the product's current cart quantity by scanning the products of every section
        // in the adapter's list; if the sku appears more than once, the last match is used. A
        // quantity of 2 sends "3". If no product matches, no update is sent.
        offersViewModel.incrementClicks.asSharedFlow().collectEventOn(viewLifecycleOwner, 0){ productId ->
            var qty:Int?=null
            offersAdapter.currentList.forEach{data->
                if(data is CartEntry.Section){
                    data.products?.forEach{ product ->
                        if(product.sku==productId){
                            qty=product.cartQuantity.get()
                        }
                    }
                }

            }


            if (qty!=null){
                mainViewModel.updateCartQuantity(productId,
                    (qty!!.plus(1)).toString())
            }
        }

        // Same lookup as the increment. A quantity of 1 sends "0", and no lower bound is applied
        // here.
        offersViewModel.decrementClicks.asSharedFlow().collectEventOn(viewLifecycleOwner, 0){ productId ->
            var qty:Int?=null
            offersAdapter.currentList.forEach{data->
                if(data is CartEntry.Section){
                    data.products?.forEach{ product ->
                        if(product.sku==productId){
                            qty=product.cartQuantity.get()
                        }
                    }
                }

            }

            if (qty!=null){
                mainViewModel.updateCartQuantity(productId,
                    (qty!!.minus(1)).toString())
            }
        }

        // Removal needs only the sku; items without one are skipped.
        offersViewModel.removeFromCartClicks.asSharedFlow().collectEventOn(viewLifecycleOwner, 0) { data ->

               data.sku?.let { it1 ->
                   mainViewModel.removeFromCart(
                       it1)
               }
        }



        //endregion







        // region --> Wishlist implementation
        offersViewModel.fetchWishList()
        // Kept observed so the wishlist fetch result stays active while the view exists.
        offersViewModel.wishListResult.observe(viewLifecycleOwner) { }

        // The listener is tied to viewLifecycleOwner, so it is removed with the view. It listens
        // on the parent fragment manager, so the result must be set there under this key. Any such
        // result triggers a refetch whatever the bundle holds.
        parentFragmentManager.setFragmentResultListener("BOTTOM_WISHLIST_STATE",viewLifecycleOwner, object :
            FragmentResultListener {
            override fun onFragmentResult(requestKey: String, result: Bundle) {
                offersViewModel.fetchWishList()

            }
        })

        //endregion

    }

}
