/*
 * Serves two PrivacyConsentFragment clicks chosen by the action code: 0 opens the privacy URL
 * using the fragment's activity, and every other value reports a declined consent through
 * onConsentResult(false).
 */
package com.payu.ui.view.fragments;

import android.view.View;

import com.payu.ui.model.utils.ViewUtils;

public final class ViewUtilsClickListener implements View.OnClickListener {
    public final int action;
    public final PrivacyConsentFragment fragment;

    public ViewUtilsClickListener(PrivacyConsentFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is detached.
                ViewUtils.INSTANCE.openPrivacyUrl$one_payu_ui_sdk_android_release(this.fragment.requireActivity());
                return;
            default:
                this.fragment.onConsentResult(false);
                return;
        }
    }
}
