/*
 * Shows a list of products passed in through navigation arguments. On view creation it sets up
 * data binding, shared-axis transitions, the back arrow and a ProductsAdapter whose two callbacks
 * navigate to the product detail or sub-category screens. The argument list is written into the
 * view model's state flow, whose read-only view is observed as LiveData tied to the view
 * lifecycle. Each emission replaces the adapter's list. The adapter is assigned before the
 * observer is registered, so submitList always finds one.
 */
package com.app.lulu.view.ui.products

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.FragmentProductsBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R
import base.BaseFragment
import l6.SpacingItemDecoration
import screens.ProductCategoryDirections
import screens.ProductDetailDirections
import screens.ProductsFragmentArgs

class ProductsFragment : BaseFragment(R.layout.fragment_products) {

    private val binding by FragViewBinder(this) {
        FragmentProductsBinding.bind(requireView())
    }

    private val viewModel: ProductsViewModel by viewModels()
    /**
     * Holder for the adapter, reassigned on every onViewCreated before the observer uses it.
     */
    private var productsAdapter by AutoClearedValue<ProductsAdapter>()

    /** SafeArgs */
    private val navArgs: ProductsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            this.executePendingBindings()     // bindings data
            lifecycleOwner = viewLifecycleOwner // bindings lifecycle

            (activity as? MainActivity)?.setupBottomNavTransition()
            enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
            returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

            exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
            reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

            // Runs on every view creation, so the list is reset to the navigation arguments each
            // time, replacing whatever the flow held before.
            viewModel.products.value = navArgs.products.toList()

            backArrow.setOnClickAction { findNavController().navigateUp() }

            productsAdapter = ProductsAdapter(
                /** Navigate to the product detail on item click */
                { model ->
                    val id = model.code.toString()
                    val name = model.name.toString()
                    val price = model.finalPrice.toString()
                    // Only code, name and final price come from the model, each turned to text;
                    // the currency is fixed.
                    val currency = "INR"
                    val destination = ProductDetailDirections(
                        id, name, price, currency
                    )
                    this@ProductsFragment.navigateIfCurrent(destination)
                },

                /** Navigate to the sub-category products on sub-item click, only for items with an id */
                { model ->
                    model.id?.let { id ->
                        val directions = ProductCategoryDirections(id, false)
                        this@ProductsFragment.navigateIfCurrent(directions)
                    }
                }
            )

            recyclerView.adapter = productsAdapter
            // Tells RecyclerView that adapter content changes do not change its own size, so it
            // can skip relayout of itself.
            recyclerView.setHasFixedSize(true)
            recyclerView.addItemDecoration(SpacingItemDecoration())

            viewModel.productsFlow.asLiveData().observe(viewLifecycleOwner) { products ->
                productsAdapter.submitList(products)
            }
        }
    }
}
