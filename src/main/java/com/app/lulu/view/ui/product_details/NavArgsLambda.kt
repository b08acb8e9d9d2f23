/*
 * Supplies a fragment's argument bundle as a zero-argument function, throwing rather than
 * returning null.
 */
package com.app.lulu.view.ui.product_details

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class NavArgsLambda(@JvmField val fragment: Fragment) : Lambda<Bundle>(0), Function0<Bundle> {

    override fun invoke(): Bundle {
        // Arguments are read on each call, so a bundle set after construction is still returned.
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
