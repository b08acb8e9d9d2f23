/*
 * Shows the products of one wishlist, which arrives through the navigation arguments, using a
 * WishlistViewModel shared across the wishlistFragment navigation graph. onViewCreated binds that
 * view model to the layout and sets the heading. It attaches the adapter, swipe helper and
 * decoration to the recycler, then subscribes observers to the view model's live data and flows
 * for the view's lifetime. Product ids emitted on updateFlow lead to navigation while the device
 * is connected; otherwise a no-internet snackbar appears.
 */
package com.app.lulu.view.ui.account.wishlist

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.SimpleItemAnimator
import base.BaseFragment
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.collectEventOn
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.account.address.RemoveItemObserver
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import databinding.FragmentWishlistDetailBinding
import network.NetworkUtils

class WishlistDetailFragment : BaseFragment(R.layout.fragment_wishlist_detail) {

    val binding by viewBinding<FragmentWishlistDetailBinding>()
    /**
     * Scoped to the R.id.wishlistFragment graph, so every destination in that graph gets the same
     * instance instead of one per fragment.
     */
    val viewModel by hiltNavGraphViewModels<WishlistViewModel>(R.id.wishlistFragment)
    var wishlistDetailAdapter: WishlistDetailAdapter by AutoClearedValue()
    val args: WishlistDetailFragmentArgs by navArgs()

    /**
     * Uses viewLifecycleOwner, so this must run only while the view exists, and the observer is
     * detached when the view is destroyed.
     */
    fun removeItem(productId: String, wishlistSid: String, fromSwipe: Boolean) {
        viewModel.removeFromWishlist(productId, wishlistSid)
            .observe(viewLifecycleOwner, RemoveItemObserver(1, this, fromSwipe))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enterTransition = MaterialFadeThrough()
        returnTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
        reenterTransition = MaterialFadeThrough()

        binding.model = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        lifecycleScope.launch {
            // Runs 250 ms later on the fragment's scope; the safe cast skips the bottom-nav setup
            // under any other activity.
            delay(250)
            (activity as? MainActivity)?.setupBottomNavTransition()
            requireActivity().window.statusBarColor = Color.WHITE
        }

        binding.tvProductHeading.text = args.wishList.wishlistName

        wishlistDetailAdapter =
            WishlistDetailAdapter(viewModel, WishlistActionHandler(this@WishlistDetailFragment))

        ItemTouchHelper(WishlistSwipeCallback(this, requireContext()))
            .attachToRecyclerView(binding.rvWishlist)
        binding.rvWishlist.apply {
            adapter = wishlistDetailAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(WishlistItemDecoration())
        }


        viewModel.wishlistModels.observe(viewLifecycleOwner, WishlistStateObserver(this, 0))

        // asLiveData makes flow collection start and stop with the view's lifecycle.
        viewModel.loadingFlow.asLiveData().observe(viewLifecycleOwner, WishlistFlowObserver(this, 0))
        viewModel.errorFlow.asLiveData().observe(viewLifecycleOwner, WishlistStateObserver(this, 1))
        viewModel.removeFlow.asLiveData()
            .observe(viewLifecycleOwner, WishlistFlowObserver(this, 1))
        viewModel.updateFlow.collectEventOn(viewLifecycleOwner, 500L) { productId ->
            if (NetworkUtils.isConnected()) {
                // Swaps the fade-through for a horizontal slide just before navigating forward,
                // and for the slide back on return.
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
                navigateIfCurrent(WishlistNavAction(productId as String, forHome = false))
            } else
                binding.root.showNoInternetSnackbar()
        }

        // A fresh LiveData holds no value, so a result left in the shared view model by an earlier
        // view is not delivered again here.
        viewModel.singleMoveToCartResult = MutableLiveData()
        viewModel.singleMoveToCartResult.observe(viewLifecycleOwner, WishlistStateObserver(this, 2))
    }
}
