/*
 * Both branches go through the fragment's NavController; the overload is picked by whether extras
 * were given.
 */
package com.app.lulu.utils

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController

/** Navigates from a screen that needs no sign-in check of its own, with shared-element [extras] if given. */
fun Fragment.navigateUnauth(directions: NavDirections, extras: Navigator.Extras? = null) {
    if (extras == null) findNavController().navigate(directions) else findNavController().navigate(directions, extras)
}
