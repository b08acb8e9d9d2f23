/*
 * Reads the express-delivery flag from the details view model's current state and shows the
 * matching string resource.
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import com.app.lulu.utils.showInfoSnackbar
import com.lulu.`in`.R

/** The delivery icon: says whether the product can come by express delivery. */
class DetailsClickListener(private val fragment: DetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only true counts as express. A null state or flag gives the standard message.
        val express = fragment.detailsViewModel.productDetailsState.value?.availableForExpressDelivery == true
        view.showInfoSnackbar(fragment.getString(if (express) R.string.express_delivery_available else R.string.standard_delivery_only))
    }
}
