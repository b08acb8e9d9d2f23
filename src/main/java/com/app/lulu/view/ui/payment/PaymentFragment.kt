/*
 * Runs checkout for the current cart. The activity-scoped MainViewModel owns the cart. Each
 * successful apply or remove step calls reload, which loads the cart again, and the cart observer
 * then redraws the amounts and caches the cart. PaymentViewModel runs each step. The private done
 * helper observes each step's result: success starts the next action, and an error shows a
 * snackbar. The cached cart supplies the transaction to remove, plus the code and guid used when
 * paying.
 */
package com.app.lulu.view.ui.payment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import base.BaseFragment
import com.app.lulu.base.BaseResult
import com.app.lulu.data.remote.responses.cart.CartApi.CartApiResponse
import com.app.lulu.data.remote.responses.happiness.HappinessBalanceResponse
import com.app.lulu.data.remote.responses.payment.PaymentProvidersResponse
import com.app.lulu.injection.NetworkModule
import com.app.lulu.utils.doOnApiSuccess
import com.app.lulu.utils.formatCurrency
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainViewModel
import com.google.android.material.button.MaterialButton
import com.lulu.`in`.R
import databinding.FragmentPaymentBinding
import navigation.NavAction

/**
 * The payment screen: gift, meal and food cards and loyalty points pay part of the cart, and a
 * payment provider's page, in the web view, takes the rest (or the points take it all).
 */
class PaymentFragment : BaseFragment(R.layout.fragment_payment) {
    private val binding by viewBinding<FragmentPaymentBinding>()
    private val viewModel: PaymentViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * The last cart the observer delivered. It is null until the first load succeeds, and the
     * remove buttons and both pay paths read it.
     */
    private var cart: CartApiResponse? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any result under this key shows the failure message. The bundle's contents are ignored.
        setFragmentResultListener("isTransactionError") { _, _ -> binding.root.showInfoSnackbar(getString(R.string.payment_failed)) }
        // Every cart load arrives here and show draws it, including each reload after a payment
        // step.
        mainViewModel.resetCartResult().observe(viewLifecycleOwner) { result -> result.doOnApiSuccess { show(it) } }
        mainViewModel.loadCart()
        // The success data must be a HappinessBalanceResponse, or the cast throws. A null balance
        // shows as 0.0.
        viewModel.happinessBalance().done { binding.txtPointsBalance.text = getString(R.string.points_balance, (it as HappinessBalanceResponse).balance ?: 0.0) }
        // Adds one button per provider name in entry, and a null entry adds none. Each button
        // passes its name to pay.
        viewModel.paymentProviders().done { providers ->
            (providers as PaymentProvidersResponse).entry.orEmpty().forEach { provider ->
                binding.layoutProviders.addView(MaterialButton(requireContext()).apply {
                    text = getString(R.string.pay_with, provider)
                    setOnClickAction { pay(provider) }
                })
            }
        }
        binding.layoutGiftCard.apply {
            txtCardTitle.setText(R.string.gift_card)
            btnApplyCard.setOnClickAction {
                val number = etCardNumber.text.toString()
                val pin = etCardPin.text.toString()
                // Apply runs only after validation succeeds, and the cart reloads only after apply
                // succeeds. A failure at either step ends the chain with a snackbar.
                viewModel.validateGiftCard(number, pin).done { viewModel.applyGiftCard(number, pin, null).done(::reload) }
            }
            // Removes the most recently applied gift card transaction. With no cart or no
            // transactions, null is passed.
            btnRemoveCard.setOnClickAction { viewModel.removeGiftCard(cart?.giftCardTransactions?.lastOrNull()).done(::reload) }
        }
        binding.layoutMealCard.apply {
            txtCardTitle.setText(R.string.meal_card)
            btnApplyCard.setOnClickAction {
                val number = etCardNumber.text.toString()
                val pin = etCardPin.text.toString()
                viewModel.validateMealCard(number, pin).done { viewModel.applyMealCard(number, pin, null).done(::reload) }
            }
            btnRemoveCard.setOnClickAction { viewModel.removeMealCard(cart?.luluMealCardTransactions?.lastOrNull()).done(::reload) }
        }
        binding.layoutFoodCard.apply {
            txtCardTitle.setText(R.string.food_card)
            etCardPin.visibility = View.GONE
            btnApplyCard.setOnClickAction { viewModel.redeemFoodCard(etCardNumber.text.toString()).done(::reload) }
            btnRemoveCard.setOnClickAction { viewModel.removeFoodCard().done(::reload) }
        }
        binding.btnApplyPoints.setOnClickAction { viewModel.applyHappinessPoints(binding.etPoints.text.toString()).done(::reload) }
        binding.btnRemovePoints.setOnClickAction { viewModel.removeHappinessPoints().done(::reload) }
        binding.btnPayWithPoints.setOnClickAction {
            // The cart code is saved before the call, as pay also does. Navigation to confirmation
            // happens only on success.
            viewModel.saveOrderId(cart?.code)
            viewModel.fullPaymentForHappiness().done { navigateIfCurrent(NavAction(R.id.actionPaymentConfirmation)) }
        }
    }

    /** Acts on a call's success; its failure is shown. */
    private fun LiveData<BaseResult<Any>>.done(action: (Any?) -> Unit) = observe(viewLifecycleOwner) {
        // Each call adds an observer tied to the view lifecycle. Statuses other than success and
        // error are ignored.
        when (it.status) {
            BaseResult.Status.SUCCESS -> action(it.data)
            BaseResult.Status.ERROR -> binding.root.showInfoSnackbar(it.message ?: getString(R.string.payment_step_failed))
            else -> Unit
        }
    }

    /**
     * The step's result is ignored, and the cart observer redraws everything from the newly loaded
     * cart.
     */
    private fun reload(result: Any?) = mainViewModel.loadCart()

    private fun show(cart: CartApiResponse?) {
        this.cart = cart
        binding.txtAmountDue.text = getString(R.string.amount_to_pay, cart?.amountToBePaid.formatCurrency())
        binding.layoutGiftCard.txtAppliedCards.paid(cart?.giftCardTransactions?.map { it.cardNumber to it.amount })
        binding.layoutMealCard.txtAppliedCards.paid(cart?.luluMealCardTransactions?.map { it.cardNumber to it.amount })
        // Food card payments carry no card number, so only the paid sum shows, and only when it is
        // above zero. Otherwise the list is empty and the text is blank.
        binding.layoutFoodCard.txtAppliedCards.paid(listOfNotNull(cart?.sodexoPaidAmount?.takeIf { it > 0 }?.let { null to it }))
        // Shows points with their rupee value only when points are above zero. Otherwise the text
        // is set to null.
        binding.txtPointsApplied.text = cart?.happinessPoints?.takeIf { it > 0 }?.let { getString(R.string.points_applied, it, cart.happinessRupees.formatCurrency()) }
    }

    private fun TextView.paid(cards: List<Pair<String?, Double?>>?) {
        // Writes one line per card, either "number: amount" or the amount alone when the number is
        // null. Example: ("A1", 50.0) and (null, 20.0) give "A1: " plus the formatted 50.0, then
        // the formatted 20.0. A null list clears the text.
        text = cards?.joinToString("\n") { (number, amount) -> listOfNotNull(number, amount.formatCurrency()).joinToString(": ") }
    }

    /** The provider's page for this cart, in the web view; the order will take the cart's code. */
    private fun pay(provider: String) {
        // Only the three mapped provider names open a page. Any other name returns without
        // navigating.
        val gateway = mapOf("PayU" to "payubiz", "PineLabs" to "pinelabs", "RazorPay" to "razorpay")[provider] ?: return
        // For a gateway key g, the URL is the base URL followed by checkout/gmobile?cartId= and
        // the cart guid.
        val url = "${NetworkModule.provideBaseUrl(requireContext())}checkout/${gateway}mobile?cartId=${cart?.guid}"
        viewModel.saveOrderId(cart?.code)
        navigateIfCurrent(NavAction(R.id.actionPaymentWebView, bundleOf("initialUrl" to url, "paymentUrl" to url)))
    }
}
