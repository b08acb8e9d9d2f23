/*
 * Handles taps on the saved-cards screen, with the constructor's branch number choosing one of
 * three actions. Branch 0 dismisses the fragment's bottom sheet and branch 1 switches between the
 * short and the full saved-card list. Any other value logs an "Add Card" analytics event and opens
 * an add-card fragment. All state is read from or written to the fragment and its view models; the
 * listener keeps no state of its own apart from its two constructor values.
 */
package com.payu.ui.view.fragments

import android.os.Bundle
import android.view.View
import com.payu.base.models.PaymentType
import com.payu.ui.R
import com.payu.ui.model.utils.AnalyticsUtils

/**
 * Click handler for the saved cards screen; [branch] selects which action is performed.
 */
class FragmentClickListener(val fragment: SavedCardsFragment,val branch : Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (branch){
            0 -> {
                // The activity null check must come first, because requireActivity() throws once
                // the fragment is detached; a finishing activity is skipped as well, so no sheet
                // is dismissed during teardown.
                if (fragment.activity != null && !fragment.requireActivity().isFinishing) {
                    fragment.bottomSheet?.dismiss()
                }
            }
            1 -> {
                if (fragment.activity != null && !fragment.requireActivity().isFinishing) {
                    if (fragment.cardsToggleView?.text.toString() == fragment.requireActivity().applicationContext.getString(
                            R.string.payu_view_more_cards)) {
                    }
                }
                // The direction comes from the current toggle label. If it contains the "view
                // more" string, the full list and the "view less" label are published; otherwise
                // the list is collapsed and "view more" is restored.
                fragment.savedCardsViewModel?.let {
                    if ((fragment.cardsToggleView?.text).toString()
                            .contains(it.context.getString(R.string.payu_view_more_cards))
                    ) {
                        it.cardMoreLess.value =
                            it.context.getString(R.string.payu_view_less_cards)
                        it.savedCardFullListVisible.value = true
                        it.updatedSavedCardList.value = it.allSavedCards
                    } else {
                        // Collapsing only clears the flag and resets the label;
                        // updatedSavedCardList keeps whatever value it last held.
                        it.savedCardFullListVisible.value = false
                        it.cardMoreLess.value =
                            it.context.getString(R.string.payu_view_more_cards)
                    }
                }
            }
            else -> {
                if (fragment.activity != null && !fragment.requireActivity().isFinishing) {
                    AnalyticsUtils.logCardsL2ClickEvents(
                        fragment.requireActivity().applicationContext,
                        "Add Card", false
                    )
                }
                // initiatedFrom is passed to the new fragment as its "initiated_from" argument and
                // also picks how it opens: the one matching string opens it with the "SODEXO" tag
                // and PaymentType.SODEXO, and every other value uses "ADD CARD" and
                // PaymentType.CARD.
                val initiatedFrom = fragment.initiatedFrom
                val addCardFragment = AddCardFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("initiated_from", initiatedFrom)
                    }
                }
                if (fragment.initiatedFrom == "Sodexo") {
                    fragment.viewModel?.openFragment(
                        addCardFragment,
                        "SODEXO", PaymentType.SODEXO
                    )
                } else {
                    fragment.viewModel?.openFragment(
                        addCardFragment,
                        "ADD CARD", PaymentType.CARD
                    )
                }
            }

        }
    }
}
