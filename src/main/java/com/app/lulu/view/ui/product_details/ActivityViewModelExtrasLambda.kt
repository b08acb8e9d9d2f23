/*
 * Returns the host activity's default view-model creation extras on each call; requireActivity
 * throws if the fragment is detached.
 */
package com.app.lulu.view.ui.product_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasLambda(
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
