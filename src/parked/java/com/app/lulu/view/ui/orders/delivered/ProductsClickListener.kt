package com.app.lulu.view.ui.orders.delivered

import android.view.View
import j4.OrderDetailsState

internal class ProductsClickListener(
    private val callbacks: MyOrdersDeliveredAdapter,
    private val item: OrderDetailsState?
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null item or details passes null, which the fragment ignores.
        callbacks.onProductsClick(item?.details?.entriesList)
    }
}
