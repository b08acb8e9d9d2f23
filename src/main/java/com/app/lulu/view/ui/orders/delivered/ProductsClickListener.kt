/*
 * Turns a view click into onProductsClick with the order's entries, passing null when the item or
 * its details is null.
 */
package com.app.lulu.view.ui.orders.delivered

import android.view.View
import model.PreviousOrder

internal class ProductsClickListener(
    private val callbacks: MyOrdersDeliveredAdapter,
    private val item: PreviousOrder?
) : (View) -> Unit {
    override fun invoke(view: View) {
        callbacks.onProductsClick(item?.details?.entriesList)
    }
}
