/*
 * Describes the JSON shapes used with kotlinx.serialization for three exchanges: a listing of
 * saved carts, a request that moves a saved cart's products into a cart, and the reply to that
 * request. Data flows downward from the listing: SavedCartApiResponse → Cart → EntryX → ProductX,
 * plus an optional DeliveryPointOfService with its address, features, coordinates, opening hours
 * and images. Parallel families marked X, XX and XXX give each parent its own copy of an identical
 * shape, so editing one copy leaves its twins unchanged. Most properties are nullable with a null
 * default, so a missing key and an explicit JSON null both decode to null. The exceptions are
 * collected in SavedCartToCartRequest, SavedCartToCartResponse and ProductX.minOrderQuantity.
 */
package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * SavedCartApi declares no properties of its own, so its serialized form is an object with no
 * fields. It acts as the enclosing scope for the nested types. A bare name such as Category and a
 * qualified one such as SavedCartApi.Category resolve to the same nested class.
 */
@kotlinx.serialization.Serializable
class SavedCartApi {

    /**
     * Address is the address of DeliveryPointOfService, so it sits on the path Cart → EntryX →
     * DeliveryPointOfService. Because every field defaults to null, code that reads
     * formattedAddress or line1 has to handle null whether the key was absent or sent as null.
     */
    @kotlinx.serialization.Serializable
    data class Address(
        val country: Country? = null,
        val defaultAddress: Boolean? = null,
        val formattedAddress: String? = null,
        val id: String? = null,
        val line1: String? = null,
        val line2: String? = null,
        val luluArea: LuluArea? = null,
        val luluCity: LuluCity? = null,
        val postalCode: String? = null,
        val region: Region? = null,
        val shippingAddress: Boolean? = null,
        val town: String? = null,
        val visibleInAddressBook: Boolean? = null
    )

    /**
     * AddressX has the same keys as Address but points into the X family (CountryX, LuluAreaX,
     * LuluCityX, RegionX). It is reached through GroupedEntryX → DeliveryPointOfServiceX. A new
     * key must be added to each address copy that should see it.
     */
    @Serializable
    data class AddressX(
        val country: CountryX? = null,
        val defaultAddress: Boolean? = null,
        val formattedAddress: String? = null,
        val id: String? = null,
        val line1: String? = null,
        val line2: String? = null,
        val luluArea: LuluAreaX? = null,
        val luluCity: LuluCityX? = null,
        val postalCode: String? = null,
        val region: RegionX? = null,
        val shippingAddress: Boolean? = null,
        val town: String? = null,
        val visibleInAddressBook: Boolean? = null
    )

    /**
     * ClosingTime holds hour and minute as numbers beside a ready-made formattedHour string. The
     * three are decoded independently, so nothing here keeps formattedHour consistent with hour
     * and minute. It is used by WeekDayOpening.
     */
    @Serializable
    data class ClosingTime(
        val formattedHour: String? = null,
        val hour: Int? = null,
        val minute: Int? = null
    )

    /**
     * ClosingTimeX has the same shape as ClosingTime; it is used by WeekDayOpeningX on the
     * GroupedEntryX store path.
     */
    @Serializable
    data class ClosingTimeX(
        val formattedHour: String? = null,
        val hour: Int? = null,
        val minute: Int? = null
    )

    /**
     * CategoryXXX is the category type of ProductXXX, reached through PickupOrderGroup →
     * EntryXXXXX.
     */
    @Serializable
    data class CategoryXXX(
        val code: String? = null,
        val name: String? = null,
        val url: String? = null
    )

    /**
     * CategoryXX is the category type of ProductXX inside GroupedEntryX.
     */
    @Serializable
    data class CategoryXX(
        val code: String? = null,
        val name: String? = null,
        val url: String? = null
    )

    /**
     * CountryX is the country of AddressX. isAppEnabled and isCncEnabled are nullable Booleans, so
     * a test written as `== true` treats a missing key the same as false.
     */
    @Serializable
    data class CountryX(
        val isAppEnabled: Boolean? = null,
        val isCncEnabled: Boolean? = null,
        val isocode: String? = null,
        val name: String? = null
    )


    /**
     * CountryXX is the country of AddressXX, on the PickupOrderGroup → DeliveryPointOfServiceXX
     * path.
     */
    @Serializable
    data class CountryXX(
        val isAppEnabled: Boolean? = null,
        val isCncEnabled: Boolean? = null,
        val isocode: String? = null,
        val name: String? = null
    )


    /**
     * CountryXXX is the country of AddressXXX, under DeliveryPointOfServiceXXX.
     */
    @Serializable
    data class CountryXXX(
        val isAppEnabled: Boolean? = null,
        val isCncEnabled: Boolean? = null,
        val isocode: String? = null,
        val name: String? = null
    )

    /**
     * DeliveryCost uses the money shape repeated across this file: value as a Double, the currency
     * code in currencyIso, display text in formattedValue and a priceType label. Because value is
     * a Double, adding amounts carries binary rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004. formattedValue keeps the amount exactly as text.
     */
    @Serializable
    data class DeliveryCost(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    /**
     * DeliveryMode carries only a code; Product lists these in deliveryModes.
     */
    @Serializable
    data class DeliveryMode(
        val code: String? = null
    )

    /**
     * DeliveryModeX is the element type of ProductX.deliveryModes.
     */
    @Serializable
    data class DeliveryModeX(
        val code: String? = null
    )

    /**
     * DeliveryModeXX is the element type of ProductXX.deliveryModes.
     */
    @Serializable
    data class DeliveryModeXX(
        val code: String? = null
    )

    /**
     * DeliveryModeXXX is the element type of ProductXXX.deliveryModes.
     */
    @Serializable
    data class DeliveryModeXXX(
        val code: String? = null
    )

    /**
     * DeliveryPointOfServiceX is the store attached to a GroupedEntryX, with every nested part
     * typed from the X family. maxExpressLineItem is a nullable Int, so a missing key yields null
     * rather than 0. Code that compares a line count against it needs a fallback.
     */
    @Serializable
    data class DeliveryPointOfServiceX(
        val address: AddressX? = null,
        val displayName: String? = null,
        val features: FeaturesX? = null,
        val geoPoint: GeoPointX? = null,
        val isTaxiPickUpAvailable: Boolean? = null,
        val maxExpressLineItem: Int? = null,
        val name: String? = null,
        val openingHours: OpeningHoursX? = null,
        val storeImages: List<StoreImageX>? = null
    )

    /**
     * Entry is the line type of DeliveryOrderGroup.entries; unlike EntryX it has no
     * deliveryPointOfService. totalPrice is taken as decoded. It is not computed here from
     * basePrice and quantity, so the two can disagree if the JSON says so.
     */
    @Serializable
    data class Entry(
        val allowSubstitution: Boolean? = null,
        val basePrice: BasePrice? = null,
        val entryNumber: Int? = null,
        val isAvailableForExpress: Boolean? = null,
        val product: Product? = null,
        val quantity: Int? = null,
        val totalPrice: TotalPrice? = null,
        val updateable: Boolean? = null
    )

    /**
     * DeliveryPointOfServiceXXX is the store of an EntryXXXXX inside a PickupOrderGroup. All its
     * parts come from the XXX family, and its features use FeaturesXXX, whose pairs are
     * EntryXXXXXX.
     */
    @Serializable
    data class DeliveryPointOfServiceXXX(
        val address: AddressXXX? = null,
        val displayName: String? = null,
        val features: FeaturesXXX? = null,
        val geoPoint: GeoPointXXX? = null,
        val isTaxiPickUpAvailable: Boolean? = null,
        val maxExpressLineItem: Int? = null,
        val name: String? = null,
        val openingHours: OpeningHoursXXX? = null,
        val storeImages: List<StoreImageXXX>? = null
    )

    /**
     * EntryX is the line type of Cart.entries, so every saved product is read through it. It links
     * a ProductX (code, stock, minOrderQuantity), the saved quantity, both prices and an optional
     * store. By contrast, SavedCartToCartRequest.Entry carries only a productCode and a quantity.
     */
    @Serializable
    data class EntryX(
        val allowSubstitution: Boolean? = null,
        val basePrice: BasePriceX? = null,
        val deliveryPointOfService: DeliveryPointOfService? = null,
        val entryNumber: Int? = null,
        val isAvailableForExpress: Boolean? = null,
        val product: ProductX? = null,
        val quantity: Int? = null,
        val totalPrice: TotalPriceX? = null,
        val updateable: Boolean? = null
    )
    /**
     * EntryXX is one pair in Features.entry. Features arrive as a list of objects such as
     * {"key":"k","value":"v"} rather than as a JSON object. Finding a key means scanning the list,
     * and duplicate keys are all kept in list order.
     */
    @Serializable
    data class EntryXX(
        val key: String? = null,
        val value: String? = null
    )
    /**
     * EntryXXX has the same key/value pair shape and is the element of FeaturesX.entry.
     */
    @Serializable
    data class EntryXXX(
        val key: String? = null,
        val value: String? = null
    )

    @Serializable
    data class GeoPoint(
        @SerialName("latitude") val latitude: Double? = null,
        @SerialName("longitude") val longitude: Double? = null
    )

    /**
     * Features wraps the pair list under the key "entry". A missing or null "entry" gives null,
     * not an empty list, so iteration needs orEmpty() or a null check.
     */
    @Serializable
    data class Features(
        @SerialName("entry") val entry: List<EntryXX>? = null
    )

    /**
     * FeaturesX has the same wrapper shape, with pairs typed EntryXXX; it belongs to
     * DeliveryPointOfServiceX.
     */
    @Serializable
    data class FeaturesX(
        @SerialName("entry") val entry: List<EntryXXX>? = null
    )

    /**
     * FeaturesXX has pairs typed EntryXXXX and belongs to DeliveryPointOfServiceXX.
     */
    @Serializable
    data class FeaturesXX(
        @SerialName("entry") val entry: List<EntryXXXX>? = null
    )

    /**
     * FeaturesXXX has pairs typed EntryXXXXXX and belongs to DeliveryPointOfServiceXXX.
     */
    @Serializable
    data class FeaturesXXX(
        @SerialName("entry") val entry: List<EntryXXXXXX>? = null
    )

    /**
     * GroupedEntry bundles GroupedEntryX lines under a code and display name with their delivery
     * data. Unlike the DeliveryCost type, deliveryCost and deliveryTax here are bare Doubles with
     * no currency or formatted text, so showing them needs a currency taken from another field.
     */
    @Serializable
    data class GroupedEntry(
        val code: String? = null,
        val deliveryCost: Double? = null,
        val deliveryTax: Double? = null,
        val deliveryTimeSlot: String? = null,
        val groupedDisplayName: String? = null,
        val groupedEntries: List<GroupedEntryX>? = null,
        val isGiftCard: Boolean? = null,
        val isGroceryProductExist: Boolean? = null
    )

    /**
     * GroupedEntryX is one line in GroupedEntry.groupedEntries. It has the same fields as EntryX,
     * but its price and product types come from the XX family and its store from the X family.
     */
    @Serializable
    data class GroupedEntryX(
        val allowSubstitution: Boolean? = null,
        val basePrice: BasePriceXX? = null,
        val deliveryPointOfService: DeliveryPointOfServiceX? = null,
        val entryNumber: Int? = null,
        val isAvailableForExpress: Boolean? = null,
        val product: ProductXX? = null,
        val quantity: Int? = null,
        val totalPrice: TotalPriceXX? = null,
        val updateable: Boolean? = null
    )

    /**
     * ImageXXX is the image type of ProductXXX; url, format, imageType and altText are all plain
     * strings.
     */
    @Serializable
    data class ImageXXX(
        val altText: String? = null,
        val format: String? = null,
        val imageType: String? = null,
        val url: String? = null
    )

    /**
     * LuluArea is the area of Address. expressServiceable is nullable, so a missing key is not the
     * same value as false.
     */
    @Serializable
    data class LuluArea(
        val code: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val name: String? = null
    )

    /**
     * LuluAreaX is the area of AddressX.
     */
    @Serializable
    data class LuluAreaX(
        val code: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val name: String? = null
    )

    /**
     * LuluCityX is the city of AddressX. The city types add isocodeShort beside isocode, which the
     * area types lack.
     */
    @Serializable
    data class LuluCityX(
        val code: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val isocodeShort: String? = null,
        val name: String? = null
    )

    /**
     * LuluCityXX is the city of AddressXX.
     */
    @Serializable
    data class LuluCityXX(
        val code: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val isocodeShort: String? = null,
        val name: String? = null
    )

    /**
     * LuluCityXXX is the city of AddressXXX.
     */
    @Serializable
    data class LuluCityXXX(
        val code: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val isocodeShort: String? = null,
        val name: String? = null
    )

    /**
     * OpeningHours pairs a code with one WeekDayOpening per listed day. The list order and which
     * days appear come straight from the JSON. A day absent from the list produces no element,
     * while a listed day can still carry closed = true.
     */
    @Serializable
    data class OpeningHours(
        val code: String? = null,
        val weekDayOpeningList: List<WeekDayOpening>? = null
    )

    /**
     * OpeningHoursX is the same shape built from WeekDayOpeningX; it belongs to
     * DeliveryPointOfServiceX.
     */
    @Serializable
    data class OpeningHoursX(
        val code: String? = null,
        val weekDayOpeningList: List<WeekDayOpeningX>? = null
    )

    /**
     * OpeningHoursXX is built from WeekDayOpeningXX and belongs to DeliveryPointOfServiceXX.
     */
    @Serializable
    data class OpeningHoursXX(
        val code: String? = null,
        val weekDayOpeningList: List<WeekDayOpeningXX>? = null
    )

    /**
     * OpeningHoursXXX is built from WeekDayOpeningXXX and belongs to DeliveryPointOfServiceXXX.
     */
    @Serializable
    data class OpeningHoursXXX(
        val code: String? = null,
        val weekDayOpeningList: List<WeekDayOpeningXXX>? = null
    )

    /**
     * OrderDiscounts uses the shared money shape described at DeliveryCost.
     */
    @Serializable
    data class OrderDiscounts(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    /**
     * PickupOrderGroup groups EntryXXXXX lines for the one store in deliveryPointOfService. Its
     * quantity and totalPriceWithTax (of type TotalPriceWithTaxX) are read as sent and are not
     * recomputed from the entries list.
     */
    @Serializable
    data class PickupOrderGroup(
        val deliveryPointOfService: DeliveryPointOfServiceXX? = null,
        val entries: List<EntryXXXXX>? = null,
        val quantity: Int? = null,
        val totalPriceWithTax: TotalPriceWithTaxX? = null
    )

    /**
     * Product is the product of Entry. It lacks badgeIcons and minOrderQuantity, which ProductX
     * has.
     */
    @Serializable
    data class Product(
        val availableForPickup: Boolean? = null,
        val averageRating: Double? = null,
        val brand: String? = null,
        val categories: List<SavedCartApi.Category>? = null,
        val code: String? = null,
        val courierDeliveryTime: String? = null,
        val deliveryModes: List<SavedCartApi.DeliveryMode>? = null,
        val images: List<SavedCartApi.Image>? = null,
        val isAvailableForExpress: Boolean? = null,
        val name: String? = null,
        val orderType: String? = null,
        val purchasable: Boolean? = null,
        val stock: SavedCartApi.Stock? = null,
        val url: String? = null
    )

    /**
     * ProductDiscounts uses the shared money shape described at DeliveryCost.
     */
    @Serializable
    data class ProductDiscounts(

        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    /**
     * ProductX is the product of EntryX, so it backs each saved-cart line. minOrderQuantity is its
     * only field whose default is not null. A payload without that key decodes to 1, while an
     * explicit "minOrderQuantity": null decodes to null, so readers still need a null fallback.
     */
    @Serializable
    data class ProductX(
        val availableForPickup: Boolean? = null,
        val averageRating: Double? = null,
        val badgeIcons: List<BadgeIconX>? = null,
        val brand: String? = null,
        val categories: List<CategoryX>? = null,
        val code: String? = null,
        val courierDeliveryTime: String? = null,
        val deliveryModes: List<DeliveryModeX>? = null,
        val images: List<ImageX>? = null,
        val isAvailableForExpress: Boolean? = null,
        val name: String? = null,
        val orderType: String? = null,
        val purchasable: Boolean? = null,
        val stock: StockX? = null,
        val url: String? = null,
        val minOrderQuantity: Int? = 1
    )

    /**
     * ProductXX is the product of GroupedEntryX. It carries badgeIcons but has no
     * minOrderQuantity, so the default of 1 exists only on ProductX.
     */
    @Serializable
    data class ProductXX(
        val availableForPickup: Boolean? = null,
        val averageRating: Double? = null,
        val badgeIcons: List<BadgeIconXX>? = null,
        val brand: String? = null,
        val categories: List<CategoryXX>? = null,
        val code: String? = null,
        val courierDeliveryTime : String? = null,
        val deliveryModes: List<DeliveryModeXX>? = null,
        val images: List<ImageXX>? = null,
        val isAvailableForExpress: Boolean? = null,
        val name: String? = null,
        val orderType: String? = null,
        val purchasable: Boolean? = null,
        val stock: StockXX? = null,
        val url: String? = null
    )

    @Serializable
    data class ProductXXX(
        @SerialName("availableForPickup")
        val availableForPickup: Boolean?=null,
        @SerialName("badgeIcons")
        val badgeIcons: List<BadgeIcon>?=null,
        @SerialName("brand")
        val brand: String?=null,
        @SerialName("categories")
        val categories: List<CategoryXXX>?=null,
        @SerialName("code")
        val code: String?=null,
        @SerialName("courierDeliveryTime")
        val courierDeliveryTime: String?=null,
        @SerialName("deliveryModes")
        val deliveryModes: List<DeliveryModeXXX>?=null,
        @SerialName("images")
        val images: List<ImageXXX>?=null,
        @SerialName("isAvailableForExpress")
        val isAvailableForExpress: Boolean?=null,
        @SerialName("name")
        val name: String?=null,
        @SerialName("orderType")
        val orderType: String?=null,
        @SerialName("purchasable")
        val purchasable: Boolean?=null,
        @SerialName("stock")
        val stock: StockXXX?=null,
        @SerialName("url")
        val url: String?=null
    )

    /**
     * Promotion keeps endDate as a raw String. No date parsing happens here, so comparing it with
     * the current time needs a parse step in the reader. AppliedOrderPromotion nests this type.
     */
    @Serializable
    data class Promotion(
        @SerialName("code")
        val code: String?=null,
        @SerialName("description")
        val description: String?=null,
        @SerialName("endDate")
        val endDate: String?=null,
        @SerialName("promotionType")
        val promotionType: String?=null,
        @SerialName("title")
        val title: String?=null
    )

    /**
     * Region is the region of Address. countryIso sits beside its own isocode and isocodeShort.
     */
    @Serializable
    data class Region(
        val countryIso: String? = null,
        val isocode: String? = null,
        val isocodeShort: String? = null,
        val name: String? = null
    )

    /**
     * RegionX is the region of AddressX.
     */
    @Serializable
    data class RegionX(
        val countryIso: String? = null,
        val isocode: String? = null,
        val isocodeShort: String? = null,
        val name: String? = null
    )

    /**
     * RegionXX is the region of AddressXX.
     */
    @Serializable
    data class RegionXX(
        val countryIso: String? = null,
        val isocode: String? = null,
        val isocodeShort: String? = null,
        val name: String? = null
    )

    /**
     * SavedCartToCartRequest is the body that asks for saved products to be put into a cart. Its
     * entries list uses the nested Entry declared below, not SavedCartApi.Entry, because the
     * innermost declaration wins name lookup inside this class. pickupStore is a non-null String,
     * so it cannot hold null; leaving it out at construction gives its declared default.
     */
    @Serializable
    data class SavedCartToCartRequest(
        val areaCode: String? = null,

        val entries: List<Entry>? = null,

        val pickupStore: String = "",
    ) {
        // Each Entry is one requested line, a productCode with a quantity. Both are nullable, so a
        // line built without them holds null in those fields.
        @Serializable
        data class Entry(
            val productCode: String? = null,
            val quantity: Int? = null,
        )
    }

    @Serializable
    data class SavedCartToCartResponse(
        @Transient
        var cartId: String? = null,
        @Transient
        var itemAddedState: ItemAddedState = ItemAddedState.NO_ITEMS_ADDED,
        @Transient
        var itemsNotAdded: Int = 0,

        @SerialName("cartModefication")
        val cartModification: List<Entry>? = null,
        val nonServiceableProducts: List<NonServiceableProducts>,
        val errors: List<Errors>? = null
    ){
        /**
         * In NonServiceableProducts, code has no default, so one listed item without "code" makes
         * the whole response fail to decode. name is read from the "description" key, so the
         * Kotlin name and the wire name differ.
         */
        @Serializable
        data class NonServiceableProducts(
            val code: String,
            @SerialName("description")
            val name: String? = null
        )

        /**
         * Inside this response, Entry means this nested class. It pairs a line of type
         * CartApi.CartApiResponse.EntryX with a statusCode. Neither has a default, so every
         * element of the "cartModefication" list must carry both keys or the whole reply fails to
         * decode.
         */
        @Serializable
        data class Entry(
            val entry: CartApi.CartApiResponse.EntryX,
            val statusCode: String
        )

        /**
         * In Errors, the property named type is read from the key "errors", not "type", and
         * message from "message". Both default to null.
         */
        @Serializable
        data class Errors(
            @SerialName("message")
            val message: String? = null,
            @SerialName("errors")
            val type: String? = null
        )

        /**
         * ItemAddedState is the type of the transient itemAddedState, so its value never comes
         * from JSON and is set only by code.
         */
        enum class ItemAddedState {
            /**
             * These constants carry no data. The response starts at NO_ITEMS_ADDED, and nothing in
             * these declarations moves it to PARTIALLY_ADDED or FULLY_ADDED.
             */
            NO_ITEMS_ADDED, PARTIALLY_ADDED, FULLY_ADDED
        }
    }

    /**
     * Stock is the stock of Product. A missing stockLevel decodes to null rather than 0, so a
     * check such as stockLevel > 0 must handle null first.
     */
    @Serializable
    data class Stock(
        val stockLevel: Int? = null,
        val stockLevelStatus: String? = null
    )

    /**
     * StockX is the stock of ProductX, the product behind each saved-cart line.
     */
    @Serializable
    data class StockX(
        val stockLevel: Int? = null,
        val stockLevelStatus: String? = null
    )

    /**
     * StockXX is the stock of ProductXX.
     */
    @Serializable
    data class StockXX(
        val stockLevel: Int? = null,
        val stockLevelStatus: String? = null
    )

    /**
     * StockXXX is the stock of ProductXXX.
     */
    @Serializable
    data class StockXXX(
        val stockLevel: Int? = null,
        val stockLevelStatus: String? = null
    )

    /**
     * StoreImage is an element of DeliveryPointOfService.storeImages: a url with its format.
     */
    @Serializable
    data class StoreImage(
        val format: String? = null,
        val url: String? = null
    )

    /**
     * StoreImageX is an element of DeliveryPointOfServiceX.storeImages.
     */
    @Serializable
    data class StoreImageX(
        val format: String? = null,
        val url: String? = null
    )

    /**
     * StoreImageXX is an element of DeliveryPointOfServiceXX.storeImages.
     */
    @Serializable
    data class StoreImageXX(
        val format: String? = null,
        val url: String? = null
    )

    /**
     * StoreImageXXX is an element of DeliveryPointOfServiceXXX.storeImages.
     */
    @Serializable
    data class StoreImageXXX(
        val format: String? = null,
        val url: String? = null
    )

    /**
     * SubTotal uses the shared money shape described at DeliveryCost.
     */
    @Serializable
    data class SubTotal(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    /**
     * TotalDiscounts uses the shared money shape described at DeliveryCost.
     */
    @Serializable
    data class TotalDiscounts(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    /**
     * TotalPriceXX is the line total of GroupedEntryX.
     */
    @Serializable
    data class TotalPriceXX(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )
    /**
     * TotalPriceX is the line total of EntryX, taken as sent rather than derived from BasePriceX.
     */
    @Serializable
    data class TotalPriceX(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )
    /**
     * TotalPriceWithTaxXX repeats the money shape as a separate class.
     */
    @Serializable
    data class TotalPriceWithTaxXX(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    /**
     * WeekDayOpeningXXX is one day in OpeningHoursXXX. closed and the two times decode
     * independently, so a closed day may still carry times and an open day may lack them.
     */
    @Serializable
    data class WeekDayOpeningXXX(
        val closed: Boolean? = null,
        val closingTime: ClosingTimeXXX? = null,
        val openingTime: OpeningTimeXXX? = null,
        val weekDay: String? = null
    )

    /**
     * WeekDayOpeningXX is one day in OpeningHoursXX, with ClosingTimeXX and OpeningTimeXX.
     */
    @Serializable
    data class WeekDayOpeningXX(
        val closed: Boolean? = null,
        val closingTime: ClosingTimeXX? = null,
        val openingTime: OpeningTimeXX? = null,
        val weekDay: String? = null
    )

    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.EntryXXXX")
    data class EntryXXXX(
        val key: String? = null,
        val value: String? = null
    )

    /**
     * EntryXXXXX is a line of PickupOrderGroup. It links BasePriceXXX, DeliveryPointOfServiceXXX,
     * ProductXXX and TotalPriceXXX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.EntryXXXXX")
    data class EntryXXXXX(
        val allowSubstitution: Boolean? = null,
        val basePrice: BasePriceXXX? = null,
        val deliveryPointOfService: DeliveryPointOfServiceXXX? = null,
        val entryNumber: Int? = null,
        val isAvailableForExpress: Boolean? = null,
        val product: ProductXXX? = null,
        val quantity: Int? = null,
        val totalPrice: TotalPriceXXX? = null,
        val updateable: Boolean? = null
    )

    /**
     * EntryXXXXXX is a key/value pair in FeaturesXXX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.EntryXXXXXX")
    data class EntryXXXXXX(
        val key: String? = null,
        val value: String? = null
    )

    /**
     * User holds a name and uid as plain strings.
     */
    @Serializable
    data class User(
        val name: String? = null,
        val uid: String? = null
    )

    /**
     * WeekDayOpening is one day in OpeningHours, using ClosingTime and OpeningTime.
     */
    @Serializable
    data class WeekDayOpening(
        val closed: Boolean? = null,
        val closingTime: ClosingTime? = null,
        val openingTime: OpeningTime? = null,
        val weekDay: String? = null
    )

    /**
     * WeekDayOpeningX is one day in OpeningHoursX.
     */
    @Serializable
    data class WeekDayOpeningX(
        val closed: Boolean? = null,
        val closingTime: ClosingTimeX? = null,
        val openingTime: OpeningTimeX? = null,
        val weekDay: String? = null
    )

    /**
     * SavedCartApiResponse is the top of the saved-cart listing. carts is null when the key is
     * missing and empty when sent as [], so code that tells "no data" from "no saved carts" must
     * test both.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedCartApiResponse")
    data class SavedCartApiResponse(
        val carts: List<SavedCartApi.Cart>? = null
    )

    /** One saved cart; its entries carry the products saved in it. */
    @Serializable
    data class Cart(
        val code: String? = null,
        val name: String? = null,
        val entries: List<EntryX>? = null,
        val totalPriceWithTax: TotalPriceWithTax? = null
    )

    /**
     * AddressXX is the address of DeliveryPointOfServiceXX; its field types are written qualified
     * but are the same nested classes.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.AddressXX")
    data class AddressXX(
        val country: SavedCartApi.CountryXX? = null,
        val defaultAddress: Boolean? = null,
        val formattedAddress: String? = null,
        val id: String? = null,
        val line1: String? = null,
        val line2: String? = null,
        val luluArea: SavedCartApi.LuluAreaXX? = null,
        val luluCity: SavedCartApi.LuluCityXX? = null,
        val postalCode: String? = null,
        val region: SavedCartApi.RegionXX? = null,
        val shippingAddress: Boolean? = null,
        val town: String? = null,
        val visibleInAddressBook: Boolean? = null
    )

    /**
     * AddressXXX is the address of DeliveryPointOfServiceXXX, built from the XXX family.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.AddressXXX")
    data class AddressXXX(
        val country: CountryXXX? = null,
        val defaultAddress: Boolean? = null,
        val formattedAddress: String? = null,
        val id: String? = null,
        val line1: String? = null,
        val line2: String? = null,
        val luluArea: LuluAreaXXX? = null,
        val luluCity: LuluCityXXX? = null,
        val postalCode: String? = null,
        val region: RegionXXX? = null,
        val shippingAddress: Boolean? = null,
        val town: String? = null,
        val visibleInAddressBook: Boolean? = null
    )

    /**
     * AppliedOrderPromotion has its own description beside the nested Promotion, which carries a
     * separate description. The two are decoded independently.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.AppliedOrderPromotion")
    data class AppliedOrderPromotion(
        val description: String? = null,
        val promotion: Promotion? = null
    )

    /**
     * BadgeIcon, holding only a url, is the badge type of ProductXXX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.BadgeIcon")
    data class BadgeIcon(
        val url: String? = null
    )

    /**
     * BadgeIconX is the badge type of ProductX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.BadgeIconX")
    data class BadgeIconX(
        val url: String? = null
    )

    /**
     * BadgeIconXX is the badge type of ProductXX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.BadgeIconXX")
    data class BadgeIconXX(
        val url: String? = null
    )

    /**
     * BasePrice is the unit price of Entry.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.BasePrice")
    data class BasePrice(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    /**
     * BasePriceX is the unit price of EntryX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.BasePriceX")
    data class BasePriceX(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    /**
     * BasePriceXX is the unit price of GroupedEntryX; its property names pin its JSON keys.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.BasePriceXX")
    data class BasePriceXX(
        @SerialName("currencyIso") val currencyIso: String? = null,
        @SerialName("formattedValue") val formattedValue: String? = null,
        @SerialName("priceType") val priceType: String? = null,
        @SerialName("value") val value: Double? = null
    )

    /**
     * BasePriceXXX is the unit price of EntryXXXXX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.BasePriceXXX")
    data class BasePriceXXX(
        @SerialName("currencyIso") val currencyIso: String? = null,
        @SerialName("formattedValue") val formattedValue: String? = null,
        @SerialName("priceType") val priceType: String? = null,
        @SerialName("value") val value: Double? = null
    )

    /**
     * Category is the category type of Product.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.Category")
    data class Category(
        @SerialName("code") val code: String? = null,
        @SerialName("name") val name: String? = null,
        @SerialName("url") val url: String? = null
    )

    /**
     * CategoryX is the category type of ProductX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.CategoryX")
    data class CategoryX(
        @SerialName("code") val code: String? = null,
        @SerialName("name") val name: String? = null,
        @SerialName("url") val url: String? = null
    )

    /**
     * ClosingTimeXX is the closing time within WeekDayOpeningXX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.ClosingTimeXX")
    data class ClosingTimeXX(

        @SerialName("formattedHour")
        val formattedHour: String? = null,

        @SerialName("hour")
        val hour: Int? = null,

        @SerialName("minute")
        val minute: Int? = null
    )

    /**
     * ClosingTimeXXX is the closing time within WeekDayOpeningXXX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.ClosingTimeXXX")
    data class ClosingTimeXXX(

        @SerialName("formattedHour")
        val formattedHour: String? = null,

        @SerialName("hour")
        val hour: Int? = null,

        @SerialName("minute")
        val minute: Int? = null
    )

    /**
     * Country is the country of Address; its flags are nullable Booleans, as in CountryX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.Country")
    data class Country(

        @SerialName("isAppEnabled")
        val isAppEnabled: Boolean? = null,

        @SerialName("isCncEnabled")
        val isCncEnabled: Boolean? = null,

        @SerialName("isocode")
        val isocode: String? = null,

        @SerialName("name")
        val name: String? = null
    )

    /**
     * DeliveryOrderGroup holds Entry lines with a group total of type TotalPriceWithTax, the same
     * type Cart uses.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.DeliveryOrderGroup")
    data class DeliveryOrderGroup(
        val entries: List<SavedCartApi.Entry>? = null,
        val totalPriceWithTax: SavedCartApi.TotalPriceWithTax? = null
    )

    /**
     * DeliveryPointOfService is the store of EntryX, so it is the store attached to a saved-cart
     * line.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.DeliveryPointOfService")
    data class DeliveryPointOfService(
        val address: SavedCartApi.Address? = null,
        val displayName: String? = null,
        val features: SavedCartApi.Features? = null,
        val geoPoint: SavedCartApi.GeoPoint? = null,
        val isTaxiPickUpAvailable: Boolean? = null,
        val maxExpressLineItem: Int? = null,
        val name: String? = null,
        val openingHours: SavedCartApi.OpeningHours? = null,
        val storeImages: List<SavedCartApi.StoreImage>? = null
    )

    // Serial name matches the class as declared nested in SavedCartApi
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.DeliveryPointOfServiceXX")
    data class DeliveryPointOfServiceXX(
        val address: SavedCartApi.AddressXX? = null,
        val displayName: String? = null,
        val features: SavedCartApi.FeaturesXX? = null,
        val geoPoint: SavedCartApi.GeoPointXX? = null,
        val isTaxiPickUpAvailable: Boolean? = null,
        val maxExpressLineItem: Int? = null,
        val name: String? = null,
        val openingHours: SavedCartApi.OpeningHoursXX? = null,
        val storeImages: List<SavedCartApi.StoreImageXX>? = null
    )

    /**
     * GeoPointX holds the coordinates of DeliveryPointOfServiceX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.GeoPointX")
    data class GeoPointX(
        val latitude: Double? = null,
        val longitude: Double? = null
    )

    /**
     * GeoPointXX holds the coordinates of DeliveryPointOfServiceXX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.GeoPointXX")
    data class GeoPointXX(
        val latitude: Double? = null,
        val longitude: Double? = null
    )

    /**
     * GeoPointXXX holds the coordinates of DeliveryPointOfServiceXXX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.GeoPointXXX")
    data class GeoPointXXX(
        val latitude: Double? = null,
        val longitude: Double? = null
    )

    /**
     * Image is the image type of Product.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.Image")
    data class Image(
        val altText: String? = null,
        val format: String? = null,
        val imageType: String? = null,
        val url: String? = null
    )

    /**
     * ImageX is the image type of ProductX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.ImageX")
    data class ImageX(
        val altText: String? = null,
        val format: String? = null,
        val imageType: String? = null,
        val url: String? = null
    )

    /**
     * ImageXX is the image type of ProductXX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.ImageXX")
    data class ImageXX(
        val altText: String? = null,
        val format: String? = null,
        val imageType: String? = null,
        val url: String? = null
    )

    /**
     * LuluAreaXX is the area of AddressXX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.LuluAreaXX")
    data class LuluAreaXX(
        val code: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val name: String? = null,
    )

    /**
     * LuluAreaXXX is the area of AddressXXX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.LuluAreaXXX")
    data class LuluAreaXXX(
        val code: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val name: String? = null,
    )

    /**
     * LuluCity is the city of Address.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.LuluCity")
    data class LuluCity(
        val code: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val isocodeShort: String? = null,
        val name: String? = null,
    )

    /**
     * OpeningTime is the opening time in WeekDayOpening, shaped like ClosingTime.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.OpeningTime")
    data class OpeningTime(
        val formattedHour: String? = null,
        val hour: Int? = null,
        val minute: Int? = null
    )

    /**
     * OpeningTimeX is the opening time in WeekDayOpeningX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.OpeningTimeX")
    data class OpeningTimeX(
        val formattedHour: String? = null,
        val hour: Int? = null,
        val minute: Int? = null
    )

    /**
     * OpeningTimeXX is the opening time in WeekDayOpeningXX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.OpeningTimeXX")
    data class OpeningTimeXX(
        val formattedHour: String? = null,
        val hour: Int? = null,
        val minute: Int? = null
    )

    /**
     * OpeningTimeXXX is the opening time in WeekDayOpeningXXX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.OpeningTimeXXX")
    data class OpeningTimeXXX(
        val formattedHour: String? = null,
        val hour: Int? = null,
        val minute: Int? = null
    )

    /**
     * RegionXXX is the region of AddressXXX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.RegionXXX")
    data class RegionXXX(
    	val countryIso: String? = null,
    	val isocode: String? = null,
    	val isocodeShort: String? = null,
    	val name: String? = null
    )

    /**
     * SavedBy has the same name and uid shape as User but is a distinct class, so the two are not
     * interchangeable in Kotlin.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedBy")
    data class SavedBy(
    	val name: String? = null,
    	val uid: String? = null
    )

    /**
     * TotalPrice is the line total of Entry.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.TotalPrice")
    data class TotalPrice(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    /**
     * TotalPriceWithTax is the total of Cart and of DeliveryOrderGroup.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.TotalPriceWithTax")
    data class TotalPriceWithTax(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    /**
     * TotalPriceWithTaxX is the total of PickupOrderGroup.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.TotalPriceWithTaxX")
    data class TotalPriceWithTaxX(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    /**
     * TotalPriceXXX is the line total of EntryXXXXX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.TotalPriceXXX")
    data class TotalPriceXXX(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    /**
     * TotalPriceXXXX repeats the shared money shape.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.TotalPriceXXXX")
    data class TotalPriceXXXX(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    /**
     * TotalTax uses the money shape; `String ?= null` parses as a nullable String defaulting to
     * null.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.TotalTax")
    data class TotalTax(
        val currencyIso: String ?= null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )
}
