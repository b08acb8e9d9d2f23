/*
 * Clears the AddCardFragment's isAnimating flag when an animation ends and hides its animatedView;
 * start and repeat events are ignored.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.view.animation.Animation;

public final class FragmentAnimationListener implements Animation.AnimationListener {
    public final AddCardFragment fragment;

    public FragmentAnimationListener(AddCardFragment addCardFragment) {
        this.fragment = addCardFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        AddCardFragment addCardFragment = this.fragment;
        // The flag is cleared before the null check, so it resets even when there is no view; 8 is
        // View.GONE, which also removes the view from layout.
        addCardFragment.isAnimating = false;
        View view = addCardFragment.animatedView;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
