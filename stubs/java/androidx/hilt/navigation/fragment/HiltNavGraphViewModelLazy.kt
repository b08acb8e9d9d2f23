/*
 * A stand-in for androidx.hilt:hilt-navigation-fragment, which no registry serves: a Hilt
 * ViewModel scoped to a destination of the navigation back stack, made by hilt-navigation's factory.
 */
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController

inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val entry by lazy { findNavController().getBackStackEntry(navGraphId) }
    return createViewModelLazy(VM::class, { entry.viewModelStore }, { entry.defaultViewModelCreationExtras },
        { HiltViewModelFactory(requireActivity(), entry) })
}
