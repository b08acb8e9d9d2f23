/*
 * Turns a view click into the adapter's onDetailsClick call with the row's possibly null order.
 */
package com.app.lulu.view.ui.orders.delivered

import android.view.View
import model.PreviousOrder

internal class DetailsClickListener(
    private val callbacks: MyOrdersDeliveredAdapter,
    private val item: PreviousOrder?
) : (View) -> Unit {
    override fun invoke(view: View) {
        callbacks.onDetailsClick(item)
    }
}
