/*
 * Opens the all-reviews screen from the rating summary on product details. It uses an action-only
 * direction, which carries no product argument, and it matches ViewAllReviewsClickListener step
 * for step.
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.showNoInternetSnackbar
import com.lulu.`in`.R
import kotlin.jvm.internal.Lambda
import network.NetworkUtils

class RatingReviewsClickListener(private val fragment: DetailsFragment) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        //check for internet connectivity
        if (NetworkUtils.isConnected()) {
            // Connectivity is checked before opening the all-reviews screen. Offline taps only
            // show the snackbar.
            fragment.navigateIfCurrent(
                ActionOnlyNavDirections(R.id.action_detailsFragment_to_allReviewsFragment)
            )
        }
        else{
            // The snackbar is attached to the details screen's root view.
            fragment.binding.root.showNoInternetSnackbar()
        }

    }
}
