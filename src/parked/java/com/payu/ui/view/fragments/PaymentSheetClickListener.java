/*
 * Routes taps on the EMI payment sheet to the EmiFragment's view model, with the constructor's
 * action code choosing the step. Code 0 only signals proceed. Codes 1 and 2 signal proceed, close
 * the bottom sheet and call updateLayoutSecurity with false, and code 1 alone also marks a new
 * card to be saved. Every other value just dismisses the bottom sheet dialog.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import com.payu.base.models.PaymentOption;
import com.payu.commonui.utils.CommonUIViewUtils;
import com.payu.ui.viewmodel.EmiFragmentViewModel;
import com.payu.ui.viewmodel.EmiViewModel;

public final class PaymentSheetClickListener implements View.OnClickListener {
    public final int action;
    public final EmiFragment fragment;

    public PaymentSheetClickListener(EmiFragment emiFragment, int action) {
        this.action = action;
        this.fragment = emiFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Reads viewModel at click time; a null one makes this click do nothing.
                EmiViewModel emiViewModel = this.fragment.viewModel;
                if (emiViewModel != null) {
                    emiViewModel.proceedClicked.setValue(Boolean.TRUE);
                    return;
                }
                return;
            case 1:
                EmiFragment emiFragment = this.fragment;
                EmiViewModel emiViewModel2 = emiFragment.viewModel;
                if (emiViewModel2 != null) {
                    // Saving is only requested for a card that is not already saved. The flag is
                    // set before proceedClicked fires because LiveData.setValue notifies active
                    // observers at once, so they already see it.
                    if (!emiFragment.isSavedCard) {
                        PaymentOption paymentOption = emiViewModel2.paymentOption;
                        if (paymentOption != null) {
                            paymentOption.setShouldSaveCard(true);
                        }
                    }
                    emiViewModel2.proceedClicked.setValue(Boolean.TRUE);
                }
                // The same viewModel field is read again as EmiFragmentViewModel. When it is null
                // both steps are skipped, but updateLayoutSecurity still runs, and requireActivity
                // throws IllegalStateException if the fragment is no longer attached to an
                // activity.
                EmiFragmentViewModel fragmentViewModel = emiFragment.viewModel;
                if (fragmentViewModel != null) {
                    fragmentViewModel.closeBottomSheet();
                }
                CommonUIViewUtils.updateLayoutSecurity(emiFragment.requireActivity(), false);
                return;
            case 2:
                EmiFragment emiFragment2 = this.fragment;
                EmiViewModel emiViewModel3 = emiFragment2.viewModel;
                if (emiViewModel3 != null) {
                    emiViewModel3.proceedClicked.setValue(Boolean.TRUE);
                }
                EmiFragmentViewModel fragmentViewModel2 = emiFragment2.viewModel;
                if (fragmentViewModel2 != null) {
                    fragmentViewModel2.closeBottomSheet();
                }
                CommonUIViewUtils.updateLayoutSecurity(emiFragment2.requireActivity(), false);
                return;
            default:
                // A null dialog makes this click do nothing.
                com.google.android.material.bottomsheet.j bottomSheetDialog = this.fragment.bottomSheetDialog;
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
