/*
 * Shows an expandable category list and routes taps either to expand or collapse rows or to a
 * product list, a barcode screen or a search screen. onViewCreated wires the binding, the flow
 * observers and the adapter's click callbacks, then loads categories only for a logged-in session.
 * The expand state lives on the category models held by viewModel.categories, so the click
 * handlers change those shared objects directly instead of replacing the list. Both navigate
 * helpers swap in elevation-scale transitions just before leaving, which replaces the fade-through
 * set when the view is created.
 */
package com.app.lulu.view.ui.categories

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import databinding.FragmentCategoriesBinding
import base.BaseFragment
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.navigateUnauth
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.view.ui.main.MainActivity

import com.melvalor.android.Melvalor
import com.melvalor.android.promote.Category

import com.google.android.material.transition.MaterialElevationScale
import com.google.android.material.transition.MaterialFadeThrough

import com.lulu.`in`.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import navgraph.MainNavDirections

import routes.productListDirections

import session.SessionManager

class CategoriesFragment : BaseFragment(R.layout.fragment_categories) {

    private val binding by FragViewBinder(this) { FragmentCategoriesBinding.bind(requireView()) }
    private val viewModel by viewModels<CategoriesViewModel>()
    internal var categoriesItemsAdapter by AutoClearedValue<CategoriesItemsAdapter>()

    /**
     * The launcher is registered as a property initializer because result launchers must be
     * registered before the fragment reaches CREATED. A denied camera permission shows a toast
     * instead of navigating.
     */
    private val barcodePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) navigateToBarCode() else showToast(getString(R.string.camera_permission_message))
    }
    private val audioPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) navigateUnauth(CategoriesToSearchDirections(true)) else showToast("Audio Permission required to perform this function")
    }

    private fun navigateToBarCode() {
        // These elevation transitions replace the fade-through ones from onViewCreated, and
        // lvHeader is passed as the shared element named "transition_barcode".
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)
        navigateUnauth(ActionOnlyNavDirections(R.id.action_categoriesFragment_to_barCodeFragment), FragmentNavigatorExtras(Pair(binding.lvHeader, "transition_barcode")))
    }

    fun navigateToSearch() {
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)
        navigateUnauth(CategoriesToSearchDirections(true), FragmentNavigatorExtras(Pair(binding.ivSearch, "transition_search")))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enterTransition = MaterialFadeThrough()
        returnTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
        reenterTransition = MaterialFadeThrough()
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.lvHeader.setOnClickAction { barcodePermissionLauncher.launch(Manifest.permission.CAMERA) }
        binding.ivSearch.setOnClickAction { navigateToSearch() }
        requireActivity().window.apply { WindowInsetsControllerCompat(this, binding.vStatus).isAppearanceLightStatusBars = true }
        // asLiveData only collects while the view lifecycle is at least STARTED, so these
        // observers stop when the view is destroyed.
        viewModel.detailFlow.asLiveData().observe(viewLifecycleOwner, CategoriesStateObserver(this, 0))
        viewModel.statusFlow.asLiveData().observe(viewLifecycleOwner, CategoriesResourceObserver(this, 0))
        viewModel.extraFlow.asLiveData().observe(viewLifecycleOwner, CategoriesStateObserver(this, 1))
        categoriesItemsAdapter =
            CategoriesItemsAdapter()
        // PREVENT_WHEN_EMPTY holds back the saved scroll position until the adapter has items, so
        // it is not lost before the categories arrive.
        categoriesItemsAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        viewModel.categories.observe(viewLifecycleOwner, CategoriesStateObserver(this, 2))
        // This works like an accordion. For example, if A is expanded and B is tapped, A is
        // collapsed and B is expanded. Tapping an already expanded A skips the first block,
        // because it equals expandedModel, and the second block collapses it. A category with no
        // sub-categories skips the toggle and opens its product list, keyed by code.
        categoriesItemsAdapter.onCategoryClick = {
            if (!it.firstSubCategories.isNullOrEmpty()) {
                // Collapse the other expanded category, then toggle the clicked one
                viewModel.categories.value?.find { it.expanded }?.let { expandedModel ->
                    if (it != expandedModel) {
                        expandedModel.expanded = !expandedModel.expanded
                        expandedModel.notifyPropertyChanged(4)
                    }
                }
                viewModel.categories.value?.find { modelIt -> modelIt == it }?.let { modelIt ->
                    modelIt.expanded = !modelIt.expanded
                    modelIt.notifyPropertyChanged(4)
                }

                binding.rvCategories.smoothScrollToPosition(it.id)
            } else {
                navigateUnauth(productListDirections(":discount-desc:category:${it.code}", it.title0.orEmpty()))
            }
        }

        // This records a category view with the id before navigating, and the product list query
        // is keyed by id rather than code.
        categoriesItemsAdapter.onItemClick = {
            Melvalor.getInstance().globalContext?.viewCategory(Category(it.id))
            navigateUnauth(
                productListDirections(
                    ":discount-desc:category:${it.id}",
                    it.title2.orEmpty()
                )
            )
        }
        // The same accordion runs one level down, across every top-level category. In each
        // category, any expanded sub-category other than the tapped one is collapsed, and the
        // tapped one is toggled wherever it is found.
        categoriesItemsAdapter.onSubCategoryClick = {
            if (!it.secondSubCategoryModels.isNullOrEmpty()) {
                // Collapse the other expanded sub category, then toggle the clicked one
                viewModel.categories.value?.forEach {  model ->
                    model.firstSubCategories?.find { it.expanded }?.let { expandedModel ->
                        if (it != expandedModel) {
                            expandedModel.expanded = !expandedModel.expanded
                            expandedModel.notifyPropertyChanged(4)
                        }
                    }
                    model.firstSubCategories?.find { modelIt -> modelIt == it }?.let { modelIt ->
                        modelIt.expanded = !modelIt.expanded
                        modelIt.notifyPropertyChanged(4)
                    }
                }
            } else {
                // A leaf sub-category navigates only when its query is non-null and non-empty.
                // Otherwise the tap does nothing.
                it.query?.takeIf { it.isNotEmpty() }?.let { query -> navigateUnauth(productListDirections(query, it.title1.orEmpty())) }
            }
        }
        with(binding.rvCategories) {
            adapter = categoriesItemsAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(CategoriesItemDecoration())
        }
        if (SessionManager.isLoggedIn()) {
            // The view model outlives the view, so categories that were already loaded are reused
            // when the view is recreated and not fetched again.
            if (viewModel.categories.value.isNullOrEmpty()) {
                viewModel.fetchCategories().observe(viewLifecycleOwner, CategoriesResourceObserver(this, 1))
            }
        } else navigateUnauth(MainNavDirections.actionGlobalLogin())
        // After a 250 ms pause, the bottom navigation is shown only when the host is a
        // MainActivity, and the status bar turns white to match the light icons set above.
        lifecycleScope.launch {
            delay(250)
            (activity as? MainActivity)?.showBottomNavAnimated()
            requireActivity().window.statusBarColor = Color.WHITE
        }
    }

}
