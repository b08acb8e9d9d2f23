/*
 * Reads the coupon screen's navigation argument from a Bundle.
 */
package com.app.lulu.view.ui.coupon

import android.os.Bundle
import androidx.navigation.NavArgs

/** The coupon screen's argument: the codes already applied to the cart. */
data class ApplyCouponFragmentArgs(val coupons: Array<String>? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ApplyCouponFragmentArgs(bundle.getStringArray("coupons"))
    }
}
