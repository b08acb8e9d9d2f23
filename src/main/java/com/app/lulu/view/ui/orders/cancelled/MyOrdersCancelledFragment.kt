/*
 * Shows cancelled orders in a list fed by a view model shared through the parent fragment. After
 * the view is created, it binds the view model to the layout, sets up the adapter and spacing,
 * then pushes each emission of the cancelled list into the adapter.
 */
package com.app.lulu.view.ui.orders.cancelled

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import databinding.FragmentMyOrdersCancelledBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.view.ui.orders.MyOrdersViewModel
import com.lulu.`in`.R
import base.BaseFragment
import com.app.lulu.view.ui.products.ProductsAdapter
import l6.SpacingItemDecoration

class MyOrdersCancelledFragment :
    BaseFragment(R.layout.fragment_my_orders_cancelled) {

    val binding: FragmentMyOrdersCancelledBinding by FragViewBinder(this) {
        FragmentMyOrdersCancelledBinding.bind(requireView())
    }
    /**
     * The owner is the parent fragment, so any child fragment that asks the same way gets this
     * same instance.
     */
    private val viewModel: MyOrdersViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private var myOrdersCancelledAdapter by AutoClearedValue<ProductsAdapter>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            this.viewModel = this@MyOrdersCancelledFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        myOrdersCancelledAdapter = ProductsAdapter({}, {})
        binding.recyclerView.adapter = myOrdersCancelledAdapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration())

        // Observing with the view lifecycle stops updates once the view is destroyed.
        viewModel.myOrdersCancelledList.observe(viewLifecycleOwner) { myOrdersCancelledAdapter.submitList(it) }
    }
}
