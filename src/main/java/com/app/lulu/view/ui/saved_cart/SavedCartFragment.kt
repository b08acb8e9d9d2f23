/*
 * Shows the user's saved carts. The fragment binds a SavedCartViewModel, feeds its savedCarts
 * LiveData into SavedCartAdapter and attaches swipe handling to the list through an
 * ItemTouchHelper. The list is never edited in place: it is fetched again when the view is
 * created, when fetchResult reports a non-empty success message, and after each removal made
 * through removeCart.
 */
package com.app.lulu.view.ui.saved_cart

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import base.BaseFragment
import databinding.FragmentSavedCartBinding
import logging.AppLog
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainActivity
import com.lulu.`in`.R
import transition.ScreenTransition
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SavedCartFragment : BaseFragment(R.layout.fragment_saved_cart) {
    private val binding: FragmentSavedCartBinding by viewBinding()
    /**
     * Scoped to the savedCartFragment navigation graph entry, so its state outlives a single view
     * of this fragment.
     */
    private val viewModel by hiltNavGraphViewModels<SavedCartViewModel>(R.id.savedCartFragment)
    private var savedCartAdapter by AutoClearedValue<SavedCartAdapter>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enterTransition = ScreenTransition()
        returnTransition = ScreenTransition()
        exitTransition = ScreenTransition()
        reenterTransition = ScreenTransition()

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Runs on the fragment's scope, not the view's, and waits 250 ms before changing the
        // bottom navigation and status bar; the safe cast skips the navigation setup when the host
        // is not a MainActivity.
        lifecycleScope.launch {
            delay(250)
            val mainActivity = activity as? MainActivity
            mainActivity?.setupBottomNavTransition()
            val window = requireActivity().window
            window.statusBarColor = Color.WHITE
        }
        savedCartAdapter = SavedCartAdapter(ItemListener(this))
        val swipeCallback = SwipeCallback(this, requireContext())
        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(binding.rvSavedCart)
        binding.rvSavedCart.adapter = savedCartAdapter
        viewModel.savedCarts.observe(viewLifecycleOwner) { savedCart ->
            savedCart.let {
                savedCartAdapter.setCartList(it)
            }
        }
        viewModel.fetchSavedCart()
        // A null or empty successMsg triggers no reload.
        viewModel.fetchResult.observe(viewLifecycleOwner) { result ->
            if (result.successMsg?.isNotEmpty() == true) {
                viewModel.fetchSavedCart()
            }
        }
        val imgBackArrow = binding.imgBackArrow
        imgBackArrow.setOnClickAction {
            findNavController().navigateUp()
        }
        // A fresh LiveData per view means a value set for an earlier view is not replayed to this
        // observer.
        viewModel.moveToCartResult = MutableLiveData()
        viewModel.moveToCartResult.observe(viewLifecycleOwner) {
        }
    }

    fun removeCart(cartItemId: String?) {
        // viewLifecycleOwner throws when there is no view, so the call is skipped then, and also
        // for a null id. Each emission of the returned LiveData reloads the list.
        if (view != null && cartItemId != null) {
            try {
                viewModel.removeCart(cartItemId).observe(viewLifecycleOwner) {
                    viewModel.fetchSavedCart()
                }
            } catch (e: Exception) {
                AppLog.e(e)
            }
        }
    }
}
