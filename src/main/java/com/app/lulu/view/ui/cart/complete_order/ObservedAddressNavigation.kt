/*
 * Waits 250 ms, then calls navigateIfCurrent with a NavDirection built from two nulls and this
 * fragment's name.
 */
package com.app.lulu.view.ui.cart.complete_order

import com.app.lulu.utils.navigateIfCurrent
import kotlinx.coroutines.delay
import s5.NavDirection

internal suspend fun CompleteOrderFragment.navigateAfterAddressSaved() {
    delay(250)

    navigateIfCurrent(
        NavDirection(
            null,
            null,
            "CompleteOrderFragment"
        )
    )
}
