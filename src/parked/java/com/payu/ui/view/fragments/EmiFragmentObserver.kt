/*
 * Routes LiveData emissions to an EmiFragment, with the integer observerId fixed at construction
 * choosing which branch of onChanged casts and handles each value. Branches write views and fields
 * on the fragment, call its emiViewModel and paymentViewModel, and read offer state from
 * InternalConfig. Several branches share fragment state: branch 15 rebuilds emiOptionList and
 * drops originalEmiOptionList, branch 23 snapshots, filters and later restores that list, and the
 * option stored by branch 25 feeds the charge calculation in branch 26. Casts are unchecked
 * against the id, so each instance must observe a stream whose value type matches its id.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.gms.common.wrappers.b
import com.payu.base.models.CardOption
import com.payu.base.models.EMIOption
import com.payu.base.models.ImageDetails
import com.payu.base.models.InternalConfig
import com.payu.base.models.PaymentOption
import com.payu.base.models.calculateEmi.CalculateEmiRequest
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.managers.OfferFilterManager
import com.payu.ui.model.utils.ImageViewUtils
import com.payu.ui.model.utils.ViewUtils
import com.payu.ui.model.widgets.RoundedCornerBottomSheet
import com.payu.ui.viewmodel.Event

/**
 * The observerId must match the observed value's type: ids outside 0 to 26 fall to the else
 * branch, which casts the value to CalculateEmiRequest.
 */
class EmiFragmentObserver(val fragment: EmiFragment, val observerId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (observerId) {
            0 -> {
                val message = value as String?
                if ((message?.length ?: 0) > 0) {
                    fragment.messageView?.visibility = View.VISIBLE
                    fragment.messageTextView?.text = message
                }
            }
            1 -> {
                val preferredOfferState = value as Boolean?
                fragment.emiViewModel?.refreshOffers()
            }
            2 -> {
                val string = value as String?
                fragment.emiViewModel?.updatePaymentMode(string)
            }
            // Shows the tenure revisit message whenever this stream emits, whatever the value.
            3 -> ViewUtils.showSnackBar(
                fragment.requireContext().resources.getString(R.string.payu_tenure_revisit_message),
                R.drawable.payu_emi,
                fragment.requireActivity()
            )
            4 -> {
                val showOffersList = value as Boolean
                if (showOffersList) {
                    // The listener returned here is kept on the fragment so the false branch can
                    // pass the same instance to removeViewTreeListener; the blocker's touch
                    // listener is set and cleared in the same pairing.
                    fragment.viewTreeListener = ViewUtils.attachViewTreeListener(fragment.observedView, fragment.overlayView)
                    fragment.overlayView?.visibility = View.VISIBLE
                    fragment.touchBlockerView?.setOnTouchListener(OverlayTouchListener())
                } else {
                    ViewUtils.removeViewTreeListener(fragment.viewTreeListener, fragment.observedView)
                    fragment.overlayView?.visibility = View.GONE
                    fragment.touchBlockerView?.setOnTouchListener(null)
                }
            }
            5 -> {
                val generatePaymentEvent = value as Event<*>
                // Comparing with true means any other result, including null, skips the whole
                // branch.
                if (generatePaymentEvent.getContentIfNotHandled() == true) {
                    val localBroadcastManager = b(fragment.requireContext())
                    // Null when paymentViewModel is null; it is passed on as it is.
                    val emiOfferEventName = fragment.paymentViewModel?.offerEventName
                    localBroadcastManager.a(emiOfferEventName)
                    fragment.emiViewModel?.updateOfferState(true)
                }
            }
            6 -> {
                // Only the second element of the pair is used; it must be an Event or the cast
                // throws.
                val (_, second) = value as Pair<*, *>
                val generatePaymentEvent = second as Event<*>
                if (generatePaymentEvent.getContentIfNotHandled() == true) {
                    if (InternalConfig.selectedOfferInfo != null) {
                        // The offer's own failureReason is preferred, and the generic
                        // not-applicable string is used only when it is null; the offer state is
                        // updated below even when no offer info exists.
                        ViewUtils.showSnackBar(InternalConfig.selectedOfferInfo?.failureReason ?: fragment.requireContext().getString(R.string.payu_offer_not_applicable_on_this), R.drawable.verification, fragment.requireActivity(), R.color.payu_color_FCE9E9)
                    }
                    fragment.emiViewModel?.updateOfferState(true)
                }
            }
            7 -> {
                val hideKeyBoard = value as Boolean
                if (hideKeyBoard) ViewUtils.hideSoftKeyboard(fragment.activity)
            }
            8 -> {
                val storedCardsToBeDisabled = value as Boolean
                if (storedCardsToBeDisabled) fragment.disableLayout?.visibility = View.VISIBLE else fragment.disableLayout?.visibility = View.GONE
            }
            9 -> {
                val enabled = value as Boolean
                fragment.isActionEnabled = enabled
            }
            10 -> {
                val autoOffer = value as Event<*>
                if (autoOffer.getContentIfNotHandled() == true) {
                    // Offer keys come from the selected offer's map; with no selected offer or
                    // map, the list stays empty.
                    val offerList = ArrayList<String>()
                    InternalConfig.selectedOfferInfo?.offerMap?.let { offerMap ->
                            offerMap.keys?.let { offerList.addAll(it) }
                    }
                    // Without a view model the request carries no bank codes.
                    val bankCodes = fragment.emiViewModel?.getBankCodes() ?: emptyList()
                    val amount = SdkUiInitializer.apiLayer?.payUPaymentParams?.amount?.toDoubleOrNull() ?: 0.0
                    val request = CalculateEmiRequest(
                        bankCode = bankCodes,
                        showOffer = false,
                        offerKeyList = offerList,
                        amount = amount
                    )
                    fragment.emiViewModel?.calculateEmi(request)
                }
            }
            11 -> {
                val progressVisibility = value as Event<*>
                // Any result other than true, including null, hides the dialog rather than leaving
                // it as it is.
                if (progressVisibility.getContentIfNotHandled() == true) ViewUtils.showProgressDialog(fragment.context) else ViewUtils.hideProgressDialog()
            }
            12 -> {
                val loaderVisibility = value as Boolean
                if (loaderVisibility) ViewUtils.enableView(fragment.actionButton) else ViewUtils.disableView(fragment.actionButton)
            }
            13 -> {
                val imageDetails = value as ImageDetails?
                ImageViewUtils.setImage(fragment.iconImageView, imageDetails)
            }
            14 -> {
                val offerText = value as String?
                fragment.titleTextView?.text = offerText
            }
            15 -> {
                val paymentOptionList = value as ArrayList<PaymentOption>?
                fragment.emiOptionList = ArrayList<PaymentOption>()
                // Dropping the snapshot on every new list makes branch 23 take a fresh snapshot of
                // this list on its next true emission.
                fragment.originalEmiOptionList = null
                // A null list leaves emiOptionList empty rather than null.
                if (paymentOptionList == null) return
                for (option in paymentOptionList) {
                    // Each element is cast to EMIOption and cloned; an element of another type
                    // throws ClassCastException.
                    fragment.emiOptionList?.add((option as EMIOption).clone() as EMIOption)
                }
            }
            16 -> {
                val height = value as Int
                // Showing the sheet on a finishing or destroyed activity is skipped;
                // requireActivity itself throws if the fragment is not attached.
                if (fragment.requireActivity().isFinishing || fragment.requireActivity().isDestroyed) return
                fragment.bottomSheet = RoundedCornerBottomSheet.newInstance(height)
                fragment.bottomSheet?.show(fragment.requireActivity().supportFragmentManager, fragment.bottomSheet?.tag)
                fragment.bottomSheet?.setListener(fragment)
            }
            17 -> {
                val hide = value as Boolean
                // Only true dismisses; false leaves the sheet open.
                if (hide) fragment.bottomSheet?.dismiss()
            }
            18 -> {
                val hide = value as Boolean
                if (hide) fragment.bottomSheet?.dismiss()
            }
            19 -> {
                val progressVisibility = value as Boolean
                if (progressVisibility) ViewUtils.showProgressDialog(fragment.context) else ViewUtils.hideProgressDialog()
            }
            20 -> {
                val totalAmount = value as String?
                if (totalAmount != null) {
                    fragment.totalAmountLayout?.visibility = View.VISIBLE
                    fragment.totalAmountTextView?.text = totalAmount
                } else {
                    fragment.totalAmountLayout?.visibility = View.GONE
                }
            }
            21 -> {
                val monthlyInstallment = value as String?
                if (monthlyInstallment != null) {
                    fragment.monthlyInstallmentLayout?.visibility = View.VISIBLE
                    fragment.monthlyInstallmentTextView?.text = monthlyInstallment
                } else {
                    fragment.monthlyInstallmentLayout?.visibility = View.GONE
                }
            }
            22 -> {
                val storedBankGuiChange = value as Boolean
                if (storedBankGuiChange) {
                    // Switches the payment mode to "EMI" only on true; false does nothing.
                    fragment.emiViewModel?.updatePaymentMode("EMI")
                }
            }
            23 -> {
                val autoOffer = value as Boolean
                // Filter tenures only when no payment option is selected yet or the selected offer is validated
                if (autoOffer && (!InternalConfig.isPaymentOptionSelected || InternalConfig.selectedOfferInfo?.isValidated == true)) {
                    // The first true emission keeps the unfiltered list; later ones filter from it,
                    // so a false emission can restore it.
                    if (fragment.originalEmiOptionList.isNullOrEmpty()) fragment.originalEmiOptionList = fragment.emiOptionList
                    // Reading from the snapshot means repeated true emissions filter the full
                    // list, not an already filtered one.
                    val offers = fragment.originalEmiOptionList
                    // If paymentViewModel is null the let yields null and emiOptionList becomes
                    // null; if filtering leaves nothing, the change-offer view is hidden and the
                    // unfiltered list is kept.
                    fragment.emiOptionList = fragment.paymentViewModel?.let { paymentViewModel ->
                        val filteredOffers = OfferFilterManager.handleEMITenureOnOfferSelection(offers)
                        if (!filteredOffers.isNullOrEmpty()) {
                            filteredOffers
                        } else {
                            paymentViewModel.showChangeOfferView(false)
                            offers
                        }
                    }
                    // UPDATES OFFER KEY IN OFFER FILTER/LIST
                    fragment.emiOptionList?.let {
                        // Runs only when emiOptionList is non-null; a null offerKey is sent as an
                        // empty string.
                        InternalConfig.userSelectedOfferInfo?.apply {
                            fragment.emiViewModel?.updateSelectedOfferKeys(listOf(offerKey.orEmpty()))
                        }
                    }
                    val offerKeys = ArrayList<String>()
                    InternalConfig.selectedOfferInfo?.offerMap?.keys?.let { offerKeys.addAll(it) }
                    // Returning here keeps the key update below from running a second time.
                    return
                }
                // Reached when autoOffer is false, or when it is true but a payment option is
                // selected and the offer is not validated; in that case keys are updated without
                // filtering.
                if (autoOffer) {
                    // UPDATES OFFER KEY IN OFFER FILTER/LIST
                    fragment.emiOptionList?.let {
                        InternalConfig.userSelectedOfferInfo?.apply {
                            fragment.emiViewModel?.updateSelectedOfferKeys(listOf(offerKey.orEmpty()))
                        }
                    }
                } else {
                    // Restores only if a snapshot exists, giving the view model the same list and
                    // clearing the snapshot so the next true emission takes a new one.
                    if (!fragment.originalEmiOptionList.isNullOrEmpty()) {
                        val previousOffers = fragment.originalEmiOptionList
                        fragment.emiOptionList = previousOffers
                        fragment.originalEmiOptionList = null
                        if (previousOffers != null) {
                            fragment.emiViewModel?.emiOptions = previousOffers
                        }
                    }
                }
            }
            24 -> {
                val eventEmiOfferStat = value as Event<Boolean?>
                val shouldShow = eventEmiOfferStat.getContentIfNotHandled()
                // Null content ends the branch with no change to either view.
                if (shouldShow == null) return
                fragment.paymentViewModel?.showChangeOfferView(shouldShow)
                // Hiding the change-offer view also resets the offer state; showing it leaves the
                // state alone.
                if (!shouldShow) fragment.emiViewModel?.updateOfferState(false)
            }
            25 -> {
                val eMIOption = value as EMIOption?
                fragment.selectedEmiOption = eMIOption
            }
            26 -> {
                // The whole update is skipped when paymentViewModel is null; the charge parts come
                // from the option stored by branch 25.
                val totalCharge = value as Double?
                fragment.paymentViewModel?.let { viewModel ->
                    val gstCharges: Double = when (fragment.selectedEmiOption) {
                        is PaymentOption -> (fragment.selectedEmiOption as? PaymentOption)?.cardBinInfo?.gstFlatValue ?: 0.0
                        else -> 0.0
                    }
                    // gstFlatValue is read through PaymentOption's cardBinInfo, while percentage
                    // and additional charge need a CardOption; with no selected option, or an
                    // option of another type, each falls back to 0.0.
                    val gstPercentage = (fragment.selectedEmiOption as? CardOption)?.gstPercentageValue ?: 0.0
                    val additionalCharge = (fragment.selectedEmiOption as? CardOption)?.additionalCharge ?: 0.0
                    // An EMI offer counts as applied when the selected offer has a non-null total
                    // instant discount or emiOfferInfo is set.
                    viewModel.updateAmountDetails(
                        totalAmount = totalCharge,
                        additionalCharges = additionalCharge,
                        gstCharges = gstCharges,
                        gstPercentage = gstPercentage,
                        isEMIOfferApplied = InternalConfig.selectedOfferInfo?.totalInstantDiscount != null || InternalConfig.emiOfferInfo != null,
                    )
                }
            }
            else -> {
                // Any unlisted id lands here; a null value is passed on, and a non-null value of
                // another type throws ClassCastException.
                val calculateEmiRequest = value as CalculateEmiRequest?
                fragment.emiViewModel?.calculateEmi(calculateEmiRequest)
            }
        }
    }
}
