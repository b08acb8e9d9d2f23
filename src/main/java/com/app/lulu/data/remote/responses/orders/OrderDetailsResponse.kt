/*
 * Describes the JSON shape of one order's details for kotlinx.serialization, with
 * OrderDetailsResponse as the root and every nested object or list given its own nested class.
 * Every property is nullable, and all but two default to null, so any key the payload leaves out
 * decodes as null and callers must check each level. Data flows one way, from the decoder into
 * these immutable values; no type declares behaviour of its own, shares state or needs a call
 * order. Several nested classes reuse names such as Entry, TotalPrice, Product, DeliveryMode and
 * Country. Each reference resolves to the nearest enclosing one, so same-named types stay distinct
 * and can't be assigned to one another.
 */
package com.app.lulu.data.remote.responses.orders

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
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
    val totalSavings: Double? = null,
    val isCancellable: Boolean? = null,
    val cancellable: Boolean? = null,
    val customerName: String? = null,
    val currencyCode: String? = null,
    val currencyIso: String? = null,
    val currencySymbol: String? = null,
    val isPaid: Boolean? = null,
    val paid: Boolean? = null,
    val isReturnable: Boolean? = null,
    val deliveryMode: String? = null,
    val deliveryModeCode: String? = null,
    val itemsQuantity: Int? = null,
    val totalUnitCount: Int? = null,
    val active: Boolean? = null,
    val nonFreeBieopsUuid: String? = null,
    val chanel: String? = null,
    val deliveryType: String? = null,
    val paymentStatus: String? = null,
    val promoCodeDisCount: TotalPrice? = null,
    val paymentStatusChangeTime : String?=null,
    val orderEta: String? = null,
    val createdDate: String? = null,
    val deliveryDate: String? = null,
    val unconsignedEntries: String? = null
) {
    // One promotion applied to the whole order. The outer description and promotion.description
    // come from different keys, so they can differ or either be null.
    @Serializable
    data class AppliedOrderPromotion(
        val description: String? = null,
        val promotion: Promotion? = null
    ) {
        /**
         * endDate stays the raw string sent, and promotionType and code are free strings with no
         * enum limiting them.
         */
        @Serializable
        data class Promotion(
            val code: String? = null,
            val description: String? = null,
            val endDate: String? = null,
            val promotionType: String? = null,
            val title: String? = null
        )
    }

    /**
     * Every field is nullable with a null default, so a consignment missing any key still decodes.
     * Callers must handle null throughout, and must treat an absent entries list apart from an
     * empty one. Consignment defines its own Entry, so entries here decode as Consignment.Entry.
     */
    @Serializable
    data class Consignment(
        val code: String? = null,
        val deliveryMode: DeliveryMode? = null,
        val entries: List<Entry?>? = null,
        val expectedDelivery: String? = null,
        val shippingAddress: ShippingAddress? = null,
        val status: String? = null,
        val statusDate: String? = null,
        val statusTracking: StatusTracking? = null,
        val trackingID: String? = null,
        val trackingNumber: String? = null,
        val carrierName: String? = null,
        val trackingId: String? = null,
        val carrierDetails: CarrierDetails? = null,
        val deliveryPointOfService: DeliveryPointOfService? = null,
        val estimatedDeliveryTime: EstimatedTime? = null,
        @SerialName("lastStatusChange")
        val lastStatusChange: String? = null,
        val slot: String? = null
    ) {
        /**
         * Delivery mode of a consignment, with both code and name. The Product.DeliveryMode under
         * OrderEntry is a different type holding only code.
         */
        @Serializable
        data class DeliveryMode(
            val code: String? = null,
            val name: String? = null
        )

        /** Carrier, pick-up store and estimated time are kept as sent; nothing here reads them. */
        @Serializable
        class CarrierDetails

        /**
         * Like CarrierDetails, this is a plain class without properties, not a data class, so its
         * equals is identity. Two Consignments decoded separately that both carry a non-null
         * carrierDetails, deliveryPointOfService or estimatedDeliveryTime therefore never compare
         * equal under the data-class equals.
         */
        @Serializable
        class DeliveryPointOfService

        /**
         * With no properties, this keeps nothing of the sent object; only whether
         * estimatedDeliveryTime is null or not reaches callers.
         */
        @Serializable
        class EstimatedTime

        /**
         * One line of a consignment. shippedQuantity and quantity decode apart, and nothing checks
         * that shippedQuantity stays at or below quantity. The quantities are Int, so a JSON
         * number above 2147483647 or with a fraction cannot decode into them.
         */
        @Serializable
        data class Entry(
            val orderEntry: OrderEntry? = null,
            val quantity: Int? = null,
            val shippedQuantity: Int? = null,
            val entryNumber: Int? = null,
        ) {
            /**
             * quantity and entryNumber also appear on the enclosing Entry. Each copy is decoded on
             * its own, and nothing here keeps them equal.
             */
            @Serializable
            data class OrderEntry(
                val allowSubstitution: Boolean? = null,
                val basePrice: BasePrice? = null,
                val entryNumber: Int? = null,
                val isAvailableForExpress: Boolean? = null,
                val purchasable: Boolean? = null,
                val product: Product? = null,
                val quantity: Int? = null,
                val totalPrice: TotalPrice? = null,
                val updateable: Boolean? = null,
                val isUpdateable: Boolean? = null,
            ) {
                /**
                 * value is a Double and formattedValue the server's display text; they decode
                 * apart, and nothing here keeps them matching. A JSON integer such as 25 decodes
                 * into value as 25.0.
                 */
                @Serializable
                data class BasePrice(
                    val currencyIso: String? = null,
                    val formattedValue: String? = null,
                    val priceType: String? = null,
                    val value: Double? = null,
                )

                /**
                 * deliveryModes and deliveryMode both resolve to the Product.DeliveryMode declared
                 * below, not to Consignment.DeliveryMode. images and deliveryModes have non-null
                 * elements, so a JSON null inside either list cannot decode. badgeIcons,
                 * categories and productMedia allow null elements. available and
                 * availableForPickup are separate keys.
                 */
                @Serializable
                data class Product(
                    val availableForPickup: Boolean? = null,
                    val available: Boolean? = null,
                    val averageRating: Double? = null,
                    val badgeIcons: List<BadgeIcon?>? = null,
                    val brand: String? = null,
                    val categories: List<Category?>? = null,
                    val code: String? = null,
                    val courierDeliveryTime: String? = null,
                    val deliveryModes: List<DeliveryMode>? = null,
                    val deliveryMode: DeliveryMode? = null,
                    val eanCode: String? = null,
                    val exclusiveBadge: ExclusiveBadge? = null,
                    val images: List<Image>? = null,
                    val isAvailableForExpress: Boolean? = null,
                    val name: String? = null,
                    val orderType: String? = null,
                    val purchasable: Boolean? = null,
                    val stock: Stock? = null,
                    val url: String? = null,
                    val qtyAvailable: Int? = null,
                    val mediumImageUrl: String? = null,
                    val productMedia: List<ProductMedia?>? = null
                ) {
                    // A badge given only by URL; the string is kept as sent.
                    @Serializable
                    data class BadgeIcon(
                        val url: String? = null
                    )

                    // A category of the product; the list keeps the order the payload gives.
                    @Serializable
                    data class Category(
                        val code: String? = null,
                        val name: String? = null,
                        val url: String? = null
                    )

                    // Holds only code, so any mode name must come from elsewhere; matching the
                    // code to a mode is left to callers.
                    @Serializable
                    data class DeliveryMode(
                        val code: String? = null
                    )

                    // A single badge, apart from the badgeIcons list; null when absent.
                    @Serializable
                    data class ExclusiveBadge(
                        val url: String? = null
                    )

                    // Shares altText, format and url with Image, but decodes from the productMedia
                    // key, not images.
                    @Serializable
                    data class ProductMedia(
                        val altText: String? = null,
                        val format: String? = null,
                        val url: String? = null
                    )

                    // Adds imageType beyond ProductMedia; null when that key is missing.
                    @Serializable
                    data class Image(
                        val altText: String? = null,
                        val format: String? = null,
                        val imageType: String? = null,
                        val url: String? = null
                    )

                    // stockLevel and stockLevelStatus decode apart, so a status can arrive with a
                    // null level. qtyAvailable on Product is a further key, not derived from
                    // either.
                    @Serializable
                    data class Stock(
                        val stockLevel: Int? = null,
                        val stockLevelStatus: String? = null
                    )
                }

                /**
                 * OrderEntry.totalPrice resolves to this nested type, not the root TotalPrice,
                 * though both have the same four fields, so moving a value between them needs a
                 * field-by-field copy. Summing Double values can leave binary rounding: 0.1 + 0.2
                 * gives 0.30000000000000004, so comparing a computed sum with formattedValue needs
                 * rounding.
                 */
                @Serializable
                data class TotalPrice(
                    val currencyIso: String? = null,
                    val formattedValue: String? = null,
                    val priceType: String? = null,
                    val value: Double? = null,
                )
            }
        }

        /**
         * The Boolean shippingAddress is a flag on the address, not a nested address. The other
         * address flags decode to false when absent, so false may also mean the key was not sent.
         */
        @Serializable
        data class ShippingAddress(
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
            val visibleInAddressBook: Boolean? = null,
            val isBillingAddress: Boolean?=false,
            val isShippingAddress : Boolean?=false
        ) {

            /**
             * isocode and isocodeShort decode from separate keys; nothing derives one from the
             * other.
             */
            @Serializable
            data class LuluCity(
                val code: String?=null,
                val expressServiceable: Boolean?=null,
                val isocode: String?=null,
                val isocodeShort: String ?=null,
                val name: String?=null,
            )

            /**
             * Unlike LuluCity this has no isocodeShort. expressServiceable is null, not false,
             * when the key is missing.
             */
            @Serializable
            data class LuluArea(
                val code: String?=null,
                val expressServiceable: Boolean?=null,
                val isocode: String?=null,
                val name: String?=null
            )

            /**
             * The properties isAppEnabled and isCncEnabled read JSON keys of the same names, is
             * prefix included.
             */
            @Serializable
            data class Country(
                val isAppEnabled: Boolean?=null,
                val isCncEnabled: Boolean?=null,
                val isocode: String?=null,
                val name: String?=null
            )

            /**
             * countryIso names a country by code, but nothing here checks it against
             * country.isocode.
             */
            @Serializable
            data class Region(
                val countryIso: String? = null,
                val isocode: String? = null,
                val isocodeShort: String? = null,
                val name: String? = null,
            )
        }

        /**
         * Holds one property per stage of a consignment's progress, each null when its key is
         * missing. Every stage has two lists from different keys: entry, of key and value pairs,
         * and entries, of Tracked items; either or both can be null.
         */
        @Serializable
        data class StatusTracking(
            val delivered: Delivered? = null,
            val ordered: Ordered? = null,
            val packed: Packed? = null,
            val shipped: Shipped? = null,
            val expectedDelivery: ExpectedDelivery? = null,
        ) {
            /** A stage as text, with the time it was reached. */
            @Serializable
            data class Tracked(val text: String? = null, val date: String? = null)

            /**
             * Here, as in Ordered, entry has non-null elements, so a null inside it cannot decode.
             * Packed, Shipped and ExpectedDelivery allow null elements.
             */
            @kotlinx.serialization.Serializable
            data class Delivered (

                val entry : List<Entry>? = null,
                val entries: List<Tracked?>? = null
            ){
                /**
                 * key and value are free strings; nothing here limits which keys appear. This
                 * Entry is distinct from every other stage's Entry despite the same shape.
                 */
                @kotlinx.serialization.Serializable
                data class Entry (
                    val key : String? = null,
                    val value : String? = null
                )
            }

            /**
             * Same layout as Delivered, with its own nested Entry type.
             */
            @kotlinx.serialization.Serializable
            data class Ordered (

                val entry : List<Entry>? = null,
                val entries: List<Tracked?>? = null
            ){
                /**
                 * Same fields as Delivered.Entry but not assignable to it.
                 */
                @kotlinx.serialization.Serializable
                data class Entry (

                    val key : String? = null,
                    val value : String? = null
                )
            }

            /**
             * Unlike Delivered and Ordered, entry here accepts null elements, so readers must skip
             * them.
             */
            @Serializable
            data class Packed(
                val entry: List<Entry?>? = null,
                val entries: List<Tracked?>? = null
            ) {
                /**
                 * Key and value pair for the packed stage; both may be null.
                 */
                @Serializable
                data class Entry(
                    val key: String? = null,
                    val value: String? = null
                )
            }
            /**
             * Like Packed, both lists allow null elements.
             */
            @Serializable
            data class Shipped(
                val entry: List<Entry?>? = null,
                val entries: List<Tracked?>? = null
            ) {
                /**
                 * Key and value pair for the shipped stage; both may be null.
                 */
                @Serializable
                data class Entry(
                    val key: String? = null,
                    val value: String? = null
                )
            }

            @Serializable
            data class ExpectedDelivery(
                @SerialName("entry")
                val entry: List<Entry?>? = null,
                val entries: List<Tracked?>? = null
            ) {

                /**
                 * Key and value pair for the expected delivery stage; both may be null.
                 */
                @Serializable
                data class Entry(
                    val key: String? = null,
                    val value: String? = null
                )
            }
        }
    }

    /**
     * Every field defaults to null, so an address missing any key still decodes. A missing
     * shippingAddress or defaultAddress decodes as null, not false, so null needs its own handling.
     */
    @Serializable
    data class DeliveryAddress(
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
         * Same four fields as the Country types under ShippingAddress and BillingAddress, but a
         * separate type, so values can't be assigned across them.
         */
        @Serializable
        data class Country(
            val isAppEnabled: Boolean? = null,
            val isCncEnabled: Boolean? = null,
            val isocode: String? = null,
            val name: String? = null
        )
    
        /**
         * Has no isocodeShort, unlike LuluCity below.
         */
        @Serializable
        data class LuluArea(
            val code: String? = null,
            val expressServiceable: Boolean? = null,
            val isocode: String? = null,
            val name: String? = null
        )

        /**
         * isocode and isocodeShort decode apart, as in the other LuluCity types.
         */
        @Serializable
        data class LuluCity(
            val code: String? = null,
            val expressServiceable: Boolean? = null,
            val isocode: String? = null,
            val isocodeShort: String? = null,
            val name: String? = null,
        )

        /**
         * countryIso is not checked against country.isocode.
         */
        @Serializable
        data class Region(
            val countryIso: String? = null,
            val isocode: String? = null,
            val isocodeShort: String? = null,
            val name: String? = null,
        )
    }

    // Same fields as the other money types but its own type; deliveryCost is null when the key is
    // missing.
    @Serializable
    data class DeliveryCost(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    // Entries grouped with their own totalPriceWithTax, which resolves to the nested
    // TotalPriceWithTax, not the root one. Nothing checks that the group total matches the sum of
    // its entries' totalPrice values.
    @Serializable
    data class DeliveryOrderGroup(
        val entries: List<Entry?>? = null,
        val totalPriceWithTax: TotalPriceWithTax? = null,
    ) {
        /**
         * Unlike the root Entry, this has totalQuantity beside quantity, and both updateable and
         * updatable, which are distinct JSON keys and may disagree.
         */
        @Serializable
        data class Entry(
            val allowSubstitution: Boolean? = null,
            val basePrice: BasePrice? = null,
            val entryNumber: Int? = null,
            val isAvailableForExpress: Boolean? = null,
            val product: Product? = null,
            val quantity: Int? = null,
            val totalQuantity: Int? = null,
            val totalPrice: TotalPrice? = null,
            val updateable: Boolean? = null,
            val updatable: Boolean? = null
        ) {

            /**
             * Unit price of a grouped entry; value and formattedValue decode apart.
             */
            @Serializable
            data class BasePrice(
                val currencyIso: String? = null,
                val formattedValue: String? = null,
                val priceType: String? = null,
                val value: Double? = null
            )

            /**
             * Unlike the root Entry.Product, every list here allows null elements, so readers must
             * skip nulls inside them.
             */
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
                 * Badge given by URL only.
                 */
                @Serializable
                data class BadgeIcon(
                    val url: String? = null
                )

                /**
                 * Category by code, name and url; any can be null.
                 */
                @Serializable
                data class Category(
                    val code: String? = null,
                    val name: String? = null,
                    val url: String? = null,
                )

                /**
                 * Holds only code, like the other product delivery modes.
                 */
                @Serializable
                data class DeliveryMode(
                    val code: String? = null,
                )

                /**
                 * Single badge; null when absent.
                 */
                @Serializable
                data class ExclusiveBadge(
                    val url: String? = null,
                )

                /**
                 * An image with its type; every field may be null.
                 */
                @Serializable
                data class Image(
                    val altText: String? = null,
                    val format: String? = null,
                    val imageType: String? = null,
                    val url: String? = null,
                )

                /**
                 * stockLevel and stockLevelStatus decode apart, so either may be null alone.
                 */
                @Serializable
                data class Stock(
                    val stockLevel: Int? = null,
                    val stockLevelStatus: String? = null
                )
            }

            /**
             * Line total of a grouped entry, separate from the root TotalPrice type.
             */
            @Serializable
            data class TotalPrice(
                val currencyIso: String? = null,
                val formattedValue: String? = null,
                val priceType: String? = null,
                val value: Double? = null,
            )
        }

        /**
         * Group total; its value is a Double, so sums of entries may differ from it by rounding.
         */
        @Serializable
        data class TotalPriceWithTax(
            val currencyIso: String? = null,
            val formattedValue: String? = null,
            val priceType: String? = null,
            val value: Double? = null,
        )
    }

    // Root order line. The property availableForExpress reads the JSON key isAvailableForExpress
    // through @SerialName, so renaming it leaves decoding unchanged. The nested
    // Product.isAvailableForExpress uses its own name as key.
    @Serializable
    data class Entry(
        val allowSubstitution: Boolean? = null,
        val basePrice: BasePrice? = null,
        val entryNumber: Int? = null,
        @SerialName("isAvailableForExpress")
        val availableForExpress: Boolean? = null,
        val product: Product? = null,
        val quantity: Int? = null,
        val totalPrice: TotalPrice? = null,
        val updateable: Boolean? = null
    ) {
        /**
         * Unit price of a root entry; value and formattedValue decode apart.
         */
        @Serializable
        data class BasePrice(
            val currencyIso: String? = null,
            val formattedValue: String? = null,
            val priceType: String? = null,
            val value: Double? = null
        )

        /**
         * All four lists here have non-null elements, so a JSON null inside badgeIcons,
         * categories, deliveryModes or images cannot decode.
         */
        @Serializable
        data class Product(
            val availableForPickup: Boolean? = null,
            val averageRating: Double? = null,
            val badgeIcons: List<BadgeIcon>? = null,
            val brand: String? = null,
            val categories: List<Category>? = null,
            val code: String? = null,
            val courierDeliveryTime: String? = null,
            val deliveryModes: List<DeliveryMode>? = null,
            val eanCode: String? = null,
            val exclusiveBadge: ExclusiveBadge? = null,
            val images: List<Image>? = null,
            val isAvailableForExpress: Boolean? = null,
            val name: String? = null,
            val orderType: String? = null,
            val purchasable: Boolean? = null,
            val stock: Stock? = null,
            val url: String? = null,
        ) {
            /**
             * Badge given by URL only.
             */
            @Serializable
            data class BadgeIcon(
                val url: String? = null
            )

            /**
             * Single badge; null when absent.
             */
            @Serializable
            data class ExclusiveBadge(
                val url: String? = null
            )

            /**
             * Category by code, name and url; any can be null.
             */
            @Serializable
            data class Category(
                val code: String? = null,
                val name: String? = null,
                val url: String? = null
            )

            /**
             * Holds only code.
             */
            @Serializable
            data class DeliveryMode(
                val code: String? = null
            )

            /**
             * Image with imageType; every field may be null.
             */
            @Serializable
            data class Image(
                val altText: String? = null,
                val format: String? = null,
                val imageType: String? = null,
                val url: String? = null
            )

            /**
             * stockLevel and stockLevelStatus decode apart.
             */
            @Serializable
            data class Stock(
                val stockLevel: Int? = null,
                val stockLevelStatus: String? = null
            )
        }

        /**
         * Line total of a root entry; resolves here rather than to the root TotalPrice.
         */
        @Serializable
        data class TotalPrice(
            val currencyIso: String? = null,
            val formattedValue: String? = null,
            val priceType: String? = null,
            val value: Double? = null
        )
    }

    // Order-level discount. productDiscounts and totalDiscounts come from separate keys, and
    // nothing here checks that their values add up.
    @Serializable
    data class OrderDiscounts(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    // paymentMode decodes from the key mode through @SerialName. expiryMonth and expiryYear are
    // strings, so a value such as "03" keeps its leading zero. cardNumber is kept exactly as sent.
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
        val saved: Boolean? = null,
        @SerialName("mode") val paymentMode: String? = null
    ) {
        @Keep
        @Serializable
        data class CardType(
            @SerialName("code") val code: String? = null,
            @SerialName("name") val name: String? = null
        )

        /**
         * Same fields as DeliveryAddress but its own type. Unlike ShippingAddress, it has no
         * isBillingAddress or isShippingAddress.
         */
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
             * Billing country; separate type from the other Country classes.
             */
            @Serializable
            data class Country(
                val isAppEnabled: Boolean? = null,
                val isCncEnabled: Boolean? = null,
                val isocode: String? = null,
                val name: String? = null
            )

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

    // Product-level discount total, a separate key from orderDiscounts.
    @Serializable
    data class ProductDiscounts(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    // Order subtotal. Nothing here checks it against the entries' totals.
    @Serializable
    data class SubTotal(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    // Total discounts. Not computed from orderDiscounts and productDiscounts.
    @kotlinx.serialization.Serializable
    data class TotalDiscounts(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    // Root totalPriceWithTax. It decodes apart from totalPrice and totalTax, with no check that
    // price plus tax equals it.
    @kotlinx.serialization.Serializable
    data class TotalPriceWithTax(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    // The root promoCodeDisCount also resolves to this type, so a promo discount and the order
    // total share one shape.
    @kotlinx.serialization.Serializable
    data class TotalPrice(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    // @SerialName on each field pins the JSON keys, so renaming a property leaves decoding
    // unchanged.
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
    // name and uid have keys pinned by @SerialName; either may be null.
    @Serializable
    data class User(
        @SerialName("name")
        val name: String? = null,

        @SerialName("uid")
        val uid: String? = null
    )

}
