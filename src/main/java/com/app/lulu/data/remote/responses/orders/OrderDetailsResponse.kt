package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so kotlinx.serialization decodes a response that
 * lacks any of these keys, leaving that field null. The list elements are nullable too, so a null
 * inside an array decodes as well. Callers must null-check every field and every list element.
 */
@Serializable
data class OrderDetailsResponse(
    val appliedOrderPromotions: List<AppliedOrderPromotion?>? = null,
    val calculated: Boolean? = null,
    val code: String? = null,
    val consignments: List<Consignment?>? = null,
    val created: String? = null,
    val deliveryAddress: DeliveryAddress? = null,
    val deliveryCost: DeliveryCost? = null,
    val deliveryItemsQuantity: Int? = null,
    val deliveryMethod: String? = null,
    val deliveryOrderGroups: List<DeliveryOrderGroup?>? = null,
    val deliveryStatus: String? = null,
    val deliveryStatusDisplay: String? = null,
    val entries: List<Entry?>? = null,
    val guestCustomer: Boolean? = null,
    val guid: String? = null,
    val net: Boolean? = null,
    val noPlasticBag: Boolean? = null,
    val orderDiscounts: OrderDiscounts? = null,
    val paymentInfo: PaymentInfo? = null,
    val pickupItemsQuantity: Int? = null,
    val productDiscounts: ProductDiscounts? = null,
    val site: String? = null,
    val status: String? = null,
    val statusDisplay: String? = null,
    val store: String? = null,
    val subTotal: SubTotal? = null,
    val totalDiscounts: TotalDiscounts? = null,
    val totalItems: Int? = null,
    val totalPrice: TotalPrice? = null,
    val totalPriceWithTax: TotalPriceWithTax? = null,
    val totalTax: TotalTax? = null,
    val type: String? = null,
    val user: User? = null,
    val convenienceFee: Double? = null,
    val happinessPoints: Double? = null,
    val happinessRupees: Double? = null,
    val totalSavings: Double? = null
)
