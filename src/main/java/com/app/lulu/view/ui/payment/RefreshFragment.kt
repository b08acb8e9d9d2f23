/*
 * Shows a refresh screen for a payment's order. It binds the layout to RefreshViewModel and loads
 * the order details as soon as the view exists. The refresh button loads them again, and the back
 * arrow leaves the screen.
 */
package com.app.lulu.view.ui.payment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import databinding.FragmentRefreshBinding
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.viewBinding
import com.lulu.`in`.R
import base.BaseFragment
import q6.ResultObserver

class RefreshFragment : BaseFragment(R.layout.fragment_refresh) {
    private val binding by viewBinding<FragmentRefreshBinding>()

    private val viewModel: RefreshViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The view lifecycle owner lets bound LiveData such as orderId update the layout only
            // while this view exists.
            lifecycleOwner = viewLifecycleOwner
            vm = viewModel
        }

        // The state flow is observed as LiveData tied to the view lifecycle, so updates stop when
        // the view is destroyed.
        viewModel.resultState.asLiveData()
            .observe(viewLifecycleOwner, ResultObserver(this, 7))

        // This runs on every view creation, so coming back to this screen fetches the order again.
        viewModel.getOrderDetails(viewModel.orderId.value.toString())
        binding.refreshButton.setOnClickAction {
            viewModel.getOrderDetails(viewModel.orderId.value.toString())
        }

        binding.imgBackArrow.setOnClickAction {
            findNavController().navigateUp()
        }
    }
}
