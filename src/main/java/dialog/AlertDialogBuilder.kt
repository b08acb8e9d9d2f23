/*
 * Wraps the Material builder's button setters so that an action receives only the dialog, without
 * the pressed button's index.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The app's alert dialog: a Material one, with buttons also given as a text and an action. */
class AlertDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {
    /**
     * Returns the builder, so calls still chain.
     */
    fun positiveBtn(text: String, action: (DialogInterface) -> Unit) = setPositiveButton(text) { dialog, _ -> action(dialog) }

    fun negativeBtn(text: String, action: (DialogInterface) -> Unit) = setNegativeButton(text) { dialog, _ -> action(dialog) }
}
