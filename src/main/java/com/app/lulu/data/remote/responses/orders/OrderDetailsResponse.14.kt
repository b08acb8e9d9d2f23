package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailsResponse(
    @SerialName("appliedOrderPromotions") val appliedOrderPromotions: List<AppliedOrderPromotion?>? = null,
    @SerialName("cancellable") val isCancellable: Boolean? = null,
    @SerialName("code") val code: String? = null,
    @SerialName("consignments") val consignments: List<Consignment?>? = null,
    @SerialName("created") val created: String? = null,
    @SerialName("deliveryCost") val deliveryCost: DeliveryCost? = null,
    @SerialName("status") val status: String? = null,
    @SerialName("customerName") val customerName: String? = null,
    @SerialName("currencyCode") val currencyCode: String? = null,
    @SerialName("paymentInfo") val paymentInfo: PaymentInfo? = null,
    @SerialName("subTotal") val subTotal: SubTotal? = null,
    @SerialName("totalPrice") val totalPrice: TotalPrice? = null,
    @SerialName("totalTax") val totalTax: TotalTax? = null,
) {

    /**
     * A missing shippingAddress or defaultAddress decodes as null, not false, so null needs its
     * own handling.
     */
    @Serializable
    data class DeliveryAddress(
        @SerialName("addressTitle") val addressTitle: String? = null,
        @SerialName("country") val country: Country? = null,
        @SerialName("defaultAddress") val defaultAddress: Boolean? = null,
        @SerialName("firstName") val firstName: String? = null,
        @SerialName("formattedAddress") val formattedAddress: String? = null,
        @SerialName("lastName") val lastName: String? = null,
        @SerialName("line2") val line2: String? = null,
        @SerialName("phone") val phone: String? = null,
        @SerialName("shippingAddress") val shippingAddress: Boolean? = null,
        @SerialName("shippingAddress2") val shippingAddress2: Boolean? = null,
    ) {
        /**
         * A city without expressServiceable reads as null, which is not the same as false.
         */
        @Serializable
        data class LuluCity(
            @SerialName("code") val code: String? = null,
            @SerialName("expressServiceable") val expressServiceable: Boolean? = null,
            @SerialName("isocode") val isocode: String? = null,
            @SerialName("isocodeShort") val isocodeShort: String? = null,
            @SerialName("name") val name: String? = null,
        )

        @Serializable
        data class Region(
            @SerialName("countryIso") val countryIso: String? = null,
            @SerialName("isocode") val isocode: String? = null,
            @SerialName("isocodeShort") val isocodeShort: String? = null,
            @SerialName("name") val name: String? = null,
        )
    }
}
