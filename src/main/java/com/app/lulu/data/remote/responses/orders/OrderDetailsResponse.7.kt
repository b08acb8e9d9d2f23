package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties here have no default values, so a key absent from the payload fails decoding unless
 * the Json instance treats missing nullable fields as null; an explicit null always decodes.
 * isCancellable2 has no SerialName, so it reads the key "isCancellable2", not "cancellable".
 * totalItems reads "deliveryItemsQuantity", while totalItems2 reads "totalItems".
 */
@Serializable
data class OrderDetailsResponse(
    @SerialName("appliedOrderPromotions")
    val appliedOrderPromotions: List<AppliedOrderPromotion>?,
    @SerialName("cancellable")
    val isCancellable: Boolean?,
    @SerialName("code")
    val code: String?,
    @SerialName("consignments")
    val consignments: List<Consignment>?,
    @SerialName("created")
    val created: String?,
    @SerialName("deliveryAddress")
    val deliveryAddress: DeliveryAddress?,
    @SerialName("deliveryCost")
    val deliveryCost: DeliveryCost?,
    @SerialName("deliveryItemsQuantity")
    val totalItems: Int?,
    @SerialName("deliveryMode")
    val deliveryMode: String?,
    @SerialName("deliveryOrderGroups")
    val deliveryOrderGroups: List<DeliveryOrderGroup>?,
    @SerialName("deliveryStatus")
    val deliveryStatus: String?,
    @SerialName("customerName")
    val customerName: String?,
    @SerialName("entries")
    val entries: List<Entry>?,
    val isCancellable2: Boolean?,
    @SerialName("currencyIso")
    val currencyCode: String?,
    @SerialName("c:paid")
    val isPaid: Boolean?,
    @SerialName("c:returnable")
    val isReturnable: Boolean?,
    @SerialName("orderDiscounts")
    val orderDiscounts: OrderDiscounts?,
    @SerialName("paymentInfo")
    val paymentInfo: PaymentInfo?,
    @SerialName("subTotal")
    val subTotal: SubTotal?,
    @SerialName("totalDiscounts")
    val totalDiscounts: TotalDiscounts?,
    @SerialName("totalItems")
    val totalItems2: Int?,
    @SerialName("totalPrice")
    val totalPrice: TotalPrice?,
    @SerialName("totalPriceWithTax")
    val totalPriceWithTax: TotalPriceWithTax?,
    @SerialName("totalTax")
    val totalTax: TotalTax?,
    @SerialName("unconsignedEntries")
    val unconsignedEntries: String?
) {
    // Like the outer class, these properties lack defaults, so each key must be present in the
    // payload. Within this class, Entry resolves to the nested Consignment.Entry below.
    @Serializable
    data class Consignment(
        @SerialName("code")
        val code: String?,
        @SerialName("deliveryMode")
        val deliveryMode: DeliveryMode?,
        @SerialName("entries")
        val entries: List<Entry>?,
        @SerialName("lastStatusChange")
        val lastStatusChange: String?,
        @SerialName("shippingAddress")
        val shippingAddress: ShippingAddress?,
        @SerialName("status")
        val status: String?,
        @SerialName("statusDate")
        val statusDate: String?,
        @SerialName("statusTracking")
        val statusTracking: StatusTracking?,
        @SerialName("trackingId")
        val trackingId: String?
    ) {
        /**
         * Every property defaults to null, so absent keys decode as null. The quantity here is
         * separate from the quantity inside orderEntry, and both are separate from
         * shippedQuantity.
         */
        @Serializable
        data class Entry(
            @SerialName("orderEntry")
            val orderEntry: OrderEntry? = null,
            @SerialName("quantity")
            val quantity: Int? = null,
            @SerialName("shippedQuantity")
            val shippedQuantity: Int? = null
        ) {
            /**
             * All properties default to null, so a sparse orderEntry object still decodes.
             */
            @Serializable
            data class OrderEntry(
                @SerialName("allowSubstitution")
                val allowSubstitution: Boolean? = null,
                @SerialName("basePrice")
                val basePrice: BasePrice? = null,
                @SerialName("entryNumber")
                val entryNumber: Int? = null,
                @SerialName("isAvailableForExpress")
                val isAvailableForExpress: Boolean? = null,
                @SerialName("product")
                val product: Product? = null,
                @SerialName("quantity")
                val quantity: Int? = null,
                @SerialName("totalPrice")
                val totalPrice: TotalPrice? = null,
                @SerialName("updateable")
                val isUpdateable: Boolean? = null
            )
        }

        /**
         * The JSON key "c:AddressTitle_ar" lands in addressTitle, separate from title and
         * titleCode. The Boolean shippingAddress is a flag on the address, not a nested address.
         */
        @Serializable
        data class ShippingAddress(
            @SerialName("c:AddressTitle_ar")
            val addressTitle: String? = null,
            @SerialName("country")
            val country: Country? = null,
            @SerialName("defaultAddress")
            val defaultAddress: Boolean? = null,
            @SerialName("firstName")
            val firstName: String? = null,
            @SerialName("formattedAddress")
            val formattedAddress: String? = null,
            @SerialName("id")
            val id: String? = null,
            @SerialName("lastName")
            val lastName: String? = null,
            @SerialName("line1")
            val line1: String? = null,
            @SerialName("line2")
            val line2: String? = null,
            @SerialName("luluArea")
            val luluArea: LuluArea? = null,
            @SerialName("luluCity")
            val luluCity: LuluCity? = null,
            @SerialName("phone")
            val phone: String? = null,
            @SerialName("postalCode")
            val postalCode: String? = null,
            @SerialName("region")
            val region: Region? = null,
            @SerialName("shippingAddress")
            val shippingAddress: Boolean? = null,
            @SerialName("title")
            val title: String? = null,
            @SerialName("titleCode")
            val titleCode: String? = null,
            @SerialName("town")
            val town: String? = null,
            @SerialName("visibleInAddressBook")
            val visibleInAddressBook: Boolean? = null
        )
    }

}
