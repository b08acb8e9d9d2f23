package com.app.lulu.data.remote.responses.account

import com.app.lulu.data.models.account.AddUpdateAddressJson.AddAddressJsonBody
import kotlinx.serialization.Serializable

class AddressListApi {
    // Each address comes in the form it is sent in when added or updated.
    @Serializable
    data class AddressListApiResponse(
        val addresses: List<AddAddressJsonBody>? = null
    )
}
