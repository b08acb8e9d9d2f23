package com.app.lulu.view.ui.offers.adapters

import android.view.View
import offeritems.BannerItem as OffersBanner

class OffersBannerClickAction(
    private val adapter: OffersScrollableBannerAdapter,
    private val item: OffersBanner
) : (View) -> Unit {

    /**
     * Ignores the clicked view and always reports the banner bound at construction.
     */
    override fun invoke(view: View) {
        adapter.itemClickListener(item)
    }

}
