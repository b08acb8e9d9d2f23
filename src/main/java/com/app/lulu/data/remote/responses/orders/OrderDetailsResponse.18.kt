package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization decodes a payload missing any key as
 * null instead of throwing. List elements are nullable too, so a JSON null inside an array stays
 * as a null element.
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

    val deliveryMode: String? = null,

    val deliveryOrderGroups: List<DeliveryOrderGroup?>? = null,

    val deliveryStatus: String? = null,

    val deliveryStatusDisplay: String? = null,

    val entries: List<Entry?>? = null,

    val guestCustomer: Boolean? = null,

    val guid: String? = null,

    val net: Boolean? = null,

    val paid: Boolean? = null,

    val paymentInfo: PaymentInfo? = null,

    val subTotal: SubTotal? = null,

    val totalPrice: TotalPrice? = null,

    val totalTax: TotalTax? = null
    )
 {



    @Serializable
    data class DeliveryOrderGroup(

        val entries: List<Entry?>? = null,

        val totalPriceWithTax: TotalPriceWithTax? = null

    ) {
        /**
         * Only reachable as DeliveryOrderGroup.Entry. The order-level entries property resolves to
         * a different Entry type, because a class nested this deep is not in scope there.
         */
        @Serializable
        data class Entry(

            val allowSubstitution: Boolean? = null,

            val basePrice: BasePrice? = null,

            val quantity: Int? = null,

            val isAvailableForExpress: Boolean? = null,

            val product: Product? = null,

            val totalQuantity: Int? = null,

            val totalPrice: TotalPrice? = null,

            val updatable: Boolean? = null
        ) {

            @Serializable
            data class Product(

                val availableForPickup: Boolean? = null,

                val averageRating: Double? = null,

                val badgeIcons: List<BadgeIcon?>? = null,

                val brand: String? = null,

                val categories: List<Category?>? = null,

                val code: String? = null,

                val courierDeliveryTime: String? = null,

                val deliveryModes: List<DeliveryMode?>? = null,

                val eanCode: String? = null,

                val exclusiveBadge: ExclusiveBadge? = null,

                val images: List<Image?>? = null,

                val isAvailableForExpress: Boolean? = null,

                val name: String? = null,

                val orderType: String? = null,

                val purchasable: Boolean? = null,

                val stock: Stock? = null,

                val url: String? = null
            ) {

                /**
                 * A missing stockLevel decodes to null, not zero, independently of
                 * stockLevelStatus.
                 */
                @Serializable
                data class Stock(
                    val stockLevel: Int? = null,

                    val stockLevelStatus: String? = null
                )
            }
        }
    }
}
