// Stand-in for androidx.hilt:hilt-navigation-fragment, which no registry here serves: the one
// function the app calls, on the served hilt-navigation's HiltViewModelFactory.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController

/** A Hilt ViewModel scoped to the back-stack entry of [navGraphId] (a graph or a destination on the stack). */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val entry by lazy { findNavController().getBackStackEntry(navGraphId) }
    return createViewModelLazy(VM::class, { entry.viewModelStore }, { entry.defaultViewModelCreationExtras },
        { HiltViewModelFactory(requireActivity(), entry) })
}
