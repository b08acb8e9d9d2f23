/*
 * Shows the full review list for a product by binding the layout to a DetailsViewModel scoped to
 * the detailsFragment navigation graph, so it reads the same instance as the other screens in that
 * graph. On view creation it sets fade-through transitions for all four directions and wires the
 * binding. After 250 ms it lets the host activity adjust its bottom navigation and turns the
 * status bar white. The back arrow returns to the previous destination.
 */
package com.app.lulu.view.ui.product_details

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import databinding.FragmentAllReviewNewBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.product_details.adapters.ReviewRatingAdapter
import com.lulu.`in`.R
import com.google.android.material.transition.MaterialFadeThrough
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import base.BaseFragment

class AllReviewsFragment : BaseFragment(R.layout.fragment_all_review_new) {

    private val binding by viewBinding<FragmentAllReviewNewBinding>()
    private val viewModel: DetailsViewModel by hiltNavGraphViewModels(R.id.detailsFragment)
    private var reviewRatingAdapter by AutoClearedValue<ReviewRatingAdapter>()
    private var lastVisibleItem = 0
    var scrollOffset = 0
    var ratingFilter = 0
    var sortOrder = 0
    var pageSize = 0
    var reviewCount = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enterTransition = MaterialFadeThrough()
        returnTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
        reenterTransition = MaterialFadeThrough()

        // Layout expressions observe LiveData only while this owner is active, so they follow the
        // view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        lifecycleScope.launch {
            delay(250)
            (activity as? MainActivity)?.setupBottomNavTransition()
            requireActivity().window.statusBarColor = Color.WHITE
        }

        viewModel.productDetailsState.observe(viewLifecycleOwner) { }

        binding.imgBackArrow.setOnClickAction {
            findNavController().navigateUp()
        }

    }
}
