package com.app.lulu.utils

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/** The binding of the fragment's view, made by [bind] at first use and dropped with the view. */
fun <T : ViewDataBinding> Fragment.viewBinding(bind: (View) -> T) = FragViewBinder(this) { bind(it.requireView()) }

/** The same through the binding class's static `bind(View)`. */
inline fun <reified T : ViewDataBinding> Fragment.viewBinding() =
    viewBinding { T::class.java.getMethod("bind", View::class.java).invoke(null, it) as T }
