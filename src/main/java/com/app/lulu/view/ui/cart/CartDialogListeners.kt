/*
 * Dialog button listeners for the cart screen. Proceed navigates through navigateIfCurrent with an
 * action that has no arguments; cancel closes the dialog.
 */
package com.app.lulu.view.ui.cart

import android.content.DialogInterface
import androidx.navigation.ActionOnlyNavDirections
import com.app.lulu.utils.navigateIfCurrent
import com.lulu.`in`.R

/** "Proceed" of the move-to-saved-cart dialog: opens the screen that saves the cart under a name. */
internal class MoveToSavedCartListener(private val fragment: CartFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.navigateIfCurrent(ActionOnlyNavDirections(R.id.actionSaveCart))
    }
}

/**
 * Ignores which button was pressed and dismisses whichever dialog it is attached to.
 */
internal class CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
