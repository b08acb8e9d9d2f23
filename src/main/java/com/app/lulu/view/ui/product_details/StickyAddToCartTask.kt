/*
 * After 250 ms, shows the floating add-to-cart bar only if the fixed bar isn't visible in the
 * scroll view, then attaches StickyScrollListener to that scroll view.
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import com.app.lulu.utils.isLayoutVisible
import kotlinx.coroutines.delay
import listeners.StickyScrollListener

internal class StickyAddToCartTask(
    private val fragment: DetailsFragment
) {

    suspend fun update() {
        delay(250)
        // GONE rather than INVISIBLE, so the floating bar takes no space while the fixed bar is on
        // screen.
        fragment.binding.clAddToCart.visibility = if (!isLayoutVisible(fragment.binding.nestedScrollView,
                fragment.binding.clAddToCartFixed)
        ) View.VISIBLE else View.GONE
        fragment.binding.nestedScrollView.setOnScrollChangeListener(StickyScrollListener(fragment))
    }
}
