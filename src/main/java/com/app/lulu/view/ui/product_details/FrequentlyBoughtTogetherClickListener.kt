/*
 * Opens the product-details screen for the tapped frequently-bought-together reference, navigating
 * only through navigateIfCurrent.
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import com.app.lulu.data.models.product_details.Reference
import com.app.lulu.utils.navigateIfCurrent
import navigation.ProductDirections

internal class FrequentlyBoughtTogetherClickListener(
    private val fragment: DetailsFragment,
    private val references: List<Reference>,
    private val position: Int
) : (View) -> Unit {

    override fun invoke(it: View) {
        // Throws if position is out of range for references or if the target or its code is null.
        val direction = ProductDirections
            .productDetails(references[position].target?.code!!)
        fragment.navigateIfCurrent(direction)
    }
}
