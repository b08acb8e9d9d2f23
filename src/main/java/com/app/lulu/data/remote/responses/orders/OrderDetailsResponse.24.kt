package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailsResponse(
    val appliedOrderPromotions: List<AppliedOrderPromotion?>? = null,
    val active: Boolean? = null,
    val code: String? = null,
    val consignments: List<Consignment?>? = null,
    val currencyCode: String? = null,
    val customerName: String? = null,
    val deliveryAddress: DeliveryAddress? = null,
    val deliveryCost: DeliveryCost? = null,
    val deliveryOrderGroups: List<DeliveryOrderGroup?>? = null,
    val deliveryStatus: String? = null,

    val entries: List<Entry>? = null,
    val isCancellable: Boolean? = null,
    val isPaid: Boolean? = null,
    val isReturnable: Boolean? = null,
    val orderDiscounts: OrderDiscounts? = null,
    val paymentInfo: PaymentInfo? = null,
    val status: String? = null,
    val subTotal: SubTotal? = null,
    val totalItems: Int? = null,
    val totalPrice: TotalPrice? = null,
    val totalTax: TotalTax? = null,
    val nonFreeBieopsUuid: String? = null,
    val chanel: String? = null,
    val deliveryType: String? = null,
    val paymentStatus: String? = null,
    val promoCodeDisCount: TotalPrice? = null,
    val paymentStatusChangeTime : String?=null

) {
    /**
     * Same null-default rule; an absent paymentInfo and one with every field null look alike after
     * decoding.
     */
    @Serializable
    data class PaymentInfo(
        val accountHolderName: String? = null,
        val billingAddress: BillingAddress? = null,
        val cardNumber: String? = null,
        val cardType: CardType? = null,
        val defaultPayment: Boolean? = null,
        val expiryMonth: String? = null,
        val expiryYear: String? = null,
        val id: String? = null,
        val saved: Boolean? = null
    ) {
        @Serializable
        data class BillingAddress(
            val addressTitle: String? = null,
            val country: Country? = null,
            val defaultAddress: Boolean? = null,
            val firstName: String? = null,
            val formattedAddress: String? = null,
            val id: String? = null,
            val lastName: String? = null,
            val line1: String? = null,
            val line2: String? = null,
            val luluArea: LuluArea? = null,
            val luluCity: LuluCity? = null,
            val phone: String? = null,
            val postalCode: String? = null,
            val region: Region? = null,
            val shippingAddress: Boolean? = null,
            val title: String? = null,
            val titleCode: String? = null,
            val town: String? = null,
            val visibleInAddressBook: Boolean? = null
        ) {
            /**
             * An absent flag decodes to null, not false, so callers decide how an unknown value is
             * treated.
             */
            @Serializable
            data class Country(
                val isAppEnabled: Boolean? = null,
                val isCncEnabled: Boolean? = null,
                val isocode: String? = null,
                val name: String? = null
            )
        }
    }

}
