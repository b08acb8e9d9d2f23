/*
 * Builds a flow that, each time it is collected, collects the source and sends its PagingData
 * through ProductListMapCollector. The cart marking is added after the pager without changing the
 * pager.
 */
package com.app.lulu.view.ui.product_list

import androidx.paging.PagingData
import com.app.lulu.data.models.product_lists.ProductItem

class ProductListMapFlow(
    private val source: kotlinx.coroutines.flow.Flow<PagingData<ProductItem>>,
    private val model: ProductListViewModel
) : kotlinx.coroutines.flow.Flow<PagingData<ProductItem>> {

    override suspend fun collect(
        collector: kotlinx.coroutines.flow.FlowCollector<PagingData<ProductItem>>
    ) {
        source.collect(ProductListMapCollector(collector, model))
    }
}
