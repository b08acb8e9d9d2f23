/*
 * Assorted helpers: snackbars, merged LiveData, dp-to-pixel conversion and a fade-in.
 */
package com.app.lulu.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.fragment.findNavController
import com.lulu.`in`.R
import snackbar.CustomSnackbar

fun showSnackbar(view: View, message: String) = view.showSnackbar(message)

/** A LiveData that emits whenever any of [sources] does. */
fun mergeLiveData(vararg sources: LiveData<*>): LiveData<Any?> = MediatorLiveData<Any?>().apply {
    // Each source's new value becomes the merged value, so it holds whichever source changed last.
    // The sources are observed only while the result has an active observer.
    sources.forEach { source -> addSource(source) { value = it } }
}

val Fragment.navController get() = findNavController()

/**
 * toInt truncates: 3 dp at density 2.625 is 7.875, which gives 7 px.
 */
fun Int.convertDpToPx(context: Context) = (this * context.resources.displayMetrics.density).toInt()

/** A snackbar with an icon before its message. */
fun Fragment.showSnackbar(@DrawableRes icon: Int, message: () -> String?) = CustomSnackbar.make(requireView(), message().orEmpty()).apply {
    view.findViewById<TextView>(R.id.message).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
}.show()

/** Shows the view, fading it in. */
fun View.fadeVisible() {
    // Alpha goes to 0 before the view is shown, so it does not flash fully opaque first.
    alpha = 0f
    show()
    animate().alpha(1f)
}
