package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

/**
 * Not serializable itself; it only groups the nested response types.
 */
class SavedCartApi {
    /**
     * Every field defaults to null, so responses missing any key still decode instead of failing.
     */
    @Serializable
    data class DeliveryCost(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    @Serializable
    data class DeliveryMode(
        val code: String? = null
    )

    @Serializable
    data class DeliveryModeX(
        val code: String? = null
    )

    @Serializable
    data class DeliveryModeXX(
        val code: String? = null
    )

    @Serializable
    data class DeliveryModeXXX(
        val code: String? = null
    )

}
