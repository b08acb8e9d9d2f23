/*
 * Click handler for the product details screen that navigates to login through navigateIfCurrent.
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import com.app.lulu.utils.navigateIfCurrent
import directions.LoginDirection
import kotlin.jvm.internal.Lambda

/**
 * Extends Lambda(1) so it is a one-argument Kotlin function object, and invoke is what runs on
 * click.
 */
class LoginClickListener(private val fragment: DetailsFragment) : Lambda(1), (View) -> Unit {
    override fun invoke(p1: View) {
        // Opens login with false, without any connectivity check.
        val toLoginFragment = LoginDirection(false)
        fragment.navigateIfCurrent(toLoginFragment)

    }
}
