/*
 * Sets the binding's failure flag for three seconds inside a lifecycle-scoped coroutine, then
 * clears it.
 */
package com.app.lulu.view.ui.barcode

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun BarCodeFragment.showBarCodeFailureLayout() {
    lifecycleScope.launch {
        binding.isFailure = true
        delay(3000)
        binding.isFailure = false
    }
}
