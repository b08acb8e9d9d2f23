package com.app.lulu.view.ui.account.address.adapters

import android.view.View
import com.app.lulu.data.remote.responses.account.AddressListApi.Addresse

/**
 * Click handler that ignores the clicked view and passes the bound address to the adapter.
 */
class AddressClickAction(
    private val adapter: BannerAdapter,
    private val address: Addresse
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onItemClick(address)
    }
}
