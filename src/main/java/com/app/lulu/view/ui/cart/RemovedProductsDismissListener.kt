/*
 * As a click handler, closes the given cart fragment's removed-products dialog if it has been
 * created.
 */
package com.app.lulu.view.ui.cart

import android.view.View

internal class RemovedProductsDismissListener(
    private val fragment: CartFragment,
) : (View) -> Unit {
    override fun invoke(v: View) {
        with(fragment) {
            removedProductsDialog?.dismiss()
        }
    }

}
