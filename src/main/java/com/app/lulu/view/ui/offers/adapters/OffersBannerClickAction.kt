/*
 * A click handler bound to one banner item: invoking it with any view passes that item to the
 * adapter's itemClickListener.
 */
package com.app.lulu.view.ui.offers.adapters

import android.view.View
import offeritems.BannerItem

class OffersBannerClickAction(
    private val adapter: OffersScrollableBannerAdapter,
    private val item: BannerItem
) : (View) -> Unit {

    override fun invoke(view: View) {
        adapter.itemClickListener(item)
    }

}
