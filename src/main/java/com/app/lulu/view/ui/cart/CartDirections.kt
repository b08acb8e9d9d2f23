/*
 * NavDirections value types for the cart screen's actions. Each holds its arguments as properties
 * and builds the action id and Bundle in getters, so every read returns a fresh bundle.
 */
package com.app.lulu.view.ui.cart

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.lulu.`in`.R

/** Where the cart screen goes: product details, sign-in, checkout, coupons and the product list. */
internal data class ProductDetailsDirection(val productId: String, val title: String) : NavDirections {
    override val actionId get() = R.id.actionProductDetails
    override val arguments get() = bundleOf("productId" to productId, "title" to title)
}

/**
 * fromSomething may be null and is still put into the bundle.
 */
internal data class LoginDirection(val fromSomething: String?) : NavDirections {
    override val actionId get() = R.id.actionCartLogin
    override val arguments get() = bundleOf("fromSomething" to fromSomething)
}

/**
 * Both address values are nullable and are passed through as they are, null included.
 */
internal data class CheckoutDirection(val addressId: String?, val requiredAddress: String?) : NavDirections {
    override val actionId get() = R.id.actionCheckout
    override val arguments get() = bundleOf("addressId" to addressId, "requiredAddress" to requiredAddress)
}

internal data class CouponsDirection(val coupons: Array<String>?) : NavDirections {
    override val actionId get() = R.id.actionCoupons
    override val arguments get() = bundleOf("coupons" to coupons)
}

/**
 * The bundle keys differ from the property names: category goes under type, and isCategory under
 * isFromSearch.
 */
internal data class SearchDirection(val query: String, val keyword: String, val category: String, val isCategory: Boolean) : NavDirections {
    override val actionId get() = R.id.actionSearchProducts
    override val arguments: Bundle
        get() = bundleOf("query" to query, "keyword" to keyword, "type" to category, "isFromSearch" to isCategory)
}
