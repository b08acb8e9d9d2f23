/*
 * Shows one order's details, which arrive as a navigation argument. The argument is written into
 * the view model's LiveData, and an observer on that same LiveData feeds the order's delivery-type
 * list to the adapter. When online, tapping a delivery group opens its products list. The invoice
 * action decodes the order's Base64 invoice into a private file and offers it to a PDF viewer
 * through a FileProvider URI.
 */
package com.app.lulu.view.ui.orderdetails

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.content.ClipData
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentOrderDetailsBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.viewBinding
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R
import base.BaseFragment
import l6.SpacingItemDecoration
import logging.AppLog
import network.NetworkUtils
import orderdetails.OrderDetailsFragmentArgs
import orderdetails.OrderDetailsFragmentDirections
import java.io.File

class OrderDetailsFragment : BaseFragment(R.layout.fragment_order_details) {

    private val binding by viewBinding<FragmentOrderDetailsBinding>()

    private val viewModel by viewModels<OrderDetailsViewModel>()

    private val navArgs by navArgs<OrderDetailsFragmentArgs>()

    /**
     * Set in onViewCreated before the observer below is registered, because that observer reads
     * this property.
     */
    private var orderDetailsDeliveryTypeAdapter by AutoClearedValue<OrderDetailsAdapter>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        // Because orderDetailsLiveData is this same object, the observer registered at the end of
        // this method receives this value and fills the list.
        viewModel.mutableOrderDetails.value = navArgs.orderDetailsModel
        binding.backArrow.setOnClickAction {
            findNavController().navigateUp()
        }
        binding.layoutCancelOrder.setOnClickAction {

        }
        binding.layoutDownloadInvoice.setOnClickAction {
            // Save the Base64 invoice into app storage, then open it in a PDF viewer
            val pdfBytes = viewModel.orderDetailsLiveData.value?.erpInvoice
            // For example, orderId 1234 gives "1234.pdf". openFileOutput with MODE_PRIVATE
            // overwrites any earlier file with that name.
            val fileName = buildString {
                append(viewModel.orderDetailsLiveData.value?.orderId)
                append(".pdf")
            }
            try {
                requireContext().openFileOutput(fileName, Context.MODE_PRIVATE).use {
                    it.write(Base64.decode(pdfBytes, Base64.DEFAULT))
                }
            } catch (
                e: Exception
            ) {
                AppLog.logException(e)
                // Leaving the handler here means no viewer is opened when decoding or writing
                // fails.
                return@setOnClickAction
            }
            // Runs only when the write above succeeded.
            try {
                // openFileOutput writes into filesDir, so the file is looked up under the same
                // name there.
                val file = File(requireContext().filesDir, fileName)
                // FileProvider throws if the authority or the file's path is not configured for
                // the provider, and the catch below logs that.
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.lulu.in.fileprovider",
                    file
                )
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    type = "application/pdf"
                    data = uri
                    // The ClipData carries the URI, so the grant flags still reach the app picked
                    // in the chooser.
                    clipData = ClipData.newRawUri("", uri)
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                }
                // If no app can handle the PDF, the exception is logged by the catch below.
                startActivity(Intent.createChooser(intent, "Please choose a PDF viewer"))
            } catch (e: java.lang.Exception) {
                AppLog.logException(e)
            }
        }
        binding.imgInfoOrder.setOnClickAction {
            // Below API 26 the fee info is shown in a snackbar instead
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                showInfoSnackbar(
                    binding.root,
                    message = "We charge a convenience fee for processing/packing the order and it is not refundable."
                )
            } else {
                binding.imgInfoOrder.performLongClick()
            }
        }
        // Connectivity is checked before anything else. A delivery whose productsList is null does
        // nothing, and otherwise the list is turned into an array for the generated navigation
        // action.
        val deliveryAdapter = OrderDetailsAdapter { deliveryModel ->
            if (NetworkUtils.isConnected()) {
                deliveryModel.productsList?.let { list ->
                    val action =
                        OrderDetailsFragmentDirections.actionOrderDetailsFragmentToProductsListFragment(
                            list.toTypedArray()
                        )
                    navigateIfCurrent(action)
                }
            } else {
                showNoInternetSnackbar(binding.root)
            }
        }
        // RecyclerView then restores saved state such as scroll position only once the adapter has
        // items, not while it is still empty before the first submitList.
        deliveryAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        orderDetailsDeliveryTypeAdapter = deliveryAdapter
        binding.recyclerView.apply {
            adapter = orderDetailsDeliveryTypeAdapter
            // This tells RecyclerView that changes to the adapter's contents do not change the
            // view's own size.
            setHasFixedSize(true)
            addItemDecoration(SpacingItemDecoration())
        }
        // Each new order value replaces the whole list with that order's deliveryTypeList.
        viewModel.orderDetailsLiveData.observe(viewLifecycleOwner) { orderDetailsDeliveryTypeAdapter.submitList(it.deliveryTypeList) }
    }
}
