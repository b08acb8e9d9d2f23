/*
 * When online, opens the specifications screen through TargetDirection. It passes the id of the
 * product in the details view model's current state.
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.showNoInternetSnackbar
import directions.TargetDirection
import kotlin.jvm.internal.Lambda
import network.NetworkUtils

class SpecificationsClickListener(private val fragment: DetailsFragment) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        //check for internet connectivity
        if (NetworkUtils.isConnected()) {
            // A null product still navigates, and TargetDirection then gets a null targetId.
            val productDetails =
                fragment.detailsViewModel.productDetailsState.value
            // The state is read at tap time, so a tap before the product loads takes the null
            // case.
            fragment.navigateIfCurrent(
                TargetDirection(
                    productDetails?.productId
                )
            )
        }
        else{
            // Offline taps never leave the screen.
            fragment.binding.root.showNoInternetSnackbar()
        }

    }
}
