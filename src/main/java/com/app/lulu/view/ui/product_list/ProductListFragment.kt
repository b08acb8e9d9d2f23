/*
 * Shows a paged product list driven by a view model scoped to the product-list navigation graph,
 * so its query, prices, facets and sort outlive this fragment's view. Searches and sorts go to the
 * view model, which feeds paged products back into the adapter. The first page's filter event
 * carries the facets, sort, query and sort choices that the sort sheet and later searches read.
 * Adding to the cart reports its result as a snackbar, and a product with several variants goes
 * through a bottom sheet first.
 */
package com.app.lulu.view.ui.product_list

import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.app.lulu.data.models.product_lists.ProductItem
import com.app.lulu.data.remote.responses.product_list.ProductListResponse
import com.app.lulu.utils.collectWith
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lulu.`in`.R
import databinding.BottomSheetPlpVariantBinding
import databinding.BottomSheetSortBinding
import databinding.FragmentProductListBinding
import databinding.ItemPlpVariantBinding
import databinding.ItemSortBinding
import filters.FilterEvent
import filters.FilterEvents
import kotlinx.coroutines.launch
import network.ApiResult
import screens.ProductDetailAction

/**
 * The products of a query, page by page: sorted and filtered through the server's query, a product
 * opened or added to the cart (one with variants asks for one first).
 */
class ProductListFragment : BaseFragment(R.layout.fragment_product_list) {
    private val binding by viewBinding(FragmentProductListBinding::bind)
    /**
     * Scoped to the back-stack entry of the graph R.id.productListFragment, so the same instance
     * lasts across new views of this fragment while that graph stays on the back stack.
     */
    private val viewModel: ProductListViewModel by hiltNavGraphViewModels(R.id.productListFragment)
    /**
     * Created once per fragment, not per view, and attached again to each new list view in
     * onViewCreated. Its callbacks come down to three actions: opening a product by code, adding
     * by code through onAdd, and showing the variants sheet with add off.
     */
    private val adapter = ProductListAdapter(::openProduct, { openProduct(it.productCode) }, { _, _ -> }, { onAdd(it.selectionId) }, ::onAdd) { showVariants(it, false) }
    /**
     * Filled only by the first page's load event, so until then the sort sheet opens with no rows.
     */
    private var sorts = emptyList<ProductListResponse.Sort>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the filters runs the query again with its text and sort alone.
        lifecycleScope.launch {
            // Collected in the fragment's scope rather than the view's, so a reset is handled once
            // per fragment, even while no view exists.
            viewModel.resetFilterEvent.collect {
                viewModel.minPrice = null
                viewModel.maxPrice = null
                // tryEmit never suspends, so the reset goes straight on to the search.
                viewModel.discardPriceFilterEvent.tryEmit(true)
                // Keeps the first two colon-separated parts of the query. For example,
                // "shirts:price-asc:brand:x" becomes "shirts:price-asc", and "shirts" becomes
                // "shirts:" because the appended empty part always leaves two items to take.
                viewModel.search((viewModel.query.split(":") + "").take(2).joinToString(":"))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.setupBottomNavTransition()
        binding.txtTitle.text = viewModel.searchParams.keyword
        binding.rvProducts.adapter = adapter
        // Only a loaded first page sets the row layout, facets, sort, query and sort choices and
        // refreshes the max price; later pages of the same query leave them alone. A null sort is
        // stored as an empty string.
        FilterEvents.flow.collectWith(viewLifecycleOwner) { event ->
            if (event is FilterEvent.Loaded && event.page == 0) {
                adapter.viewType = event.categoryType
                viewModel.facets = event.facets
                viewModel.sortOrder = event.sort.orEmpty()
                viewModel.query = event.query
                viewModel.getMaxPrice()
                sorts = event.sorts
            }
        }
        // Submitting against the view's lifecycle stops the paging work when the view is
        // destroyed; the next view submits again from the same flow.
        viewModel.products.collectWith(viewLifecycleOwner) { adapter.submitData(viewLifecycleOwner.lifecycle, it) }
        // Searches only while the view model has no query state yet, so a recreated view keeps the
        // results already held by the graph-scoped view model.
        if (viewModel.queryStateFlow.value == null) viewModel.search(viewModel.query)
        // Only success and error show a snackbar; any other result is ignored.
        viewModel.addToCartStateFlow.collectWith(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success<*> -> binding.root.showInfoSnackbar(getString(R.string.added_to_cart))
                is ApiResult.Error<*> -> binding.root.showInfoSnackbar(result.message)
            }
        }
        binding.btnSort.setOnClickAction { showSorts() }
        binding.btnFilter.setOnClickAction { findNavController().navigate(R.id.action_productListFragment_to_filterFragment) }
    }

    private fun openProduct(code: String) = navigateIfCurrent(ProductDetailAction(code, false))

    /** The add button: a product with variants asks for one first. */
    private fun onAdd(code: String) {
        // Looks only in the pages already loaded. It matches either id because the adapter's add
        // callbacks pass a selectionId in one case and a product code in the other. A code not
        // found there is added directly.
        val item = adapter.snapshot().items.firstOrNull { it.selectionId == code || it.productCode == code }
        // For example, an item with three variants opens the sheet with add on, while one with a
        // single variant or none is added under the code given.
        if (item != null && item.variants.size > 1) showVariants(item, true) else viewModel.addToCart(code)
    }

    /** The variants of [item]: the one tapped is shown in its row and, when [add], put in the cart. */
    private fun showVariants(item: ProductItem, add: Boolean) {
        val dialog = BottomSheetDialog(requireContext())
        val sheet = BottomSheetPlpVariantBinding.inflate(layoutInflater)
        sheet.txtTitle.text = item.name
        // Adds one row per variant, attached to the sheet's variant layout as it is inflated.
        item.variants.forEach { variant ->
            val row = ItemPlpVariantBinding.inflate(layoutInflater, sheet.lytVariants, true)
            row.tvVariant.text = getString(R.string.variant_row, variant.label, variant.secondaryText)
            row.tvVariant.isSelected = variant.isSelected
            row.tvVariant.setOnClickAction {
                // Marks only the tapped variant as selected by changing the item objects in place.
                // The paged list itself is unchanged, so a full notifyDataSetChanged is what makes
                // the rows show the new selection.
                item.variants.forEach { it.isSelected = it == variant }
                adapter.notifyDataSetChanged()
                // Adds to the cart only in add mode and only when the variant has a code;
                // otherwise the tap just selects it.
                if (add) variant.code?.let(viewModel::addToCart)
                dialog.dismiss()
            }
        }
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    private fun showSorts() {
        val dialog = BottomSheetDialog(requireContext())
        val sheet = BottomSheetSortBinding.inflate(layoutInflater)
        sorts.forEach { sort ->
            val row = ItemSortBinding.inflate(layoutInflater, sheet.lytSorts, true)
            row.tvSort.text = sort.name
            // The current sort is marked by comparing each code with the view model's sortOrder.
            row.tvSort.isSelected = sort.code == viewModel.sortOrder
            row.tvSort.setOnClickAction {
                // A sort without a code only closes the sheet.
                sort.code?.let(viewModel::sortBy)
                dialog.dismiss()
            }
        }
        dialog.setContentView(sheet.root)
        dialog.show()
    }
}
