/*
 * Shows the products of one saved cart, chosen by the cart passed in the navigation arguments, and
 * lets the user delete single products, delete the whole cart or move it into the cart. The screen
 * shares SavedCartViewModel with the savedCartFragment navigation graph, and the product list is
 * rebuilt from savedCarts whenever that data changes. Each value emitted on stateFlow carries a
 * product code and opens a delete confirmation. Moving the cart deletes the saved cart from the
 * server once the move succeeds, and then from the local list. Every action first checks
 * connectivity and shows a snackbar when offline.
 */
package com.app.lulu.view.ui.saved_cart

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.SimpleItemAnimator
import base.BaseFragment
import com.app.lulu.base.BaseResult
import databinding.FragmentSavedCartDetailBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.collectEventOn
import com.app.lulu.utils.collectWithLifecycle
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainActivity
import com.lulu.`in`.R
import dialog.AlertDialogBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.NetworkUtils
import transition.ScreenTransition

class SavedCartDetailFragment : BaseFragment(R.layout.fragment_saved_cart_detail) {
    private val binding by viewBinding<FragmentSavedCartDetailBinding>()

    /**
     * Scoped to the savedCartFragment graph, so the saved-cart list and results are shared with
     * the other screens in that graph and outlive this fragment's view.
     */
    val viewModel: SavedCartViewModel by hiltNavGraphViewModels(R.id.savedCartFragment)
    private val navArgs: SavedCartDetailFragmentArgs by navArgs()
    private var photographyCartAdapter: SavedCartDetailAdapter by AutoClearedValue()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enterTransition = ScreenTransition()
        returnTransition = ScreenTransition()
        exitTransition = ScreenTransition()
        reenterTransition = ScreenTransition()

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Runs 250 ms after view creation on the fragment's scope; a host that is not MainActivity
        // skips the bottom navigation setup but still gets a white status bar.
        lifecycleScope.launch {
            delay(250L)
            val mainActivity = activity as? MainActivity
            mainActivity?.setupBottomNavTransition()
            requireActivity().window.statusBarColor = Color.WHITE
        }
        binding.txtTitle.text = navArgs.cart.cartName
        photographyCartAdapter = SavedCartDetailAdapter(viewModel, BannerAdapter(this))

        ItemTouchHelper(SavedCartSwipeCallback(this, requireContext())).attachToRecyclerView(
            binding.rvProducts
        )

        binding.rvProducts.adapter = photographyCartAdapter
        (binding.rvProducts.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvProducts.addItemDecoration(SavedCartItemDecoration())

        // Matches by cart code; if no cart matches, for example after removeCartLocally,
        // submitList(null) empties the list.
        viewModel.savedCarts.observe(viewLifecycleOwner) { carts ->
            photographyCartAdapter.submitList(carts.find { it.cartCode == navArgs.cart.cartCode }?.products)
        }

        binding.imgBackArrow.setOnClickAction {
            findNavController().navigateUp()
        }

        binding.btnMoveToCart.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                viewModel.moveToCart(navArgs.cart)
            } else binding.root.showNoInternetSnackbar()
        }

        viewModel.stateFlow.collectWithLifecycle(viewLifecycleOwner) {
            if (NetworkUtils.isConnected()) {
                // Returns without a dialog when either the cart code or the emitted product code
                // is null.
                val cartCode = navArgs.cart.cartCode ?: return@collectWithLifecycle
                val productCode = it.code ?: return@collectWithLifecycle
                // Removing the only product left means deleting the whole cart
                val lastProduct =
                    viewModel.savedCarts.value?.find { cart -> cart.cartName == navArgs.cart.cartName }?.products?.size == 1
                if (lastProduct) {
                    showDeleteCartDialog(cartCode)
                } else {
                    AlertDialogBuilder(requireContext()).apply {
                        setTitle("Delete")
                        setMessage("Do you want to delete this product from cart?")
                        positiveBtn("Yes") {
                            removeProductFromCart(cartCode, productCode)
                        }
                        negativeBtn("No") { dialog ->
                            dialog.dismiss()
                        }
                    }.show()
                }
            } else binding.root.showNoInternetSnackbar()
        }
        binding.txtDeleteCart.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                navArgs.cart.cartCode?.let { showDeleteCartDialog(it) }
            } else binding.root.showNoInternetSnackbar()
        }
        // Exit and reenter transitions are replaced before navigating, so this screen animates
        // differently when it leaves for the cart than on its other exits.
        viewModel.navigateToCart.collectEventOn(viewLifecycleOwner, 500L) { cartId ->
            if (NetworkUtils.isConnected()) {
                exitTransition = ScreenTransition(0, true)
                reenterTransition = ScreenTransition(0, false)
                navigateIfCurrent(SavedCartDirections(cartId, false))
            } else binding.root.showNoInternetSnackbar()
        }
        // A new MutableLiveData has no value, so the observer registered on this view does not
        // receive a result left from an earlier view.
        viewModel.moveSingleResult = MutableLiveData()
        viewModel.moveSingleResult.observe(viewLifecycleOwner) { }

        viewModel.moveToCartResult = MutableLiveData()
        // Moving a saved cart into the cart also deletes the saved copy, once the move succeeded.
        viewModel.moveToCartResult.observe(viewLifecycleOwner) {
            // A failed move leaves the saved cart in place.
            if (it.status == BaseResult.Status.SUCCESS) removeCart(navArgs.cart.cartCode)
        }

        // Reloads all saved carts, which in turn refreshes the list through the savedCarts
        // observer.
        viewModel.fetchSavedCart()
        viewModel.fetchResult.observe(viewLifecycleOwner) {}

    }

    /**
     * The cart is removed from the local list only after the server call reports success; a null
     * id does nothing.
     */
    private fun removeCart(cartId: String?) {
        if (cartId == null) return
        viewModel.removeCart(cartId).observe(viewLifecycleOwner) {
            if (it.status == BaseResult.Status.SUCCESS) {
                viewModel.removeCartLocally(navArgs.cart.cartCode)
            }
        }
    }

    fun removeProductFromCart(cartId: String?, productId: String?) {
        // Both ids must be non-null or this throws; the carts are refetched after any result,
        // whether or not the removal succeeded.
        viewModel.removeProductFromCart(cartId!!, productId!!).observe(viewLifecycleOwner) {
            viewModel.fetchSavedCart()
        }
    }

    /**
     * Confirming calls removeCart, so the server removal and then the local removal follow;
     * declining only dismisses.
     */
    private fun showDeleteCartDialog(cartCode: String) {
        AlertDialogBuilder(requireContext()).apply {
            setTitle("Delete")
            setMessage("Do you want to delete this cart?")
            positiveBtn("Yes") {
                removeCart(cartCode)
            }
            negativeBtn("No") { dialog ->
                dialog.dismiss()
            }
        }.show()
    }
}
