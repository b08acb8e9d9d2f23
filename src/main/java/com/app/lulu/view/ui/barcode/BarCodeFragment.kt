/*
 * Runs a back-camera barcode scanner screen: once the camera provider future completes,
 * bindUseCases binds a preview and an image analyzer to the fragment's lifecycle. Frames are not
 * scanned from the camera buffer; processImageProxy takes the preview view's bitmap, draws a pixel
 * copy of the overlay view over it, and hands the result to ML Kit, whose hits go to
 * BarcodeSuccessListener. The provider and bound camera are shared fields, set in that order, and
 * the torch toggle reads the camera. On entry the system bars get light icons over a darkening
 * bar; both back paths restore dark icons before navigating up.
 */
package com.app.lulu.view.ui.barcode

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.PixelCopy
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import databinding.FragmentBarcodeBinding
import com.google.android.material.transition.MaterialContainerTransform
import logging.AppLog
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.gms.tasks.TaskExecutors
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.lulu.`in`.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BarCodeFragment : BaseFragment(R.layout.fragment_barcode) {
    internal val binding by viewBinding<FragmentBarcodeBinding>()
    internal val viewModel by viewModels<BarCodeViewModel>()
    /**
     * Null until the provider future completes; while null, bindUseCases skips unbinding and
     * binding and leaves camera null.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Set by each successful bind; the torch handler reads it through safe calls, so clicks before
     * a bind never reach camera control.
     */
    private var camera: Camera? = null

    /**
     * Enabled from creation and registered against the view lifecycle, so it is removed when the
     * view is destroyed. It undoes the light-icon setup from onViewCreated, the same way the back
     * arrow does.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().window.apply {
                WindowCompat.getInsetsController(this, binding.root).isAppearanceLightStatusBars = true
                WindowCompat.getInsetsController(this, binding.root).isAppearanceLightNavigationBars = true
                // 0xB3 is 179 of 255 alpha, about 70% white.
                navigationBarColor = (Color.parseColor("#B3FFFFFF"))
            }
            findNavController().navigateUp()
        }
    }

    /**
     * Observing viewLifecycleOwnerLiveData registers a fresh BannerAdapter observer for each new
     * view lifecycle; a null owner, sent when the view is destroyed, is skipped, and LiveData
     * drops the old observer when its lifecycle ends.
     */
    init{
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            owner?.let {
                viewModel.barCodeResult.observe(
                    it,
                    BannerAdapter(this@BarCodeFragment,0)
                )
            }
        }
    }

    /**
     * Each read calls getInstance again and returns a future, not the provider itself.
     */
    private val Context.getCameraProviderFuture: ListenableFuture<ProcessCameraProvider>
        get() {
            return ProcessCameraProvider.getInstance(this)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a lifecycle owner, data binding would not observe LiveData in the view model;
        // executePendingBindings applies the first values at once.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vm = viewModel
        binding.executePendingBindings()

        sharedElementEnterTransition = MaterialContainerTransform()

        requireActivity().window.statusBarColor = Color.TRANSPARENT

        // The cast throws if the host activity is not MainActivity.
        val mainActivity = activity as MainActivity
        mainActivity.setupBottomNavTransition()
        // Starts with the failure layout hidden; showBarCodeFailureLayout shows it again for three
        // seconds at a time.
        binding.isFailure = (false)

        // Light icons are switched on after 300 ms, the same duration as the navigation bar colour
        // animation below.
        lifecycleScope.launch {
            delay(300)
            requireActivity().window.apply {
                WindowCompat.getInsetsController(this, binding.root).isAppearanceLightStatusBars = false
                WindowCompat.getInsetsController(this, binding.root).isAppearanceLightNavigationBars = false
            }
        }

        val startColor = Color.parseColor("#80FFFFFF")  // 50% white
        val endColor = Color.parseColor("#4D000000")    // 30% black
        // ArgbEvaluator blends alpha and colour channels from the white start to the black end
        // over 300 ms, writing each frame's colour to the navigation bar.
        ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor).apply {
            duration = 300
            addUpdateListener {
                requireActivity().window.navigationBarColor = (it.animatedValue as Int)
            }
            start()
        }

        // The listener runs on the main executor, so future.get() returns an already completed
        // provider and bindUseCases runs on the UI thread.
        requireContext().getCameraProviderFuture.also { future ->
            future.addListener({
                cameraProvider = future.get()
                bindUseCases()
            }, ContextCompat.getMainExecutor(requireContext()))
        }

        binding.imgBackArrow.setOnClickAction {
            requireActivity().window.apply {
                WindowCompat.getInsetsController(this, binding.root).isAppearanceLightStatusBars = true
                WindowCompat.getInsetsController(this, binding.root).isAppearanceLightNavigationBars = true
                navigationBarColor = (Color.parseColor("#B3FFFFFF"))
            }
            findNavController().navigateUp()
        }

        binding.imageTorch.setOnClickAction {
            // Only a torch state of ON turns it off; OFF, or no state at all, goes to the branch
            // that turns it on.
            if (camera?.cameraInfo?.torchState?.value == TorchState.ON) {
                camera?.cameraControl?.enableTorch(false)
                binding.imageTorch.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_torch_inactive
                    )
                )
            } else {
                camera?.cameraControl?.enableTorch(true)
                binding.imageTorch.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_torch_active
                    )
                )
            }
        }
        // Tied to viewLifecycleOwner so the callback does not outlive the view it reads bars from.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallback
        )
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun bindUseCases() {
        // Does nothing when no view exists, since every step below reads views through binding;
        // OpenBottomSheetListener also calls this.
        view?.let {
            // Preview
            try {
                val cameraSelector = CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build() // Specifying Back Camera
                // A new scanner client is created on every bind.
                val barcodeScanner = BarcodeScanning.getClient()
                // Lazy, so the metrics are read once, when the preview builder first needs them,
                // and the same ratio is reused for analysis.
                val screenAspectRatio by lazy {
                    val dm = DisplayMetrics().apply {
                        // On Android R and later the window bounds give the size; earlier versions
                        // read the real metrics of the preview view's display.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val windowMetrics =
                                requireActivity().windowManager.currentWindowMetrics
                            val bounds = windowMetrics.bounds
                            widthPixels = bounds.width()
                            heightPixels = bounds.height()
                        } else {
                            binding.previewView.display.getRealMetrics(this)
                        }
                    }
                    // Orientation is ignored by dividing the longer side by the shorter. Example:
                    // 1080 by 2400 gives 2.22, which is 0.89 from 4:3 and 0.44 from 16:9, so 16:9
                    // is chosen; 1200 by 1600 gives 1.33, so 4:3.
                    val previewRatio = max(dm.widthPixels, dm.heightPixels).toDouble() /
                            min(dm.widthPixels, dm.heightPixels)
                    if (abs(previewRatio - (4.0 / 3.0)) <= abs(previewRatio - (16.0 / 9.0))) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
                }

                // Rotation is taken from the preview view's display, so the view must be attached
                // here.
                val previewUseCase = Preview.Builder() // Create Preview from Builder Pattern
                    .setTargetRotation(binding.previewView.display.rotation)
                    .setTargetAspectRatio(screenAspectRatio)
                    .build().apply {
                        setSurfaceProvider(
                            binding.previewView.surfaceProvider // Display the preview on UI
                        )
                    }

                // Image Analyzer
                val imageAnalysis = ImageAnalysis.Builder() // Create Image Analysis Builder
                    .setTargetRotation(binding.previewView.display.rotation)
                    .setTargetAspectRatio(screenAspectRatio)
                    .build().apply {
                        // The analyzer runs on the main executor, so processImageProxy can read
                        // view bitmaps; CameraX delivers no newer frame until the current proxy is
                        // closed.
                        setAnalyzer(
                            ContextCompat.getMainExecutor(requireContext())
                        ) { imageProxy ->
                            processImageProxy(barcodeScanner, imageProxy)
                        }
                    }
                // Grouping binds preview and analysis together in one call.
                val useCaseGroup = UseCaseGroup.Builder()
                    .addUseCase(previewUseCase)
                    .addUseCase(imageAnalysis)
                    .build()
                // Unbinding first lets this run again, as the bottom sheet listener does, without
                // binding the use cases twice. The camera is bound to the fragment lifecycle, not
                // the view lifecycle.
                cameraProvider?.unbindAll()
                camera = cameraProvider?.bindToLifecycle(
                    this,
                    cameraSelector,
                    useCaseGroup
                )
            } catch (e: Exception) {
                // If binding throws, camera keeps its previous value, although unbindAll has
                // already run.
                AppLog.log("barcode:$e")
            }
        }
    }

    /**
     * Only the proxy's rotation is used; pixels come from the preview view. Every path must close
     * the proxy, or analysis stops receiving frames.
     */
    private fun processImageProxy(
        barcodeScanner: BarcodeScanner,
        imageProxy: ImageProxy,
    ) {
        // A null preview bitmap, as before the preview shows any frame, closes the proxy at once
        // and skips the frame.
        binding.previewView.bitmap?.let {
            // The overlay capture is asynchronous, so everything below runs in its callback, on
            // the main looper from Android O on.
            getBitmapFromView(binding.imageOverlay, requireActivity()) { bm: Bitmap ->
                val overlayCanvas = Canvas(bm)
                // Halve the overlay's colour channels before combining
                val dimPaint = Paint(Color.RED).apply {
                    // Multiplying each channel by 0x7f and adding nothing leaves about 127/255 of
                    // its value.
                    colorFilter = LightingColorFilter(0xff7f7f7f.toInt(), 0x00000000)
                }
                overlayCanvas.drawBitmap(bm, Matrix(), dimPaint)
                // The combined bitmap takes the preview's size and config; the overlay is drawn
                // unscaled at the origin, so a smaller overlay covers only the top-left part.
                val combinedBitmap = Bitmap.createBitmap(
                    it.width, it.height, it.config
                )

                val canvas = Canvas(combinedBitmap)

                // draw base image
                canvas.drawBitmap(it, Matrix(), null)

                // draw overlay on top of it
                canvas.drawBitmap(bm, Matrix(), null)
                // The proxy's rotation is applied to the combined bitmap so ML Kit reads it
                // upright.
                val barImage = InputImage.fromBitmap(
                    combinedBitmap, imageProxy.imageInfo.rotationDegrees
                ) // Passing Image
                // Success is handled on the main thread and failures are ignored; the complete
                // listener closes the proxy after either outcome.
                barcodeScanner.process( // Process the image
                    barImage
                ).addOnSuccessListener(TaskExecutors.MAIN_THREAD, BarcodeSuccessListener(this))
                    .addOnFailureListener(TaskExecutors.MAIN_THREAD) {
                        Unit
                    }
                    .addOnCompleteListener {
                        imageProxy.close()
                    }
            }
        } ?: imageProxy.close()
    }

    /**
     * The view must be laid out with a non-zero size, because createBitmap throws for zero
     * dimensions and runs outside the try.
     */
    private fun getBitmapFromView(view: View, activity: Activity, callback: (Bitmap) -> Unit) {
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )
        // Window coordinates match the activity window that PixelCopy reads from.
        val location = IntArray(2)
        view.getLocationInWindow(location)

        try {
            // PixelCopy reads the view's region in window coordinates; if the copy fails, the
            // callback gets the blank bitmap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O on, use PixelCopy
                PixelCopy.request(
                    activity.window, Rect(
                        location[0], location[1],
                        location[0] + view.width,
                        location[1] + view.height
                    ),
                    bitmap,
                    { copyResult ->
                        if (copyResult == PixelCopy.SUCCESS) {
                            callback(bitmap)
                        } else {
                            callback(bitmap)
                        }
                    },
                    Handler(Looper.getMainLooper())
                )
            } else {
                // Before Android O the whole root view is captured, so the callback gets a
                // root-sized bitmap rather than one the size of the view.
                val rootBitmap = view.rootView.run {
                    isDrawingCacheEnabled = true
                    // The cache is copied, mutable for the callback's canvas, before disabling it,
                    // since disabling releases the cached bitmap.
                    drawingCache.copy(Bitmap.Config.ARGB_8888, true).also {
                        isDrawingCacheEnabled = false
                    }
                }
                callback(rootBitmap)
            }
        } catch (e: IllegalArgumentException) {
            // A rejected copy request is logged and the callback gets the blank bitmap, so the
            // frame is still handled and its image proxy closed.
            e.printStackTrace()
            callback(bitmap)
        }
    }
}
