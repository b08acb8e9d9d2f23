/*
 * Two callbacks for the barcode screen. A LiveData observer calls the screen's bindUseCases each
 * time a camera provider is emitted. An ML Kit success listener takes the first barcode that has a
 * raw value, asks the view model for its product, and then either opens product details or shows
 * the failure layout.
 */
package com.app.lulu.view.ui.barcode

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.remote.responses.barcode.BarCodeApi
import com.app.lulu.utils.navigateIfCurrent
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.launch
import screens.ProductDetailAction

/** A camera provider handed to the screen binds the preview and the analysis to it. */
internal class BannerAdapter(private val fragment: BarCodeFragment, private val kind: Int) : Observer<ProcessCameraProvider> {
    override fun onChanged(value: ProcessCameraProvider) = fragment.bindUseCases()
}

/**
 * A decoded barcode: the shop looks its product up, which opens; an unknown code shows the
 * failure layout for a while.
 */
internal class BarcodeSuccessListener(private val fragment: BarCodeFragment) : OnSuccessListener<List<Barcode>> {
    override fun onSuccess(barcodes: List<Barcode>) {
        // Barcodes without a raw value are skipped. An empty list, or one where no barcode has a
        // value, does nothing.
        val code = barcodes.firstNotNullOfOrNull { it.rawValue } ?: return
        fragment.lifecycleScope.launch {
            fragment.viewModel.getBarCodeData(code).observe(fragment.viewLifecycleOwner) { result ->
                if (result.status == BaseResult.Status.LOADING) return@observe
                val product = (result.data as? BarCodeApi.BarCodeApiResponse)?.code
                if (result.status == BaseResult.Status.SUCCESS && product != null) fragment.navigateIfCurrent(ProductDetailAction(product, false))
                else fragment.showBarCodeFailureLayout()
            }
        }
    }
}
