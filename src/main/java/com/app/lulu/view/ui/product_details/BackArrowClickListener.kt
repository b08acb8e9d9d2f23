/*
 * Handles the back arrow on product details by passing the tap to the fragment's own back
 * handling.
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import kotlin.jvm.internal.Lambda

class BackArrowClickListener(private val fragment: DetailsFragment) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        // The back tap skips the connectivity check, so it works offline.
        fragment.handleBackPress()
    }
}
