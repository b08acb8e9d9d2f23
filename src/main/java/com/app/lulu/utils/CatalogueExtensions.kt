/*
 * Small view helpers for catalogue screens: visibility by flag, HTML text, appending sanitized
 * input, and collecting a Flow tied to a lifecycle.
 */
package com.app.lulu.utils

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun View.show(show: Boolean) = if (show) show() else hide()

/** Shows a text that may carry HTML entities or tags. */
fun TextView.load(text: String?) {
    // A null text clears the view. Compact mode separates block elements with single line breaks.
    this.text = text?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
}

/** Appends [text] without its markup. */
fun EditText.sanitizeText(text: String) = append(text.sanitizeText())

/** Collects the flow while [owner] is started. */
fun <T> Flow<T>.collectWith(owner: LifecycleOwner, block: (T) -> Unit) {
    // Collection starts at each STARTED and is cancelled at STOPPED, so no values are handled
    // while the screen is hidden.
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collect { block(it) } } }
}
