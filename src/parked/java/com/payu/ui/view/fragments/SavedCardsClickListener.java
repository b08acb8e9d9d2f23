/*
 * Handles two CheckoutFragment clicks chosen by the action code: 0 opens SavedCardsFragment with
 * the current saved cards, and any other value stores a user consent of false.
 */
package com.payu.ui.view.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.payu.ui.model.utils.Utils;
import com.payu.ui.viewmodel.CheckoutViewModel;

import java.util.ArrayList;

public final class SavedCardsClickListener implements View.OnClickListener {
    public final int action;
    public final CheckoutFragment fragment;

    public SavedCardsClickListener(CheckoutFragment checkoutFragment, int action) {
        this.action = action;
        this.fragment = checkoutFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CheckoutFragment checkoutFragment = this.fragment;
                ArrayList savedCards = null;
                CheckoutViewModel checkoutViewModel = checkoutFragment.viewModel;
                // Takes a snapshot of the LiveData's current value. A missing view model or an
                // unset value leaves savedCards null, and the null list is still put into the
                // bundle.
                LiveData savedCardsData = checkoutViewModel == null ? null : checkoutViewModel.savedCards;
                if (savedCardsData != null) {
                    savedCards = (ArrayList) savedCardsData.getValue();
                }
                androidx.fragment.app.H savedCardsFragment = new SavedCardsFragment();
                Bundle bundle = new Bundle();
                // SavedCardsFragment receives the list through its arguments under the
                // "PayUSavedCards" key, so reading it back needs that same key.
                bundle.putParcelableArrayList("PayUSavedCards", savedCards);
                savedCardsFragment.setArguments(bundle);
                CheckoutViewModel checkoutViewModel2 = checkoutFragment.viewModel;
                // Without a view model the new fragment is built but never shown.
                if (checkoutViewModel2 != null) {
                    checkoutViewModel2.loadFragment(savedCardsFragment, null, null);
                    return;
                }
                return;
            default:
                // requireContext throws IllegalStateException when the fragment is not attached.
                Utils.INSTANCE.storeUserConsent(this.fragment.requireContext(), false);
                return;
        }
    }
}
