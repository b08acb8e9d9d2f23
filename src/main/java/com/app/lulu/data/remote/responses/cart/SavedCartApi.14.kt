package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

class SavedCartApi {

    /**
     * Every field defaults to null, so keys missing from the JSON decode as null instead of
     * failing.
     */
    @Serializable
    data class OrderDiscounts(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    @Serializable
    data class PickupOrderGroup(
        val deliveryPointOfService: DeliveryPointOfServiceXX? = null,
        val entries: List<EntryXXXXX>? = null,
        val quantity: Int? = null,
        val totalPriceWithTax: TotalPriceWithTaxX? = null
    )
}
