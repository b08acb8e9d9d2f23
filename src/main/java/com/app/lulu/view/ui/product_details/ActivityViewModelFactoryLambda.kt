/*
 * Returns the host activity's default view-model factory on each call; requireActivity throws if
 * the fragment has no activity.
 */
package com.app.lulu.view.ui.product_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryLambda(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
