/*
 * Shows the wishlist in a RecyclerView, binding a view model shared across the wishlist navigation
 * graph into the layout and passing its LiveData streams to observer objects that hold this
 * fragment. Swipes on rows go through an ItemTouchHelper callback, and removal goes through
 * removeWishlist.
 */
package com.app.lulu.view.ui.account.wishlist

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import base.BaseFragment
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.view.ui.main.MainActivity
import com.lulu.`in`.R
import databinding.FragmentWishlistBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import shared.WishlistAdapter
import shared.WishlistObserver
import shared.WishlistStateObserver
import transition.ScreenTransition

class WishlistFragment : BaseFragment(R.layout.fragment_wishlist) {
    /**
     * Scoped to the R.id.wishlistFragment graph, so screens in that graph share one instance while
     * the graph stays on the back stack.
     */
    val viewModel: WishlistViewModel by hiltNavGraphViewModels(R.id.wishlistFragment)
    val binding by FragViewBinder(this) { FragmentWishlistBinding.bind(requireView()) }
    var wishlistAdapter by AutoClearedValue<WishlistAdapter>()
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enterTransition = ScreenTransition()
        returnTransition = ScreenTransition()
        exitTransition = ScreenTransition()
        reenterTransition = ScreenTransition()


        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Adapter with a click listener for wishlist items
        wishlistAdapter = WishlistAdapter(WishlistItemListener(this))
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
            // destroyed within 250 ms; the safe cast skips the bottom-nav setup when the host is
            // not a MainActivity.
            delay(250)
            (activity as? MainActivity)?.setupBottomNavTransition()
            requireActivity().window.statusBarColor = Color.WHITE
            hideKeyboard()
        }

        ItemTouchHelper(WishlistSwipeCallback(this, requireContext())).attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = wishlistAdapter
        viewModel.wishlistModels.observe(viewLifecycleOwner, WishlistObserver(this, 0))


        viewModel.loadingFlow.asLiveData().observe(viewLifecycleOwner, WishlistStateObserver(this, 1))
        viewModel.fetchWishlist().observe(viewLifecycleOwner, WishlistObserver(this, 1))

        // A new empty MutableLiveData is set each time the view is created, so a result held by
        // the earlier instance is not sent again to the new observer.
        viewModel.moveToCartResult = MutableLiveData()
        viewModel.moveToCartResult.observe(viewLifecycleOwner, WishlistStateObserver(this, 0))

    }

    // Remove product from wishlist
    fun removeWishlist(wishlistId: String?) {
        // A null id does nothing; each call adds a separate observer, tied to the view lifecycle,
        // for the LiveData that removeWishlist returns.
        wishlistId?.let { id ->
            viewModel.removeWishlist(id).observe(viewLifecycleOwner, WishlistObserver(this, 2))
        }
    }
}
