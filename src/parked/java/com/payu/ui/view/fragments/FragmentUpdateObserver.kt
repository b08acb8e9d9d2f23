/*
 * Routes updates from many LiveData streams into a net banking fragment's list adapter, view
 * models and global config. Each FragmentUpdateObserver instance is built with an integer
 * observerType that fixes which branch of onChanged runs, so one instance serves exactly one
 * stream and must be registered with a LiveData whose values match that branch's cast. Most
 * branches read or change the fragment's offers list and adapter sections, usually removing an
 * existing section of a kind before adding a fresh one. Several branches read shared
 * InternalConfig state (selected offers, no-cost EMI and offer bank lists, account info) and some
 * write back to it through the view models.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.base.models.EMIOption
import com.payu.base.models.InternalConfig
import com.payu.base.models.OfferInfo
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentType
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.models.AdapterViewSections
import com.payu.ui.model.utils.Utils
import com.payu.ui.model.utils.ViewUtils
import com.payu.ui.viewmodel.Event
import com.payu.ui.viewmodel.PaymentViewModel

/**
 * The fragment is held for the observer's lifetime and branches call requireContext and
 * requireActivity, so updates must arrive only while the fragment is attached or those calls
 * throw.
 */
class FragmentUpdateObserver(private val fragment: NetBankingFragment, private val observerType: Int) :
    Observer<Any> {

    /**
     * This method is called when the LiveData object's data changes.
     * It handles different types of observer updates based on the observerType.
     *
     * @param data The data that has changed.
     */
    override fun onChanged(data: Any?) {
        // Each branch casts data to its own expected type; pairing an observerType with a stream
        // of another type throws ClassCastException, and non-null casts such as data as Boolean
        // also throw on a null value.
        when (observerType) {
            0 -> {
                // A null Boolean from the event makes the branch do nothing.
                val contentIfNotHandled = (data as Event<*>).getContentIfNotHandled() as Boolean?
                if (contentIfNotHandled != null) {
                    // Hiding the change-offer view while the user has picked an offer instead
                    // clears that offer and still shows the view, so false with a selection
                    // behaves like true after a reset.
                    if (!contentIfNotHandled && InternalConfig.userSelectedOfferInfo != null) {
                        if (fragment.paymentViewModel != null) {
                            // The reset is a static call but runs only when the fragment has a
                            // payment view model, so without one the selection stays while the
                            // view is still shown.
                            PaymentViewModel.resetSelectedOffer()
                        }
                        fragment.paymentViewModel?.showChangeOfferView(true)
                    } else {
                        fragment.paymentViewModel?.showChangeOfferView(contentIfNotHandled)
                    }
                }
                return
            }
            1 -> {
                // Both conditions are required: a true event alone does nothing until a payment
                // option is selected in InternalConfig.
                if ((data as Event<*>).getContentIfNotHandled() == true && InternalConfig.isPaymentOptionSelected) {
                    fragment.validateOfferResultListener?.onValidateOfferResponse(true)
                    com.google.android.gms.common.wrappers.b(fragment.requireContext())
                        .a(fragment.paymentViewModel?.offerData)
                }
                return
            }
            2 -> {
                if (data as Boolean) {
                    fragment.removeOffers()
                }
                return
            }
            3 -> {
                val allBanksText = data as String?
                allBanksText?.let {
                    fragment.adapter.setAllBanksText(it)
                }
                return
            }
            4 -> {
                val pair = data as Pair<*, *>
                // The first element is an Event and the second an optional message; nothing shows
                // unless the event yields true.
                if ((pair.first as Event<*>).getContentIfNotHandled() == true) {
                    // The selected offer's failure reason takes precedence over the message from the pair
                    if (InternalConfig.selectedOfferInfo != null) {
                        // A selected offer with no failureReason falls back to the generic
                        // not-applicable string resource.
                        ViewUtils.showSnackBar(
                            InternalConfig.selectedOfferInfo?.failureReason
                                ?: fragment.requireContext().getString(R.string.payu_offer_not_applicable_on_this),
                            R.drawable.verification, fragment.requireActivity(), R.color.payu_color_FCE9E9)
                    } else {
                        // With no selected offer, a null message shows no snackbar.
                        val message = pair.second as String?
                        message?.let {
                            ViewUtils.showSnackBar(it, R.drawable.verification, fragment.requireActivity(),
                                R.color.payu_color_FCE9E9)
                        }
                    }
                }
                return
            }
            5 -> {
                if (data as Boolean) {
                    // Unlike the next branch, this one reads the raw Boolean, so the same value
                    // delivered again re-shows or re-hides the dialog.
                    ViewUtils.showProgressDialog(fragment.context)
                } else {
                    ViewUtils.hideProgressDialog()
                }
                return
            }
            6 -> {
                // A null result from the event also takes the else branch, so a repeated delivery
                // hides the dialog.
                if ((data as Event<*>).getContentIfNotHandled() == true) {
                    ViewUtils.showProgressDialog(fragment.context)
                } else {
                    ViewUtils.hideProgressDialog()
                }
                return
            }
            7 -> {
                if (data as Boolean) {
                    // Only EMI payment types react; any other type ignores a true value.
                    val type = fragment.paymentType
                    if (type == PaymentType.EMI) {
                        val viewModel = fragment.paymentOptionsViewModel
                        if (viewModel != null && type == PaymentType.EMI) {
                            val emiList = viewModel.emiOptionList
                            if (emiList != null) {
                                // Mark EMI options as no-cost or offer-available by their bank code
                                for (option in emiList) {
                                    // Options with no sublist are skipped; each bank entry either
                                    // has tenure entries carrying the bank code or carries it
                                    // itself.
                                    val bankOptions = option.optionList ?: continue
                                    for (bankOption in bankOptions) {
                                        if (!bankOption.optionList.isNullOrEmpty()) {
                                            val tenureOptions = bankOption.optionList ?: continue
                                            for (tenureOption in tenureOptions) {
                                                // The unchecked cast does not verify the map's
                                                // contents; a missing key gives a null code, which
                                                // matches only if the config sets contain null.
                                                val bankCode =
                                                    (tenureOption.otherParams as HashMap<String, String>)["bankCode"]
                                                // For example, if noCostEmi holds code ABC and one
                                                // tenure of a bank carries ABC, the top option, that
                                                // bank and that tenure all become no-cost, while the
                                                // offer flag below goes only on the option and the
                                                // bank.
                                                if (InternalConfig.noCostEmi?.contains(bankCode) == true) {
                                                    (option as EMIOption).isNoCostEmi = true
                                                    (bankOption as EMIOption).isNoCostEmi = true
                                                    (tenureOption as EMIOption).isNoCostEmi = true
                                                }
                                                if (InternalConfig.offerBankListEmi?.contains(bankCode) != true) {
                                                    continue
                                                }
                                                (option as EMIOption).isOfferAvailable = true
                                                (bankOption as EMIOption).isOfferAvailable = true
                                            }
                                            // Skips the bank-level code lookup so banks with
                                            // tenures are judged only by their tenures' codes.
                                            continue
                                        }
                                        val bankCode = (bankOption.otherParams as HashMap<String, String>)["bankCode"]
                                        if (InternalConfig.noCostEmi?.contains(bankCode) == true) {
                                            (option as EMIOption).isNoCostEmi = true
                                            (bankOption as EMIOption).isNoCostEmi = true
                                        }
                                        if (InternalConfig.offerBankListEmi?.contains(bankCode) != true) {
                                            continue
                                        }
                                        (option as EMIOption).isOfferAvailable = true
                                        (bankOption as EMIOption).isOfferAvailable = true
                                    }
                                }
                                // The same list is assigned back after its items were changed in
                                // place.
                                viewModel.emiOptionList = emiList
                            }
                            // The refresh runs even when the EMI list is null.
                            viewModel.refreshPaymentOptions(type)
                        }
                        // The adapter is redrawn for EMI even when the options view model is
                        // missing.
                        fragment.adapter.notifyDataSetChanged()
                    }
                }
                return
            }
            8 -> {
                if (data as Boolean) {
                    // Falls back to an empty list when there is no payment view model, so the TPV
                    // section is still set.
                    val accounts = fragment.paymentViewModel?.getTpvAccountList() ?: ArrayList()
                    val view = AdapterViewSections.TpvAccountView(accounts)
                    // Both flags get the same value, true only for UPI.
                    fragment.adapter.setTpvAccountInfoView(view, fragment.paymentType == PaymentType.UPI,
                        fragment.paymentType == PaymentType.UPI)
                }
                return
            }
            9 -> {
                val allBanksIcon = data as Int?
                fragment.adapter.setAllBanksIcon(allBanksIcon)
                return
            }
            10 -> {
                if (data as Boolean) {
                    val offers = fragment.offers
                    // Only the first AddNewCard section is removed before the UPI collect view is
                    // handed to the adapter; the new view is not added to the fragment's offers
                    // list.
                    val checkout = offers.firstOrNull { it is AdapterViewSections.AddNewCard }
                    if (checkout != null) {
                        fragment.adapter.removeSections(checkout)
                    }
                    val title = fragment.context?.getString(R.string.payu_pay_by_upi_id)
                    val subTitleString = fragment.context?.getString(R.string.payu_or_phone_number)
                    var view = AdapterViewSections.AddNewCard(title, subTitleString, true, true,
                        R.drawable.payu_add_icon, R.drawable.payu_upi, true, false, false)
                    fragment.adapter.setUpiCollectView(view)
                }
                return
            }
            11 -> {
                val showTezOmni = data as Boolean?
                fragment.adapter.setShowTezOmniView(showTezOmni)
                return
            }
            12 -> {
                val showOfferView = data as Boolean?
                fragment.adapter.setShowOfferViewInUPICollect(showOfferView)
                return
            }
            // Show or remove the currency selection card
            13 -> {
                // True replaces any AddNewCard section with the currency card; false only removes
                // the first AddNewCard section.
                val shouldIncludeCharges = data as Boolean
                val offers = fragment.offers
                if (shouldIncludeCharges) {
                    val amountInString = SdkUiInitializer.apiLayer?.payUPaymentParams?.amount
                    var amount = amountInString?.toDoubleOrNull()
                    // For example, an amount string of "100.00" and additionalCharges of 5.0 give
                    // 105.0, formatted into the subtitle; an amount that fails to parse gives
                    // null, which is passed to formatAmount.
                    val finalAmount = amount?.plus(fragment.additionalCharges)
                    val checkout = offers.firstOrNull { it is AdapterViewSections.AddNewCard }
                    if (checkout != null) {
                        fragment.adapter.removeSections(checkout)
                    }
                    val title = fragment.context?.getString(R.string.payu_choose_currency_to_pay)
                    val subTitleString = fragment.context?.getString(R.string.payu_equivalent_to_amount,
                        Utils.formatAmount(finalAmount?.toString()))
                    var view = AdapterViewSections.AddNewCard(title, subTitleString, true, false, null,
                        R.drawable.payu_all_currencies, true, true, false)
                    // The card is tracked in offers as well as the adapter so later branches can
                    // find and remove it.
                    offers.add(view)
                    fragment.adapter.addSection(view)
                } else {
                    val checkout = offers.firstOrNull { it is AdapterViewSections.AddNewCard }
                    if (checkout != null) {
                        fragment.adapter.removeSections(checkout)
                    }
                }
                return
            }
            14 -> {
                var bankListData = data as ArrayList<PaymentOption>?
                if (!bankListData.isNullOrEmpty() && !InternalConfig.userAccountInfoList.isNullOrEmpty()) {
                    fragment.adapter.setBankListData(bankListData)
                } else {
                    if (!bankListData.isNullOrEmpty()) {
                        // Only net banking builds a top-banks list; other types keep it empty.
                        val topBanksList =
                            if (fragment.paymentType == PaymentType.NB) Utils.getTopBankList() else ArrayList()
                        var topBanks: AdapterViewSections.TopBanks? = null
                        if (fragment.paymentType == PaymentType.NB) {
                            // For net banking the incoming list is only checked for emptiness,
                            // then replaced by the other-banks list; for UPI it is replaced by the
                            // intent list, and other types use it unchanged.
                            bankListData = Utils.getOtherBanksList()
                            val type = fragment.paymentType
                            // A top-banks section is built only when the top list is non-empty and
                            // the payment type is known.
                            if (topBanksList.isEmpty().not() && type != null) {
                                topBanks = AdapterViewSections.TopBanks(type, topBanksList, fragment.topBanksData,
                                    fragment.childFragmentManager, fragment, fragment)
                            }
                        }
                        if (fragment.paymentType == PaymentType.UPI) {
                            bankListData = Utils.getUpiIntentList()
                        }
                        // The Elvis operator binds tighter than ||, so each flag defaults to false
                        // on its own before they are combined.
                        val isHideBannerDisplayed =
                            fragment.paymentOptionsViewModel?.isHideBannerDisplayed?.value ?: false ||
                                fragment.paymentOptionsViewModel?.isBannerDisplayed?.value ?: false
                        // The check uses the replaced list, so a UPI screen with a banner and no
                        // intent apps falls through to adding a new card.
                        if (isHideBannerDisplayed && fragment.paymentType == PaymentType.UPI
                            && bankListData.isNullOrEmpty()
                        ) {
                            fragment.addNewCard()
                            // Returning here also skips adding the top-banks section.
                            return
                        }
                        // Net banking with neither top banks nor other banks, or any type whose
                        // list became empty, raises the alert and sets the view model flags.
                        if (topBanksList.isEmpty() && bankListData.isNullOrEmpty()) {
                            fragment.paymentOptionsViewModel?.showAlert()
                            fragment.paymentOptionsViewModel?.updateFlags(true)
                        } else {
                            fragment.adapter.setBankListData(bankListData)
                        }
                        // The top-banks section is added even when the alert path above was taken,
                        // as long as it was built.
                        if (topBanks != null) {
                            fragment.offers.add(topBanks)
                            fragment.adapter.updateTopBanks(topBanks)
                        }
                    } else {
                        // An empty or null incoming list always raises the alert.
                        fragment.paymentOptionsViewModel?.showAlert()
                        fragment.paymentOptionsViewModel?.updateFlags(true)
                    }
                }
                return
            }
            15 -> {
                // A null list leaves the adapter's offer data unchanged.
                var offerListData = data as ArrayList<OfferInfo>?
                offerListData?.let {
                    fragment.adapter.setOfferListData(it)
                }
                return
            }
            16 -> {
                var skuOfferList = data as ArrayList<OfferInfo>?
                skuOfferList?.let {
                    fragment.adapter.setSkuOfferListData(it)
                }
                return
            }
            17 -> {
                // False is ignored; only true resets the bank selection.
                val resetSelection = data as Boolean
                if (resetSelection) {
                    fragment.adapter.setResetBankSelection()
                }
                return
            }
            18 -> {
                val hideStatus = data as Boolean?
                fragment.adapter.setHideSearchView(hideStatus)
                return
            }
            19 -> {
                val show = data as Boolean
                val offers = fragment.offers
                // The old search section is always removed first; a new one is added only when the
                // value is false.
                val checkout = offers.firstOrNull { it is AdapterViewSections.SearchSection }
                if (checkout != null) {
                    fragment.adapter.removeSections(checkout)
                }
                if (show.not()) {
                    var view = AdapterViewSections.SearchSection()
                    offers.add(view)
                    fragment.adapter.addSection(view)
                }
            }
            20 -> {
                val summary = data as String?
                if (!summary.isNullOrEmpty()) {
                    val offers = fragment.offers
                    val checkout = offers.firstOrNull { it is AdapterViewSections.Summary }
                    if (checkout != null) {
                        fragment.adapter.removeSections(checkout)
                    }
                    var view = AdapterViewSections.Summary(summary)
                    offers.add(view)
                    fragment.adapter.addSection(view)
                }
            }
            21 -> {
                val show = data as Boolean
                // No existing OTM section is removed, so each true value adds another one.
                if (show) {
                    var view = AdapterViewSections.OTMMessageView(
                        fragment.getString(R.string.payu_setup_otm),
                        fragment.getString(R.string.payu_setup_otm_message))
                    fragment.offers.add(view)
                    fragment.adapter.addSection(view)
                }
            }
            22 -> {
                val updateView = data as Boolean?
                val offers = fragment.offers
                // Any existing offer section is removed whatever the value, including null.
                val checkout = offers.firstOrNull { it is AdapterViewSections.Offer }
                if (checkout != null) {
                    fragment.adapter.removeSections(checkout)
                }
                // The offer section is re-added only when asked to and the fragment has no offers
                // of its own.
                if (updateView == true && (fragment.offerList == null || fragment.offerList?.isNullOrEmpty() == true)) {
                    var view = AdapterViewSections.Offer()
                    offers.add(view)
                    fragment.adapter.addSection(view)
                }
            }
            23 -> {
                // For EMI the data is not read and the adapter listener is always requested.
                if (fragment.paymentType == PaymentType.EMI) {
                    fragment.paymentType?.let { type ->
                        fragment.paymentOptionsViewModel?.getEMIAccountAdapterListener(type)
                    }
                } else {
                    val updateStatus = data as Boolean
                    if (updateStatus) {
                        fragment.paymentType?.let { type ->
                            if (InternalConfig.selectedOfferInfo != null &&
                                InternalConfig.selectedOfferInfo?.isAutoApply?.not() == true) {
                                fragment.adapter.setClearBankAdapter()
                                fragment.adapter.setOfferUpdated(true)
                            }
                            fragment.paymentOptionsViewModel?.getEMIAccountAdapterListener(type)
                        }
                    }
                }
            }
            else -> {
                // Every observerType outside 0 to 23, including negative values, lands here and
                // passes a nullable Boolean to the top-banks toggle.
                val toggleTheBankList = data as Boolean?
                fragment.adapter.setDisplayTopBanks(toggleTheBankList)
            }
        }
    }
}
