/*
 * Lets the user add the product from the navigation arguments to an existing wishlist or to a new
 * one. Wishlists come from the arguments or, when those are empty, from the view model's fetch,
 * and lists without products are filtered out. Tapping a row stores the item in the view model's
 * selected item, which redraws the list. The add request's status is kept in state; the sheet
 * closes once the status leaves LOADING, and onDismiss then publishes state and productId under
 * "BOTTOM_WISHLIST_STATE".
 */
package com.app.lulu.view.ui.account.wishlist.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import bottomsheet.BannerAdapter
import bottomsheet.WishlistBottomSheetFragmentArgs
import com.app.lulu.base.BaseResult
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.view.ui.account.wishlist.bottomsheet.adapters.BottomWishlistAdapter
import com.lulu.`in`.R
import databinding.BottomSheetWishlistBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.setNavigationResult

class WishlistBottomSheetFragment : BannerAdapter() {

    var bottomWishlistAdapter by AutoClearedValue<BottomWishlistAdapter>()
    private val viewModel: WishlistBottomSheetViewModel by viewModels()
    private val navArgs by navArgs<WishlistBottomSheetFragmentArgs>()
    private var binding: BottomSheetWishlistBinding? = null
    /**
     * Name of the latest add-request status; it stays null if no request was made, and onDismiss
     * sends it as is.
     */
    private var state: String? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = BottomSheetWishlistBinding.inflate(
            inflater,
            container,
            false
        )
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is valid only between onCreateView and here, so the binding!! calls below
        // must not run after this point.
        this.binding = null
    }

    /**
     * This runs on every dismissal, including ones with no add request, so the receiver may get a
     * null state.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val options = bundleOf(
            "state" to this.state,
            "productId" to navArgs.productId
        )
        setNavigationResult(
            options,
            this,
            "BOTTOM_WISHLIST_STATE"
        )
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.viewModel = viewModel

        bottomWishlistAdapter = BottomWishlistAdapter {
            viewModel.mutableSelectedItem.value = it
        }
        binding!!.rvWishlist.apply {
            adapter = bottomWishlistAdapter
            setHasFixedSize(true)
        }

        // Selection lives only in the view model, so the whole list is redrawn to show the new
        // choice.
        viewModel.selectedItem.observe(viewLifecycleOwner) {
            bottomWishlistAdapter.notifyDataSetChanged()
        }
        viewModel.wishlist.observe(viewLifecycleOwner) { wishlist ->
            bottomWishlistAdapter.submitListWithNotify(wishlist.filter { !it.products.isNullOrEmpty() })
        }
        binding!!.viewAddNew.setOnClickAction {
            lifecycleScope.launch {
                // Slides the list panel down by its own height while fading it out; the 300 ms
                // delay matches the animation, so the panels swap only after it ends.
                binding!!.clWishlist.animate().run {
                    translationY(binding!!.clWishlist.height.toFloat())
                    alpha(0F)
                    duration = 300L
                }
                delay(300L)
                binding!!.clWishlist.isVisible = false
                binding!!.clAddNewWishList.isVisible = true
            }
        }

        binding!!.btnDone.setOnClickAction {
            if (viewModel.wishlist.value?.isEmpty() == true) {
                binding!!.root.showInfoSnackbar(message = "Please create a new wishlist")
            } else {
                // The first item with its selected flag set is used; with no selection, or a null
                // list, the tap does nothing.
                val selectedWishlist = viewModel.wishlist.value?.firstOrNull { f -> f.selected.get() }
                selectedWishlist?.wishlistName?.let { name ->
                    addToWishlist(navArgs.productId, name)
                }
            }
        }
        binding!!.btnCreate.setOnClickAction {
            val wishList = mutableListOf<String?>()
            viewModel.wishlist.value?.forEach { f -> wishList.add(f.wishlistName) }
            // Exact, case-sensitive match: with "Gifts" already present, "gifts" is still created.
            if (wishList.contains(viewModel.messages.value!!)) {
                binding!!.root.showInfoSnackbar(message = "Wishlist already exists")
            } else {
                addToWishlist(
                    navArgs.productId,
                    viewModel.messages.value!!
                )
            }
        }

        viewModel.messages.observe(viewLifecycleOwner) {
            // Create is enabled only while the typed name is non-empty.
            binding!!.btnCreate.isEnabled = it.isNotEmpty()
        }
        // Without wishlists in the arguments they are loaded from the server
        if (navArgs.wishlists.isNullOrEmpty()) {
            // The fetch result is observed with an empty observer, so nothing is handled here.
            viewModel.fetchWishlist()
                .observe(viewLifecycleOwner) { }
        } else {
            // Same filter as the wishlist observer, so lists from the arguments without products
            // are hidden too.
            viewModel.mutableWishlist.value =
                navArgs.wishlists!!.filter { !it.products.isNullOrEmpty() }
        }
    }

    private fun addToWishlist(
        productId: String,
        newName: String,
    ) {
        viewModel.addToWishlist(newName, productId)
            .observe(viewLifecycleOwner) { response ->
                state = response.status.name
                // Every status update overwrites state, so the first non-LOADING status both
                // closes the sheet and becomes the value onDismiss returns.
                if (response.status != BaseResult.Status.LOADING) this.dismiss()
            }
    }
}
