/*
 * Holds the product list as a mutable state flow that starts empty, and exposes a read-only view
 * of it to observers.
 */
package com.app.lulu.view.ui.products

import androidx.lifecycle.ViewModel
import com.app.lulu.data.models.orders.products.ProductsModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProductsViewModel : ViewModel() {

    val products = MutableStateFlow<List<ProductsModel>>(emptyList())
    val productsFlow = products.asStateFlow()

}
