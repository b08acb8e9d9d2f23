/*
 * Wraps one delivery model with its adapter as a view click callback that passes that delivery to
 * the adapter's onItemClick.
 */
package com.app.lulu.view.ui.orderdetails

import android.view.View
import com.app.lulu.data.models.orders.details.OrderDeliveryModel

class OrderDeliveryClickAction(
    private val adapter: OrderDetailsAdapter,
    private val deliveryModel: OrderDeliveryModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onItemClick(deliveryModel)
    }
}
