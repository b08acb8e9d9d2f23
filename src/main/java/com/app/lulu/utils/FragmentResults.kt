package com.app.lulu.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

/** Hands [bundle] under [key] to the screen below this one on the back stack. */
fun Fragment.setBackStackResult(bundle: Bundle, key: String) = setFragmentResult(key, bundle)

/** Listens for the result a screen above this one hands back under [key]. */
fun Fragment.observeResult(key: String, listener: (String, Bundle) -> Unit) = setFragmentResultListener(key, listener)
