package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailsResponse(
    @SerialName("appliedOrderPromotions")
    val appliedOrderPromotions: List<AppliedOrderPromotion?>?,
    @SerialName("cancellable")
    val isCancellable: Boolean?,
    @SerialName("code")
    val code: String?,
    @SerialName("consignments")
    val consignments: List<Consignment?>?,
    @SerialName("status")
    val status: String?,
    @SerialName("deliveryCost")
    val deliveryCost: DeliveryCost?,
    val status2: String?,
    @SerialName("customerName")
    val customerName: String?,
    @SerialName("currencyCode")
    val currencyCode: String?,
    @SerialName("paymentInfo")
    val paymentInfo: PaymentInfo?,
    @SerialName("subTotal")
    val subTotal: SubTotal?,
    @SerialName("totalPrice")
    val totalPrice: TotalPrice?,
    @SerialName("totalTax")
    val totalTax: TotalTax?,
) {
    /**
     * Like the order itself, these fields have no defaults and so must be present in the JSON,
     * possibly as null.
     */
    @Serializable
    data class PaymentInfo(
        @SerialName("accountHolderName")
        val accountHolderName: String?,
        @SerialName("billingAddress")
        val billingAddress: BillingAddress?,
        @SerialName("cardNumber")
        val cardNumber: String?,
        @SerialName("cardType")
        val cardType: CardType?,
        @SerialName("defaultPayment")
        val defaultPayment: Boolean?,
        @SerialName("expiryYear")
        val expiryYear: String?,
        @SerialName("saved")
        val saved: Boolean?
    ) {
        @Serializable
        data class BillingAddress(
            @SerialName("addressTitle")
            val addressTitle: String?,
            @SerialName("country")
            val country: Country?,
            @SerialName("defaultAddress")
            val defaultAddress: Boolean?,
            @SerialName("firstName")
            val firstName: String?,
            @SerialName("formattedAddress")
            val formattedAddress: String?,
            @SerialName("lastName")
            val lastName: String?,
            @SerialName("line2")
            val line2: String?,
            @SerialName("phone")
            val phone: String?,
            @SerialName("shippingAddress")
            val shippingAddress: Boolean?,
            @SerialName("visibleInAddressBook")
            val visibleInAddressBook: Boolean?
        ) {
            /**
             * Every field defaults to null, so keys missing from the payload decode without error;
             * LuluCity and Region follow the same rule.
             */
            @Serializable
            data class LuluArea(
                @SerialName("code")
                val code: String? = null,
                @SerialName("expressServiceable")
                val expressServiceable: Boolean? = null,
                @SerialName("isocode")
                val isocode: String? = null,
                @SerialName("name")
                val name: String? = null
            )

            @Serializable
            data class LuluCity(
                @SerialName("code")
                val code: String? = null,
                @SerialName("expressServiceable")
                val expressServiceable: Boolean? = null,
                @SerialName("isocode")
                val isocode: String? = null,
                @SerialName("isocodeShort")
                val isocodeShort: String? = null,
                @SerialName("name")
                val name: String? = null
            )

            @Serializable
            data class Region(
                @SerialName("countryIso")
                val countryIso: String? = null,
                @SerialName("isocode")
                val isocode: String? = null,
                @SerialName("isocodeShort")
                val isocodeShort: String? = null,
                @SerialName("name")
                val name: String? = null
            )
        }
    }
}
