/*
 * Shows the return orders from the view-model shared with the parent fragment as a list, or an
 * error text when there are none. Data binding receives the view-model, and an observer tied to
 * the view lifecycle passes each new list to the adapter.
 */
package com.app.lulu.view.ui.orders.returns

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import databinding.FragmentMyOrdersReturnBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.orders.MyOrdersViewModel
import com.lulu.`in`.R
import base.BaseFragment
import com.app.lulu.view.ui.products.ProductsAdapter
import l6.SpacingItemDecoration

class MyOrdersReturnFragment : BaseFragment(R.layout.fragment_my_orders_return) {

    private val binding by viewBinding<FragmentMyOrdersReturnBinding>()
    /**View-model shared with the parent fragment*/
    private val viewmodel by viewModels<MyOrdersViewModel>({ requireParentFragment() })
    /**
     * Kept in AutoClearedValue and created again in each onViewCreated, before the observer first
     * uses it.
     */
    private var myOrdersReturnRecycler by AutoClearedValue<ProductsAdapter>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            /**Initialize view-model to xml*/
            vm = viewmodel
            /**Set life-cycle owner*/
            lifecycleOwner = viewLifecycleOwner
        }

         myOrdersReturnRecycler = ProductsAdapter({}, {})
        binding.rvItemsList.apply {
            adapter = myOrdersReturnRecycler
            addItemDecoration(SpacingItemDecoration())
        }

        // Using viewLifecycleOwner stops updates once the view is destroyed, so the binding is not
        // touched after that.
        viewmodel.myOrdersReturnList.observe(viewLifecycleOwner) { it ->
            if(it!=null && it.isNotEmpty()){
                binding.tvError.visibility = View.GONE
                binding.rvItemsList.visibility = View.VISIBLE
                myOrdersReturnRecycler.submitList(it)
            }else{
                binding.tvError.visibility = View.VISIBLE
                binding.rvItemsList.visibility = View.GONE
                binding.tvError.text = getString(R.string.there_is_no_orders_return)
            }
        }

    }
}
