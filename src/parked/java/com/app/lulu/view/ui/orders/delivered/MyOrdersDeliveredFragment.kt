package com.app.lulu.view.ui.orders.delivered

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.app.lulu.data.models.orders.products.ProductsModel
import com.app.lulu.databinding.FragmentMyOrdersDeliveredBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.view.ui.orders.MyOrdersViewModel
import com.lulu.`in`.R
import j4.OrderDetailsState
import k6.OrderDetailsDirections
import k6.ProductsDirections
import m6.BaseOrdersFragment
import m6.SpacingItemDecoration
import v.OrdersObserver
import w4.ConnectivityHelper
import w4.LoadStateObserver

class MyOrdersDeliveredFragment :
    BaseOrdersFragment(R.layout.fragment_my_orders_delivered) {

    val binding: FragmentMyOrdersDeliveredBinding by FragViewBinder(this) {
        // The binding's static bind method is looked up by name
        FragmentMyOrdersDeliveredBinding::class.java.getMethod("N", View::class.java)
            .invoke(null, requireView()) as FragmentMyOrdersDeliveredBinding
    }
    /**
     * The view model comes from the parent fragment, so data is shared with that parent's other
     * child fragments.
     */
    private val viewModel: MyOrdersViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private var deliveredOrdersAdapter by AutoClearedValue<MyOrdersDeliveredAdapter>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            this.viewModel = this@MyOrdersDeliveredFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        deliveredOrdersAdapter = MyOrdersDeliveredAdapter(::onDetailsClick, ::onProductsClick)
        // The load-state flow is observed on the view lifecycle, so observation ends when the view
        // is destroyed.
        deliveredOrdersAdapter.loadStateFlow.asLiveData()
            .observe(viewLifecycleOwner, LoadStateObserver(11, this))
        binding.recyclerView.adapter = deliveredOrdersAdapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration())

        viewModel.returnsPagingData.asLiveData()
            .observe(viewLifecycleOwner, OrdersObserver(13, this))
    }

    private fun onDetailsClick(item: OrderDetailsState?) {
        // When offline, the click only shows the snackbar and never navigates.
        runIfConnected {
            // A null item or details does nothing, even when online.
            item?.details?.run {
                this@MyOrdersDeliveredFragment.navigateIfCurrent(
                    OrderDetailsDirections(this),
                    currentDestinationId = R.id.myOrdersFragment
                )
            }
        }
    }

    private fun onProductsClick(list: List<ProductsModel>?) {
        runIfConnected {
            list?.run {
                this@MyOrdersDeliveredFragment.navigateIfCurrent(
                    ProductsDirections(toTypedArray()),
                    currentDestinationId = R.id.myOrdersFragment
                )
            }
        }
    }

    // Runs the block when online, otherwise shows the no-internet snackbar
    private fun runIfConnected(block: () -> Unit) {
        when (ConnectivityHelper.isConnected()) {
            // Any result other than true, including false, shows the snackbar.
            true -> block()
            else -> binding.root.showNoInternetSnackbar()
        }
    }
}
