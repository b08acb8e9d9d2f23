/*
 * Drives the product-list filter screen, which has a list of facet titles, a multi-select list of
 * the chosen facet's values, and a price range slider that replaces the value list when the
 * "price" facet is chosen. All state lives in ProductListViewModel, whose facets list is edited in
 * place, and the fragment publishes display copies into its titleItems and valueItems LiveData.
 * The two click listeners keep selectedFacet and those copies in step, and FilterObserver
 * instances watch titleUpdates and valueUpdates. Apply and reset events from the view model close
 * the screen, and the discard event resets the slider.
 */
package com.app.lulu.view.ui.product_list.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import databinding.FragmentFilterBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.collectWith
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.product_list.ProductListViewModel
import com.google.android.material.transition.MaterialFadeThrough
import com.lulu.`in`.R
import dagger.hilt.android.AndroidEntryPoint
import listeners.ItemClickListener
import models.FacetTitleItem
import models.FacetValueItem

@AndroidEntryPoint(Fragment::class)
class FilterFragment : Hilt_FilterFragment(R.layout.fragment_filter) {

    // The binding is created by calling the generated binding's static bind method by name.
    internal val binding: FragmentFilterBinding by FragViewBinder(this) {
        FragmentFilterBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, requireView()) as FragmentFilterBinding
    }
    /**
     * Scoped to the productListFragment navigation graph, so this fragment and the product list
     * screen share one view model and the same facets.
     */
    internal val viewModel: ProductListViewModel by hiltNavGraphViewModels(R.id.productListFragment)
    private val titleClickListener = object : ItemClickListener<FacetTitleItem> {
        override fun onItemClick(
            position: Int,
            item: FacetTitleItem
        ) {
            viewModel.apply {
                // selectedFacet is what the value click listener later uses to find which facet's
                // values to toggle.
                selectedFacet = item.title
                titleItems.value = facets?.map { facet ->
                    val isTitleSelected = facet.name == item.title
                    // Choosing price leaves valueItems as they were and only hides the value list
                    // below, so after picking Brand and then Price the Brand values are still
                    // published.
                    if (isTitleSelected && !item.title.equals(other = "price", ignoreCase = true)) {
                        valueItems.value = facet.values?.map {
                            FacetValueItem(
                                name = it?.name ?: "",
                                selected = it?.selected ?: false
                            )
                        }
                    }
                    FacetTitleItem(
                        title = facet.name ?: "",
                        selected = isTitleSelected
                    )
                }
            }
            with(binding) {
                // The comparison ignores case, so a facet named "PRICE" also switches to the
                // slider.
                val isPriceFilterSelected = item.title.equals(other = "price", ignoreCase = true)
                rvMultiSelectItems.visibility = if (!isPriceFilterSelected) View.VISIBLE else View.GONE
                lytPrice.grpPrice.visibility = if (isPriceFilterSelected) View.VISIBLE else View.GONE
            }
        }

        override fun onViewClick(view: View, item: FacetTitleItem) {
            // Intentionally left empty
        }
    }
    private val multiSelectClickListener = object : ItemClickListener<FacetValueItem> {
        override fun onItemClick(
            position: Int,
            item: FacetValueItem
        ) = viewModel.run {
            // The new state is the inverse of the tapped display item, so a row shown unselected
            // sets the facet value to true.
            val isChecked = item.selected.not()
            // Does nothing when no facet matches selectedFacet or that facet has no values.
            val selectedValues = facets?.find { it.name == selectedFacet }?.values ?: return@run
            val clickedItem = selectedValues.find { it?.name == item.name }
            // Only the first value with that name is changed, and it is the view model's own
            // object, so the choice survives rebuilding the display list.
            clickedItem?.selected = isChecked
            valueItems.value =
                selectedValues.map {
                    FacetValueItem(
                        name = it?.name ?: "",
                        selected = it?.selected ?: false
                    )
                }
        }

        override fun onViewClick(view: View, item: FacetValueItem) {
            // Intentionally left empty
        }
    }
    internal var filterTitleAdapter: FilterTitleAdapter by AutoClearedValue()
    internal var filterMultiSelectAdapter: FilterMultiSelectAdapter by AutoClearedValue()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        enterTransition = MaterialFadeThrough()
        returnTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
        reenterTransition = MaterialFadeThrough()
        (activity as? MainActivity)?.setupBottomNavTransition()

        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            viewModel =
                this@FilterFragment.viewModel
        }

        // Both events close the screen only when they emit true, and false emissions are ignored.
        viewModel.applyFilterEvent.collectWith(viewLifecycleOwner) {
            if (it) {
                findNavController().navigateUp()
            }
        }
        viewModel.resetFilterEvent.collectWith(viewLifecycleOwner) {
            if (it) {
                findNavController().navigateUp()
            }
        }

        filterTitleAdapter = FilterTitleAdapter(
            itemClickListener = titleClickListener
        )
        binding.rvFilterTitles.apply {
            setHasFixedSize(true)
            adapter = filterTitleAdapter
        }

        viewModel.titleUpdates.observe(viewLifecycleOwner, FilterObserver(this, 1))

        with(viewModel) {
            // Marks the first facet selected and records it as selectedFacet during the mapping,
            // so [Brand, Size] selects Brand, while an empty list leaves selectedFacet unchanged.
            titleItems.value = facets?.mapIndexed { index, title ->
                FacetTitleItem(
                    title = title.name ?: "",
                    selected = if (index == 0) {
                        selectedFacet = title.name ?: ""
                        true
                    } else false
                )
            }
        }

        filterMultiSelectAdapter = FilterMultiSelectAdapter(
            itemClickListener = multiSelectClickListener
        )
        binding.rvMultiSelectItems.apply {
            setHasFixedSize(true)
            addItemDecoration(SpacingItemDecoration())
            adapter = filterMultiSelectAdapter
        }

        viewModel.valueUpdates.observe(viewLifecycleOwner, FilterObserver(this, 0))

        with(viewModel) {
            // Shows the first facet's values, matching the title preselected above, and publishes
            // null when facets or their values are null.
            valueItems.value =
                facets?.getOrNull(0)?.values?.map {
                    FacetValueItem(
                        name = it?.name ?: "",
                        selected = it?.selected ?: false
                    )
                }
        }

        with(binding.lytPrice.sliderPrice) {
            // valueTo is set before values because the slider requires every thumb value to lie in
            // its range. With no maximum the range ends at 100, so minPrice 20 and no maxPrice
            // give thumbs at 20 and 100.
            valueTo = viewModel.maxPriceValue?.toFloat() ?: 100F
            values = mutableListOf(viewModel.minPrice?.toFloat() ?: 0F, viewModel.maxPrice?.toFloat() ?: valueTo)
            // The labels truncate the float thumbs to whole numbers, so 19.9 shows as 19.
            binding.lytPrice.tvMinPrice.text = (values[0].toInt().toString()).formatPriceLabel()
            binding.lytPrice.tvMaxPrice.text = (values[1].toInt().toString()).formatPriceLabel()
        }
        with(binding.lytPrice.sliderPrice) {
            addOnChangeListener(PriceSliderListener(this, this@FilterFragment))
        }

        binding.lytPrice.btnReset.setOnClickAction { resetPriceSlider() }

        viewModel.discardPriceFilterEvent.collectWith(viewLifecycleOwner) { discardPriceFilter ->
            if (discardPriceFilter) {
                resetPriceSlider()
            }
        }
    }

    /**
     * Moves the thumbs to 0 and the current valueTo, ignoring the stored minPrice and maxPrice.
     */
    private fun resetPriceSlider() = with(binding.lytPrice.sliderPrice) {
        values = mutableListOf(0F, valueTo)
    }

    internal fun String.formatPriceLabel(): String {
        // The receiver string is passed as the format argument of the price_placeholder resource.
        return resources.getString(R.string.price_placeholder, this)
    }
}
