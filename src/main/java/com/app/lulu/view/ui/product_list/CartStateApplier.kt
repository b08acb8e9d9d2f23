/*
 * Marks a product with its cart state by matching cartEntries on product code, changing the item
 * in place and returning it. An item without variants is matched on its own code; otherwise each
 * variant is matched and the item copies the first variant's state.
 */
package com.app.lulu.view.ui.product_list

import com.app.lulu.data.models.product_lists.ProductItem

class CartStateApplier(
    private val model: ProductListViewModel
) {

    operator fun invoke(item: ProductItem): ProductItem {
        val list = item.variants

        if (list.isNullOrEmpty()) {
            val cartEntry = model.cartEntries.find { it.productCode == item.productCode }

            cartEntry?.let {
                item.inCart = true
                item.cartQuantity = it.quantity
            }

            return item
        }

        list.forEach { variant ->
            val entry = model.cartEntries.find { it.productCode == variant.code }

            entry?.let {
                variant.inCart = true
                variant.cartQuantity = it.quantity
            }
        }

        // Set root item state based on first variant
        val firstVariant = list.first()
        // So the item counts as in the cart only when its first variant is, even if a later
        // variant is in the cart.
        item.inCart = firstVariant.inCart
        item.cartQuantity = firstVariant.cartQuantity

        return item
    }
}
