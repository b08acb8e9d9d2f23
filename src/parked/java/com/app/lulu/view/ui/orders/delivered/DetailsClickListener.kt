package com.app.lulu.view.ui.orders.delivered

import android.view.View
import j4.OrderDetailsState

internal class DetailsClickListener(
    private val callbacks: MyOrdersDeliveredAdapter,
    private val item: OrderDetailsState?
) : (View) -> Unit {
    /**
     * Passes the item captured at construction to onDetailsClick; the item may be null.
     */
    override fun invoke(view: View) {
        callbacks.onDetailsClick(item)
    }
}
