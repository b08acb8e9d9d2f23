package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailsResponse(
    @SerialName("appliedOrderPromotions")
    val appliedOrderPromotions: List<AppliedOrderPromotion?>? = null,

    @SerialName("calculated")
    val calculated: Boolean? = null,

    @SerialName("code")
    val code: String? = null,

    @SerialName("consignments")
    val consignments: List<Consignment?>? = null,

    @SerialName("created")
    val created: String? = null,

    @SerialName("deliveryAddress")
    val deliveryAddress: DeliveryAddress? = null,

    @SerialName("deliveryCost")
    val deliveryCost: DeliveryCost? = null,

    @SerialName("deliveryItemsQuantity")
    val deliveryItemsQuantity: Int? = null,

    @SerialName("deliveryMethod")
    val deliveryMethod: String? = null,

    @SerialName("deliveryOrderGroups")
    val deliveryOrderGroups: List<DeliveryOrderGroup?>? = null,

    @SerialName("deliveryStatus")
    val deliveryStatus: String? = null,

    @SerialName("deliveryStatusDisplay")
    val deliveryStatusDisplay: String? = null,

    @SerialName("entries")
    val entries: List<Entry?>? = null,

    @SerialName("guestCustomer")
    val guestCustomer: Boolean? = null,

    @SerialName("guid")
    val guid: String? = null,

    @SerialName("net")
    val net: Boolean? = null,

    @SerialName("noPlasticBag")
    val noPlasticBag: Boolean? = null,

    @SerialName("orderDiscounts")
    val orderDiscounts: OrderDiscounts? = null,

    @SerialName("paymentInfo")
    val paymentInfo: PaymentInfo? = null,

    @SerialName("pickupItemsQuantity")
    val pickupItemsQuantity: Int? = null,

    @SerialName("productDiscounts")
    val productDiscounts: ProductDiscounts? = null,

    @SerialName("site")
    val site: String? = null,

    @SerialName("status")
    val status: String? = null,

    @SerialName("statusDisplay")
    val statusDisplay: String? = null,

    @SerialName("store")
    val store: String? = null,

    @SerialName("subTotal")
    val subTotal: SubTotal? = null,

    @SerialName("totalDiscounts")
    val totalDiscounts: TotalDiscounts? = null,

    @SerialName("totalItems")
    val totalItems: Int? = null,

    @SerialName("totalPrice")
    val totalPrice: TotalPrice? = null,

    @SerialName("totalPriceWithTax")
    val totalPriceWithTax: TotalPriceWithTax? = null,

    @SerialName("totalTax")
    val totalTax: TotalTax? = null,

    @SerialName("type")
    val type: String? = null,

    @SerialName("user")
    val user: User? = null,

    @SerialName("convenienceFee")
    val convenienceFee: Double? = null,

    @SerialName("happinessPoints")
    val happinessPoints: Double? = null,

    @SerialName("happinessRupees")
    val happinessRupees: Double? = null,

    @SerialName("totalSavings")
    val totalSavings: Double? = null,
)
{
    // All four fields are optional, so a tax block with no value still decodes, leaving value
    // null. Callers must not treat that as zero.
    @Serializable
    data class TotalTax(
        @SerialName("currencyIso")
        val currencyIso: String? = null,

        @SerialName("formattedValue")
        val formattedValue: String? = null,

        @SerialName("priceType")
        val priceType: String? = null,

        @SerialName("value")
        val value: Double? = null
    )
    // name and uid may each be absent independently.
    @Serializable
    data class User(
        @SerialName("name")
        val name: String? = null,

        @SerialName("uid")
        val uid: String? = null
    )

}
