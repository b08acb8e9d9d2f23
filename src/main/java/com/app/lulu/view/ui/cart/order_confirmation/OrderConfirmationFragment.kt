/*
 * Shows the confirmation screen after an order is placed. It puts the order id text prepared by
 * the ViewModel into its view and sends the continue-shopping button to the home destination.
 */
package com.app.lulu.view.ui.cart.order_confirmation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import base.BaseFragment
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.viewBinding
import com.lulu.`in`.R
import databinding.FragmentOrderConfirmationBinding
import navigation.NavAction

/** The placed order's confirmation: its id; the ViewModel reports the purchase. */
class OrderConfirmationFragment : BaseFragment(R.layout.fragment_order_confirmation) {
    private val binding by viewBinding<FragmentOrderConfirmationBinding>()
    private val viewModel: OrderConfirmationViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text comes ready-made from the ViewModel and is set once per view creation, not
        // observed.
        binding.txtOrderId.text = viewModel.orderIdText
        // Leaves through navigateIfCurrent with the actionConfirmationHome action rather than a
        // plain back press.
        binding.btnContinueShopping.setOnClickAction { navigateIfCurrent(NavAction(R.id.actionConfirmationHome)) }
    }
}
