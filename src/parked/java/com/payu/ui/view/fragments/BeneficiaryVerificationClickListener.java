/*
 * Maps a click on one of the beneficiary verification options to a call on the PaymentFragment's
 * view model. The action code fixed at construction chooses the effect: 0 selects net banking, 1
 * debit card, 2 Aadhaar, and every other value sets closeClicked instead.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import com.payu.base.models.PayUBeneficiaryVerificationMode;
import com.payu.ui.viewmodel.BeneficiaryVerificationViewModel;

public final class BeneficiaryVerificationClickListener implements View.OnClickListener {
    /**
     * Branch selector read on every click; values outside 0 to 2 do not fail but fall to the close
     * branch.
     */
    public final int action;
    public final PaymentFragment fragment;

    public BeneficiaryVerificationClickListener(PaymentFragment paymentFragment, int action) {
        this.action = action;
        this.fragment = paymentFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch reads fragment.viewModel at click time rather than keeping its own copy, so
        // a view model assigned after the listener was built is still used, and a null one makes
        // the click do nothing.
        switch (this.action) {
            case 0:
                BeneficiaryVerificationViewModel viewModel = this.fragment.viewModel;
                if (viewModel != null) {
                    viewModel.selectVerificationMode(PayUBeneficiaryVerificationMode.NET_BANKING, true);
                    return;
                }
                return;
            case 1:
                BeneficiaryVerificationViewModel viewModel2 = this.fragment.viewModel;
                if (viewModel2 != null) {
                    viewModel2.selectVerificationMode(PayUBeneficiaryVerificationMode.DEBIT_CARD, true);
                    return;
                }
                return;
            case 2:
                BeneficiaryVerificationViewModel viewModel3 = this.fragment.viewModel;
                if (viewModel3 != null) {
                    viewModel3.selectVerificationMode(PayUBeneficiaryVerificationMode.AADHAAR, true);
                    return;
                }
                return;
            default:
                BeneficiaryVerificationViewModel viewModel4 = this.fragment.viewModel;
                if (viewModel4 != null) {
                    viewModel4.closeClicked.setValue(Boolean.TRUE);
                    return;
                }
                return;
        }
    }
}
