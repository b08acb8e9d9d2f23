/*
 * Hands the product to the view model by calling send with its loadingFlow; nothing else happens
 * here.
 */
package com.app.lulu.view.ui.account.wishlist

import com.app.lulu.data.models.wishlist.Product

/** A product row's move to the cart: the product is handed on to the screen, which moves it. */
class WishlistActionHandler(private val fragment: WishlistDetailFragment) {
    fun onAddToCart(product: Product) = fragment.viewModel.run { send(loadingFlow, product) }
}
