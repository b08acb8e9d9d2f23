/*
 * Handles a tap on a variant chip: tapping the variant already shown scrolls the details view back
 * to the top, while any other variant with a non-null code is passed to selectVariant.
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import com.app.lulu.data.remote.responses.product_details.ProductDetailsApi

internal class VariantClickListener(
    private val fragment: DetailsFragment,
    private val options: ProductDetailsApi.VariantOptions
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (fragment.detailsViewModel.productDetailsState.value?.productId == options.code) {
            // Already selected: scroll back to the top instead
            val scrollView = fragment.binding.nestedScrollView
            scrollView.fling(0)
            scrollView.smoothScrollTo(0, 0)
        } else
            options.code?.let { it1 -> fragment.detailsViewModel.selectVariant(it1) }
    }
}
