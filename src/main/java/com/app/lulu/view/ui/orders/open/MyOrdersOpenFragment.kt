/*
 * Shows the open orders as a paged list inside the parent orders screen, and opens an order's
 * details when a row is tapped. The paging data comes from the view model shared with the parent
 * fragment and is handed to the adapter, tied to the view lifecycle. A tap first checks
 * connectivity: offline, a snackbar appears on the root view; online, navigation to order details
 * is requested with R.id.myOrdersFragment as fragId.
 */
package com.app.lulu.view.ui.orders.open

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import databinding.FragmentMyOrdersOpenBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.orders.MyOrdersViewModel
import com.lulu.`in`.R
import base.BaseFragment
import l6.SpacingItemDecoration
import network.NetworkUtils
import orderdetails.OrderDetailsDirections

class MyOrdersOpenFragment : BaseFragment(R.layout.fragment_my_orders_open) {

	private val binding: FragmentMyOrdersOpenBinding by viewBinding()
    // Shares the view model of the parent orders screen
    private val viewModel: MyOrdersViewModel by viewModels({ requireParentFragment() })

    /**
     * Must be assigned in onViewCreated before the RecyclerView and the observers below read it.
     */
    private var openOrdersAdapter: com.app.lulu.view.ui.orders.open.MyOrdersOpenAdapter by AutoClearedValue()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
		binding.viewModel = viewModel
		binding.lifecycleOwner = viewLifecycleOwner

        openOrdersAdapter = com.app.lulu.view.ui.orders.open.MyOrdersOpenAdapter {
			// Connectivity is checked at tap time, not when the list loads, so an offline tap
			// shows the snackbar and never navigates.
			if (NetworkUtils.isConnected()) {
                // A null order makes the click do nothing.
                when (it.orderDetails) {
                    null -> Unit
                    else -> navigateIfCurrent(
                        OrderDetailsDirections(
                            it.orderDetails
                        ),
                        fragId = R.id.myOrdersFragment
                    )
                }
            } else binding.root.showNoInternetSnackbar()
        }

		binding.recyclerView.run {
			adapter = openOrdersAdapter
			addItemDecoration(SpacingItemDecoration())
		}

        openOrdersAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner, {
        })

        viewModel.ordersPagingData.asLiveData().observe(viewLifecycleOwner, {
            // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed,
            // and a re-created view observes again and gets the latest paging data.
            openOrdersAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        })
    }
}
