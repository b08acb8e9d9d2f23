/*
 * Thin toast wrappers. Errors stay on screen longer (LENGTH_LONG) than successes (LENGTH_SHORT).
 */
package com.app.lulu.utils

import android.content.Context
import android.widget.Toast

/** The app's short messages after an action, as toasts. */
object UnifiedToastManager {
    fun showSuccessToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    fun showErrorToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}
