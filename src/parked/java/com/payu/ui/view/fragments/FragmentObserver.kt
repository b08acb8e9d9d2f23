/*
 * Applies LiveData updates to the saved-cards screen, with the constructor's branch number fixing
 * which kind of update each instance handles. Each branch casts the untyped value to the type it
 * expects (Boolean, String, card list, Event or Pair), so a value of another type, or a null where
 * a Boolean is expected, throws. Most branches only change the visibility or text of the
 * fragment's views. A few write back into the view models: they refresh saved cards, set
 * savedCardsLoaded, or push a FragmentModel into loadFragment. Branch 21 stores a measured list
 * height on the fragment, and branches 1 and 17 pass the stored height to refreshSavedCards.
 */
package com.payu.ui.view.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.payu.base.models.ErrorResponse
import com.payu.base.models.InternalConfig
import com.payu.base.models.OfferInfo
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentType
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.models.FragmentModel
import com.payu.ui.model.utils.Utils
import com.payu.ui.model.utils.ViewUtils
import com.payu.ui.viewmodel.Event

/**
 * Observer for the saved cards screen; [branch] selects which LiveData update it handles.
 */
class FragmentObserver(val fragment: SavedCardsFragment, val branch : Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(branch){
            0 -> {
                // True shows the loader and false hides it.
                if (value as Boolean) {
                    fragment.mLoaderView?.visibility = View.VISIBLE
                } else {
                    fragment.mLoaderView?.visibility = View.GONE
                }
            }

            1 -> {
                // Only a false value triggers a reload, which uses the fragment's stored height
                // and origin; true is ignored.
                if (!(value as Boolean)!!) {
                    fragment.savedCardsViewModel?.refreshSavedCards(
                        fragment.savedCardHeight,
                        fragment.initiatedFrom
                    )
                }
            }

            2 -> {
                fragment.cardsToggleView?.setText(value as String?)
            }

            3 -> {
                fragment.mSubTitleView?.setText(value as String?)
            }

            // The new list is applied only when a context exists and the fragment's origin is the
            // one matching string; for any other origin this update changes nothing here.
            4 -> {
                val mUpdatedSavedCardList =
                    value as ArrayList<PaymentMode>?
                if (fragment.context != null && fragment.initiatedFrom == "Sodexo") {
                    fragment.savedCardsAdapter?.setSavedCardsList(mUpdatedSavedCardList)
                    fragment.savedCardsAdapter?.notifyDataSetChanged()
                }
            }

            5 -> {
                if (value as Boolean) {
                    fragment.offerContainer?.visibility = View.VISIBLE
                    // Offer keys go into a HashSet and null keys are dropped, so entries that
                    // share an offerKey count once. For example, three entries keyed A, A and B
                    // give a size of 2, which selects the plural "applied" text.
                    val selectedOffers = InternalConfig.selectedOfferInfo?.offerMap?.values?.mapNotNullTo(HashSet()) { it.offerKey }
                    val size = selectedOffers?.size ?: 0

                    when {
                        size > 1 -> {
                            fragment.offerAppliedText?.text =
                                fragment.requireContext().getString(
                                    R.string.payu_offer_applied_text,
                                    size.toString()
                                )
                            fragment.offerDetailView?.visibility = View.GONE
                        }
                        size == 1 -> {
                            // A size of 1 can still come from several map entries that share one
                            // key; the first map key is then used for both the title and the
                            // description, and an entry that is not an OfferInfo leaves both texts
                            // null.
                            val firstSelectedOffer = InternalConfig.selectedOfferInfo?.offerMap?.keys?.first()
                            fragment.offerAppliedText?.let {
                                it.text = (InternalConfig.selectedOfferInfo?.offerMap?.get(firstSelectedOffer) as? OfferInfo)?.title
                            }
                            fragment.offerDetailView?.visibility = View.VISIBLE
                            fragment.offerDetailView?.let { textView ->
                                textView.text =
                                    (InternalConfig.selectedOfferInfo?.offerMap?.get(firstSelectedOffer) as? OfferInfo)?.description
                            }
                        }
                        else -> {
                            // A size of 0 (no selected offer info, or no non-null keys) hides the
                            // container that was made visible just above.
                            fragment.offerContainer?.visibility = View.GONE
                        }
                    }

                    // The SKU view follows isSkuOffer whatever the offer count, even after the
                    // container has been hidden for a size of 0.
                    if (InternalConfig.selectedOfferInfo?.isSkuOffer == true) {
                        fragment.skuOfferView?.visibility = View.VISIBLE
                    } else {
                        fragment.skuOfferView?.visibility = View.GONE
                    }
                } else {
                    fragment.offerContainer?.visibility = View.GONE
                }
            }

            6 -> {
                if (value as Boolean) {
                    fragment.offerGroup?.visibility = View.VISIBLE
                } else {
                    fragment.offerGroup?.visibility = View.GONE
                }
            }

            7 -> {
                val showOffers = value as Event<Boolean?>
                // Null content becomes false, so the change-offer view is hidden.
                fragment.viewModel?.showChangeOfferView(
                    showOffers.contentIfNotHandled ?: false
                )
            }

            8 -> {
                val partialOfferApplied = value as Pair<PaymentType?, Event<Boolean?>>
                // A snackbar appears only when the event content is true and a user-selected offer
                // exists. It shows failureReason from selectedOfferInfo and falls back to the
                // generic "not applicable" string.
                if (partialOfferApplied.second.contentIfNotHandled == true) {
                    if (InternalConfig.userSelectedOfferInfo != null) {
                        ViewUtils.showSnackBar(
                            InternalConfig.selectedOfferInfo?.failureReason ?: (fragment.requireContext()
                                .getString(R.string.payu_offer_not_applicable_on_this)),
                            R.drawable.verification,
                            fragment.requireActivity(),
                            R.color.payu_color_FCE9E9
                        )
                    }
                }
            }

            9 -> {
                if (value as Boolean) {
                    fragment.payButtonView?.visibility = View.VISIBLE
                    // When the pay button is shown, its text color is set from the configured
                    // primaryColor, with the default primary color resource passed alongside it.
                    ViewUtils.updateTextColor(
                        fragment.requireContext(), fragment.payButtonView, SdkUiInitializer.apiLayer?.config?.primaryColor,
                        R.color.one_payu_colorPrimary
                    )
                } else {
                    fragment.payButtonView?.visibility = View.GONE
                }
            }

            10 -> {
                val hideMessageView = value as Boolean
                // The message view and the pay button are set to opposite states: true hides the
                // message and shows the button, false does the reverse. Branch 9 also sets the
                // button's visibility, so whichever update comes last decides it.
                fragment.messageView?.visibility =
                    if (hideMessageView) View.GONE else View.VISIBLE
                fragment.payButtonView?.visibility =
                    if (hideMessageView) View.VISIBLE else View.GONE
            }

            11 -> {
                // Entering edit mode swaps the adapter to editModeSavedCards and shows delete
                // icons; leaving it restores allSavedCards without icons. notifyDataSetChanged is
                // called because the whole list is replaced.
                if (value as Boolean) {
                    fragment.savedCardsAdapter?.setSavedCardsList(
                        fragment.savedCardsViewModel?.editModeSavedCards
                    )
                    fragment.savedCardsAdapter?.setShowDeleteIcon(true)
                    fragment.savedCardsAdapter?.notifyDataSetChanged()
                } else {
                    fragment.savedCardsAdapter?.setSavedCardsList(
                        fragment.savedCardsViewModel?.allSavedCards
                    )
                    fragment.savedCardsAdapter?.setShowDeleteIcon(false)
                    fragment.savedCardsAdapter?.notifyDataSetChanged()
                }
            }

            12 -> {
                val savedCards = value as ArrayList<PaymentMode>?
                if (fragment.viewModel != null && fragment.context != null) {
                    fragment.savedCardsAdapter?.setSavedCardsList(savedCards)
                    fragment.savedCardsAdapter?.notifyDataSetChanged()
                }
            }

            13 -> {
                val isCardAvailable = value as Boolean
                // In saved-option mode the value is ignored and savedCardsLoaded is always set to
                // true. Otherwise a true value also replaces the current screen with an add-card
                // fragment, which is kept off the back stack and tagged "ReplacedFragment"; a
                // false value does nothing.
                if (fragment.isSavedOptionMode) {
                    fragment.viewModel?.savedCardsLoaded?.value = true
                    fragment.viewModel?.savedCardsLoaded?.value = true
                } else {
                    if (isCardAvailable) {
                        fragment.viewModel?.savedCardsLoaded?.value = true
                        fragment.viewModel?.loadFragment?.let {
                            val fragmentModel = FragmentModel()
                            fragmentModel.fragment = AddCardFragment().apply {
                                arguments = Bundle().apply {
                                    putSerializable("initiated_from", fragment.initiatedFrom)
                                }
                            }
                            fragmentModel.isAddToBackStack = false
                            fragmentModel.tag = "ReplacedFragment"
                            it.value = fragmentModel
                        }
                    }
                }
            }

            14 -> {
                val errorMessage = value as String?
                if (!errorMessage.isNullOrEmpty() && !fragment.isHideCards) {
                    fragment.cardsHintView?.visibility = View.VISIBLE
                    fragment.errorText?.text = errorMessage
                }
            }

            15 -> {
                if (value as Boolean) {
                    // Only true dismisses the sheet; false does nothing.
                    fragment.bottomSheet?.dismiss()
                }
            }

            16 -> {
                if (value as Boolean) {
                    // This branch takes a plain Boolean; branch 19 drives the same progress dialog
                    // through an Event.
                    ViewUtils.showProgressDialog(fragment.context)
                } else {
                    ViewUtils.hideProgressDialog()

                }
            }

            17 -> {
                if (value as Boolean) {
                    // The height is copied from the view model to the fragment. The with-add-card
                    // height setter is used only when the fragment is neither in saved-option mode
                    // nor hiding cards; every other combination uses the plain setter.
                    fragment.savedCardHeight = fragment.savedCardsViewModel?.savedCardsHeight
                    if (!fragment.isSavedOptionMode && !fragment.isHideCards) {
                        ViewUtils.setSavedCardHeightWithAddCard(fragment.savedCardHeight)
                    } else {
                        ViewUtils.setSavedCardHeight(fragment.savedCardHeight)
                    }
                    // The fragment's layoutListener is removed once a height has been received, so
                    // that listener stops running on later layout passes.
                    fragment.cardsListView?.viewTreeObserver?.removeOnGlobalLayoutListener(
                        fragment.layoutListener
                    )
                    fragment.savedCardsViewModel?.let {
                        if (fragment.isSavedOptionMode) {
                            it.title.value = it.context.getString(R.string.payu_saved_option)
                        } else {
                            it.title.value = it.context.getString(R.string.payu_saved_card)
                        }
                        // The custom note uses PaymentType.SODEXO only for the one matching origin
                        // and PaymentType.CARD for all others.
                        val paymentType =
                            if (fragment.initiatedFrom != "Sodexo") PaymentType.CARD else PaymentType.SODEXO
                        it.customNoteDetails.value = Utils.getCustomeNoteDetails(
                            paymentType,
                            SdkUiInitializer.apiLayer?.config?.customNoteDetails
                        )
                    }
                    // The refresh runs after the title and note are set and uses the height stored
                    // just above.
                    fragment.savedCardsViewModel?.refreshSavedCards(
                        fragment.savedCardHeight,
                        fragment.initiatedFrom
                    )
                }
            }

            18 -> {
                val hideCheckbox = value as Boolean
                // In every case except saved-option mode combined with hidden cards, true hides
                // cardsHintContainer and false shows it; in that one combination the container is
                // left unchanged.
                if (!fragment.isSavedOptionMode) {
                    if (fragment.isHideCards) {
                        if (hideCheckbox) {
                            fragment.cardsHintContainer?.visibility = View.GONE
                        } else {
                            fragment.cardsHintContainer?.visibility = View.VISIBLE
                        }
                    } else {
                        if (hideCheckbox) {
                            fragment.cardsHintContainer?.visibility = View.GONE
                        } else {
                            fragment.cardsHintContainer?.visibility = View.VISIBLE
                        }
                    }
                } else {
                    if (fragment.isHideCards) {
                    } else {
                        if (hideCheckbox) {
                            fragment.cardsHintContainer?.visibility = View.GONE
                        } else {
                            fragment.cardsHintContainer?.visibility = View.VISIBLE
                        }
                    }
                }
            }

            19 -> {
                val showProgressDialog = value as Event<Boolean?>
                // Any content other than true, null included, hides the dialog.
                if (showProgressDialog.contentIfNotHandled == true) {
                    ViewUtils.showProgressDialog(fragment.context)
                } else {
                    ViewUtils.hideProgressDialog()
                }
            }

            20 -> {
                val errorModel = value as ErrorResponse
                // The error message is shown in a snackbar with the cards drawable.
                ViewUtils.showSnackBar(errorModel.errorMessage, R.drawable.payu_cards,fragment.activity,)
            }

            21 -> {
                if (value as Boolean) {
                    // Each true value adds another global layout listener. On every layout pass it
                    // posts a task that stores the list height plus the toolbar height; for
                    // example, a 600 px list and a 56 px toolbar give 656.
                    fragment.cardsListView?.viewTreeObserver?.addOnGlobalLayoutListener {
                        fragment.cardsListView!!.post {
                            fragment.savedCardHeight =
                                fragment.cardsListView?.height?.plus(ViewUtils.getToolbarHeight())
                        }
                    }

                }
            }

            else -> {
                // Any branch number not listed above sets the message text, so its value must be a
                // String or null.
                fragment.messageView?.setText(value as String?)
            }
        }
    }
}
