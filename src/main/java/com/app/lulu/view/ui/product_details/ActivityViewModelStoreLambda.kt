/*
 * Returns the host activity's view-model store, so view models obtained through it outlive the
 * fragment.
 */
package com.app.lulu.view.ui.product_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke() = fragment.requireActivity().viewModelStore
}
