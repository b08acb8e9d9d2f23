package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a response missing any key still decodes,
 * and an explicit JSON null is accepted too. List elements are nullable as well, so callers must
 * handle a null list, an empty list and null entries within it.
 */
@Serializable
data class OrderDetailsResponse(
    val appliedOrderPromotions: List<AppliedOrderPromotion?>? = null,
    val isCancellable: Boolean? = null,
    val code: String? = null,
    val consignments: List<Consignment?>? = null,
    val status: String? = null,
    val deliveryAddress: DeliveryAddress? = null,
    val deliveryCost: DeliveryCost? = null,
    val totalItems2: Int? = null,
    val status2: String? = null,
    val deliveryOrderGroups: List<DeliveryOrderGroup?>? = null,
    val deliveryStatus: String? = null,
    val customerName: String? = null,
    val entries: List<Entry?>? = null,
    val isCancellable2: Boolean? = null,
    val currencyCode: String? = null,
    val isPaid: Boolean? = null,
    val isReturnable: Boolean? = null,
    val orderDiscounts: OrderDiscounts? = null,
    val paymentInfo: PaymentInfo? = null,
    val pickupItemsQuantity: Int? = null,
    val productDiscounts: ProductDiscounts? = null,
    val createdDate: String? = null,
    val status3: String? = null,
    val deliveryDate: String? = null,
    val store: String? = null,
    val subTotal: SubTotal? = null,
    val totalDiscounts: TotalDiscounts? = null,
    val totalItems: Int? = null,
    val totalPrice: TotalPrice? = null,
    val totalPriceWithTax: TotalPriceWithTax? = null,
    val totalTax: TotalTax? = null,
    val currencySymbol: String? = null,
    val user: User? = null,
    val convenienceFee: Double? = null,
    val happinessPoints: Double? = null,
    val happinessRupees: Double? = null,
    val length: Double? = null,
)
