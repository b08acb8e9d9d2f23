/*
 * Handles taps on the add-card sheet of AddCardFragment by setting proceedClicked on the
 * fragment's view model. Action codes 0 and 1 do only that, and 2 also asks to save the card. Any
 * other value proceeds without saving, and both of the latter then dismiss the sheet.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import com.payu.base.models.PaymentOption;
import com.payu.ui.viewmodel.AddCardViewModel;
import com.payu.ui.viewmodel.EmiViewModel;

public final class SaveCardClickListener implements View.OnClickListener {
    public final int action;
    public final AddCardFragment fragment;

    public SaveCardClickListener(AddCardFragment addCardFragment, int action) {
        this.action = action;
        this.fragment = addCardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Reads viewModel at click time, so a null view model turns the click into
                // nothing, with no dismissal either.
                EmiViewModel emiViewModel = this.fragment.viewModel;
                if (emiViewModel != null) {
                    emiViewModel.proceedClicked.setValue(Boolean.TRUE);
                    return;
                }
                return;
            case 1:
                EmiViewModel emiViewModel2 = this.fragment.viewModel;
                if (emiViewModel2 != null) {
                    emiViewModel2.proceedClicked.setValue(Boolean.TRUE);
                    return;
                }
                return;
            case 2:
                AddCardFragment addCardFragment = this.fragment;
                AddCardViewModel addCardViewModel = addCardFragment.viewModel;
                if (addCardViewModel != null) {
                    // cardOption is used without a null check while paymentOption is optional.
                    // Both save flags are set before proceedClicked, so observers notified by
                    // setValue already read them as set.
                    addCardViewModel.cardOption.setShouldSaveCard(true);
                    PaymentOption paymentOption = addCardViewModel.paymentOption;
                    if (paymentOption != null) {
                        paymentOption.setShouldSaveCard(true);
                    }
                    addCardViewModel.proceedClicked.setValue(Boolean.TRUE);
                }
                // dismissSheet runs even when viewModel is null, in which case the sheet closes
                // without proceeding.
                addCardFragment.dismissSheet();
                return;
            default:
                AddCardFragment addCardFragment2 = this.fragment;
                EmiViewModel emiViewModel3 = addCardFragment2.viewModel;
                if (emiViewModel3 != null) {
                    emiViewModel3.proceedClicked.setValue(Boolean.TRUE);
                }
                addCardFragment2.dismissSheet();
                return;
        }
    }
}
