/*
 * Wraps a saved address and the adapter as a View click function, and forwards each click to the
 * adapter's onItemClick.
 */
package com.app.lulu.view.ui.account.address.adapters

import android.view.View
import com.app.lulu.data.models.account.AddUpdateAddressJson.AddAddressJsonBody

class AddressClickAction(
    private val adapter: MySavedAddressAdapter,
    private val address: AddAddressJsonBody
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onItemClick(address)
    }
}
