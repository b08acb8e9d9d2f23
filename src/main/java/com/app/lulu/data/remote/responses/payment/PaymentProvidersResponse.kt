/*
 * Decodes the JSON "entries" string array into entry, which is null when the key is absent.
 */
package com.app.lulu.data.remote.responses.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentProvidersResponse(
    @SerialName("entries")
    val entry: List<String>? = null
)
