/*
 * Decodes a page of orders, down to the tracking stages of each consignment. Every field is
 * nullable with a null default, and most lists have nullable elements, so a JSON null inside them
 * decodes as a null item. Each class pairs its properties with no-argument accessors that return
 * the same values.
 */
package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

/**
 * A page of the user's orders. The open-orders source reads the properties; the previous-orders
 * source reads them through the accessor functions, some under other names (price() is value,
 * tracking() is statusTracking, orderId() is id).
 */
@Serializable
data class OrdersListApi(val orders: List<Order?>? = null, val pagination: Pagination? = null) {
    /**
     * Both accessors return the properties as decoded, null included.
     */
    fun orders() = orders
    fun pagination() = pagination

    @Serializable
    data class Pagination(val total: Int? = null) {
        fun total() = total
    }

    /**
     * price() returns value unchanged: Price(249.0).price() is 249.0, and a missing value gives
     * null.
     */
    @Serializable
    data class Price(val value: Double? = null) {
        fun price() = value
    }

    /**
     * orderDate, deliveryDate, returnPolicy, deliveryCharge and totalSavings have no accessor, so
     * they are read only as properties.
     */
    @Serializable
    data class Order(
        val id: String? = null,
        val status: String? = null,
        val orderDate: String? = null,
        val deliveryDate: String? = null,
        val returnPolicy: String? = null,
        val returnPolicyDate: String? = null,
        val returnDate: String? = null,
        val erpInvoice: String? = null,
        val entries: List<Entry?>? = null,
        val consignments: List<Consignment?>? = null,
        val deliveryAddress: Address? = null,
        val paymentInfo: PaymentInfo? = null,
        val mealCards: List<Card>? = null,
        val giftCards: List<Card>? = null,
        val totalPrice: Price? = null,
        val totalPriceWithTax: Price? = null,
        val subTotal: Price? = null,
        val deliveryCost: Price? = null,
        val orderDiscounts: Price? = null,
        val deliveryCharge: Double? = null,
        val convenienceFee: Double? = null,
        val additionalAmount: Double? = null,
        val happinessPoints: Double? = null,
        val happinessRupees: Double? = null,
        val totalSavings: Double? = null,
    ) {
        fun orderId() = id
        fun status() = status
        fun returnPolicyDate() = returnPolicyDate
        /**
         * Returns returnDate as decoded, with no date parsing.
         */
        fun returnDateRaw() = returnDate
        fun erpInvoice() = erpInvoice
        fun entries() = entries
        fun consignments() = consignments
        fun deliveryAddress() = deliveryAddress
        fun paymentInfo() = paymentInfo
        fun mealCards() = mealCards
        fun giftCards() = giftCards
        fun totalPrice() = totalPrice
        fun totalPriceWithTax() = totalPriceWithTax
        fun subTotal() = subTotal
        fun deliveryCost() = deliveryCost
        fun orderDiscounts() = orderDiscounts
        fun convenienceFee() = convenienceFee
        fun additionalAmount() = additionalAmount
        fun happinessPoints() = happinessPoints
        fun happinessRupees() = happinessRupees
    }

    @Serializable
    data class Card(val cardNumber: String? = null)

    /**
     * name() returns firstName; city has no accessor.
     */
    @Serializable
    data class Address(val firstName: String? = null, val line1: String? = null, val line2: String? = null, val city: String? = null) {
        fun name() = firstName
        fun line1() = line1
        fun line2() = line2
    }

    /**
     * type, mode and cardType are separate optional keys; any of them may be null while the others
     * are set.
     */
    @Serializable
    data class PaymentInfo(val type: String? = null, val mode: String? = null, val cardType: CardType? = null) {
        fun type() = type
        fun mode() = mode
        fun cardType() = cardType
    }

    @Serializable
    data class CardType(val name: String? = null) {
        fun name() = name
    }

    /**
     * quantity is null when its key is absent, not zero.
     */
    @Serializable
    data class Entry(val product: Product? = null, val basePrice: Price? = null, val quantity: Int? = null) {
        fun product() = product
        fun basePrice() = basePrice
        fun quantity() = quantity
    }

    /**
     * maxQuantity is null when the key is absent, so callers need their own fallback.
     */
    @Serializable
    data class Product(
        val code: String? = null,
        val name: String? = null,
        val brand: String? = null,
        val images: List<Image>? = null,
        val maxQuantity: Int? = null,
    ) {
        fun code() = code
        fun name() = name
        fun brand() = brand
        fun images() = images
        fun maxQuantity() = maxQuantity
    }

    @Serializable
    data class Image(val url: String? = null) {
        fun url() = url
    }

    /**
     * entries holds ConsignmentEntry wrappers, each wrapping an order Entry in orderEntry.
     */
    @Serializable
    data class Consignment(
        val slot: String? = null,
        val deliveryMode: DeliveryMode? = null,
        val statusTracking: StatusTracking? = null,
        val entries: List<ConsignmentEntry?>? = null,
    ) {
        fun deliveryMode() = deliveryMode
        fun tracking() = statusTracking
        fun entries() = entries
    }

    @Serializable
    data class DeliveryMode(val code: String? = null, val name: String? = null) {
        fun code() = code
        fun name() = name
    }

    /**
     * orderEntry is null when absent, so a consignment line may carry no order entry.
     */
    @Serializable
    data class ConsignmentEntry(val orderEntry: Entry? = null) {
        fun orderEntry() = orderEntry
    }

    /** Each stage of an order's progress, with the time it was reached. */
    @Serializable
    data class StatusTracking(
        val ordered: Stage? = null,
        val packed: Stage? = null,
        val shipped: Stage? = null,
        val delivered: Stage? = null,
        val expectedDelivery: Stage? = null,
    ) {
        /**
         * Each stage is null when that step's key is absent.
         */
        fun ordered() = ordered
        fun packed() = packed
        fun shipped() = shipped
        fun delivered() = delivered
        fun expectedDelivery() = expectedDelivery
    }

    /**
     * A stage holds a list of entries, any of which may be null.
     */
    @Serializable
    data class Stage(val entries: List<StageEntry?>? = null) {
        fun entries() = entries
    }

    /**
     * text has no accessor; date() returns the date string as decoded.
     */
    @Serializable
    data class StageEntry(val text: String? = null, val date: String? = null) {
        fun date() = date
    }
}
