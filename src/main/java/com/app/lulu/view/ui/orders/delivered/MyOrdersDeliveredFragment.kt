/*
 * Lists delivered orders from paged data held by a view model shared through the parent fragment,
 * and turns row taps into navigation. The adapter gets two click handlers. Each one checks
 * connectivity first, then ignores null input, and only then navigates to order details or to the
 * product list. Paging data is collected as LiveData on the view lifecycle and handed to the
 * adapter.
 */
package com.app.lulu.view.ui.orders.delivered

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.app.lulu.data.models.orders.products.ProductsModel
import databinding.FragmentMyOrdersDeliveredBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.view.ui.orders.MyOrdersViewModel
import com.lulu.`in`.R
import base.BaseFragment
import k6.ProductsDirections
import l6.SpacingItemDecoration
import model.PreviousOrder
import network.NetworkUtils
import orderdetails.OrderDetailsDirections

class MyOrdersDeliveredFragment :
    BaseFragment(R.layout.fragment_my_orders_delivered) {

    val binding: FragmentMyOrdersDeliveredBinding by FragViewBinder(this) {
        FragmentMyOrdersDeliveredBinding.bind(requireView())
    }
    private val viewModel: MyOrdersViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private var deliveredOrdersAdapter by AutoClearedValue<MyOrdersDeliveredAdapter>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            this.viewModel = this@MyOrdersDeliveredFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        deliveredOrdersAdapter = MyOrdersDeliveredAdapter(::onDetailsClick, ::onProductsClick)
        deliveredOrdersAdapter.loadStateFlow.asLiveData()
            .observe(viewLifecycleOwner) {}
        binding.recyclerView.adapter = deliveredOrdersAdapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration())

        // The submitData overload that takes a lifecycle lets the adapter collect the paging
        // stream without a coroutine here.
        viewModel.returnsPagingData.asLiveData()
            .observe(viewLifecycleOwner) { deliveredOrdersAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
    }

    private fun onDetailsClick(item: PreviousOrder?) {
        // Connectivity is checked before the null check, so an offline tap on a row with no
        // details still shows the snackbar.
        runIfConnected {
            item?.details?.run {
                this@MyOrdersDeliveredFragment.navigateIfCurrent(
                    OrderDetailsDirections(this),
                    fragId = R.id.myOrdersFragment
                )
            }
        }
    }

    private fun onProductsClick(list: List<ProductsModel>?) {
        runIfConnected {
            // A null list does nothing. Otherwise it is copied to an array, so three products
            // become a three-element array for the directions.
            list?.run {
                this@MyOrdersDeliveredFragment.navigateIfCurrent(
                    ProductsDirections(toTypedArray()),
                    fragId = R.id.myOrdersFragment
                )
            }
        }
    }

    // Runs the block when online, otherwise shows the no-internet snackbar
    private fun runIfConnected(block: () -> Unit) {
        when (NetworkUtils.isConnected()) {
            // The else branch covers every result that is not true.
            true -> block()
            else -> binding.root.showNoInternetSnackbar()
        }
    }
}
