/*
 * Wraps a downstream collector so that every PagingData passing through has each item run through
 * CartStateApplier, using the view model's current cartEntries, before it is forwarded.
 */
package com.app.lulu.view.ui.product_list

import androidx.paging.PagingData
import androidx.paging.map
import com.app.lulu.data.models.product_lists.ProductItem

class ProductListMapCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<PagingData<ProductItem>>,
    private val model: ProductListViewModel
) : kotlinx.coroutines.flow.FlowCollector<PagingData<ProductItem>> {

    override suspend fun emit(value: PagingData<ProductItem>) {
        val mapped = value.map {
            CartStateApplier(model).invoke(it)
        }

        collector.emit(mapped)
    }
}
