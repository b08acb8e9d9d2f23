/*
 * Click callback forwarding any clicked view to the adapter's onItemClick with its stored model.
 */
package com.app.lulu.view.ui.products

import android.view.View
import com.app.lulu.data.models.orders.products.ProductsModel

internal class BannerAdapterFirstClick(val adapter: ProductsAdapter, val model: ProductsModel) :
    (View) -> Unit {
    override fun invoke(view: View) = adapter.onItemClick(model)
}
