package com.app.lulu.data.remote.responses.orders

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class OrderDetailsResponse(
    @SerialName("appliedOrderPromotions") val appliedOrderPromotions: List<AppliedOrderPromotion?>? = null,
    @SerialName("cancellable") val isCancellable: Boolean? = null,
    @SerialName("code") val code: String? = null,
    @SerialName("consignments") val consignments: List<Consignment?>? = null,
    @SerialName("created") val created: String? = null,
    @SerialName("deliveryAddress") val deliveryAddress: DeliveryAddress? = null,
    @SerialName("deliveryCost") val deliveryCost: DeliveryCost? = null,
    @SerialName("deliveryMode") val deliveryMode: String? = null,
    @SerialName("deliveryOrderGroups") val deliveryOrderGroups: List<DeliveryOrderGroup?>? = null,
    @SerialName("deliveryStatus") val deliveryStatus: String? = null,
    @SerialName("entries") val entries: List<Entry?>? = null,
    @SerialName("status") val status: String? = null,
    @SerialName("paymentInfo") val paymentInfo: PaymentInfo? = null,
    @SerialName("totalItems") val totalItems: Int? = null,
    @SerialName("orderEta") val orderEta: String? = null,
    @SerialName("statusDisplay") val statusDisplay: String? = null,
    @SerialName("customerName") val customerName: String? = null,
    @SerialName("totalDiscounts") val orderDiscounts: OrderDiscounts? = null,
    @SerialName("orderStatusApiValue") val status2: String? = null,
    @SerialName("subTotal") val subTotal: SubTotal? = null,
    @SerialName("total") val totalPrice: TotalPrice? = null,
    @SerialName("totalTax") val totalTax: TotalTax? = null,
    @SerialName("paid") val isPaid: Boolean? = null,
    @SerialName("currencyIso") val currencyCode: String? = null,
    @SerialName("cancellableOrderStatus") val isCancellable2: Boolean? = null,
    @SerialName("returnableOrderStatus") val isReturnable: Boolean? = null
) {
    // The same rule holds here: any absent payment field reads as null, and so does an absent
    // paymentInfo object.
    @Keep
    @Serializable
    data class PaymentInfo(
        @SerialName("accountHolderName") val accountHolderName: String? = null,
        @SerialName("billingAddress") val billingAddress: BillingAddress? = null,
        @SerialName("cardNumber") val cardNumber: String? = null,
        @SerialName("cardType") val cardType: CardType? = null,
        @SerialName("defaultPayment") val defaultPayment: Boolean? = null,
        @SerialName("expiryMonth") val expiryMonth: String? = null,
        @SerialName("expiryYear") val expiryYear: String? = null,
        @SerialName("id") val id: String? = null,
        @SerialName("saved") val saved: Boolean? = null,
    ) {
        /**
         * Both fields are optional, so a card type sent without a name still decodes.
         */
        @Keep
        @Serializable
        data class CardType(
            @SerialName("code") val code: String? = null,
            @SerialName("name") val name: String? = null
        )

        /**
         * Nested objects such as country and region are optional too, so a partial address still
         * decodes.
         */
        @Keep
        @Serializable
        data class BillingAddress(
            @SerialName("addressTitle") val addressTitle: String? = null,
            @SerialName("country") val country: Country? = null,
            @SerialName("defaultAddress") val defaultAddress: Boolean? = null,
            @SerialName("firstName") val firstName: String? = null,
            @SerialName("formattedAddress") val formattedAddress: String? = null,
            @SerialName("id") val id: String? = null,
            @SerialName("lastName") val lastName: String? = null,
            @SerialName("line1") val line1: String? = null,
            @SerialName("line2") val line2: String? = null,
            @SerialName("luluArea") val luluArea: LuluArea? = null,
            @SerialName("luluCity") val luluCity: LuluCity? = null,
            @SerialName("phone") val phone: String? = null,
            @SerialName("postalCode") val postalCode: String? = null,
            @SerialName("region") val region: Region? = null,
            @SerialName("shippingAddress") val shippingAddress: Boolean? = null,
            @SerialName("title") val title: String? = null,
            @SerialName("titleCode") val titleCode: String? = null,
            @SerialName("town") val town: String? = null,
            @SerialName("visibleInAddressBook") val visibleInAddressBook: Boolean? = null
        )
    }
}
