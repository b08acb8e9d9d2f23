/*
 * Holds the address list reply; every field defaults to null, so absent keys decode as null rather
 * than failing.
 */
package com.app.lulu.data.remote.responses.account

import com.app.lulu.data.models.account.AddUpdateAddressJson.AddAddressJsonBody
import com.app.lulu.view.ui.account.address.TitleType
import kotlinx.serialization.Serializable

class AddressListApi {
    // Each address comes in the form it is sent in when added or updated.
    @Serializable
    data class AddressListApiResponse(
        val addresses: List<AddAddressJsonBody>? = null,
        // How saving treated the address's title, as the add/edit screen reports it.
        val title: AddressTitle? = null
    )

    /**
     * type, pos and message are each null when their key is absent.
     */
    @Serializable
    data class AddressTitle(val type: TitleType? = null, val pos: String? = null, val message: String? = null)
}
