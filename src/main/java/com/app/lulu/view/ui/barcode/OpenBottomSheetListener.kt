/*
 * Click handler that records in the app preferences that the barcode screen has been opened
 * before, binds the fragment's camera use cases, then dismisses the bottom sheet.
 */
package com.app.lulu.view.ui.barcode

import android.view.View
import androidx.core.content.edit
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class OpenBottomSheetListener(
    private val fragment: BarCodeFragment,
    private val bottomSheet: BottomSheetDialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.viewModel.preferences.app.edit {
            putBoolean("KEY_IS_BARCODE_OPENED_FIRST_TIME", false)
        }
        fragment.bindUseCases()
        bottomSheet.dismiss()
    }
}
