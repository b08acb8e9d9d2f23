/*
 * Describes the product-details response as kotlinx.serialization classes nested in one holder
 * class. ProductDetailsApiResponse is the root. It nests the other types: prices, images, stock,
 * reviews with their authors, variant and base options, and classifications with their features
 * and values. Almost every property is nullable with a null default, so a key missing from the
 * payload decodes to null instead of failing. The classes hold data only, with no logic or shared
 * state.
 */
package com.app.lulu.data.remote.responses.product_details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Declares no members of its own and only groups the nested types, so they are referenced as
 * ProductDetailsApi.Price and so on.
 */
class ProductDetailsApi {

    @Serializable
    data class Category(
        val code: String? = null,
        val name: String? = null,
        val url: String? = null
    )

    /**
     * Each classification groups a list of Feature entries, and each Feature holds its values in a
     * list of FeatureValue wrappers.
     */
    @Serializable
    data class Classification(
        val code: String? = null,
        val features: List<Feature>? = null,
        val name: String? = null
    )

    /**
     * Unlike most properties here, url has no default. Under the default Json configuration, a
     * badge object without a url key is a decoding error, while an explicit null is accepted.
     */
    @Serializable
    data class BadgeIcon(
        val url: String?
    )

    /**
     * The JSON key selected fills selectedVariant, and options holds the alternatives. Both reuse
     * VariantOptions, so the selected variant has the same shape as each option.
     */
    @Serializable
    data class BaseOptions(
        val options: List<VariantOptions>? = null,
        @SerialName("selected")
        val selectedVariant: VariantOptions? = null,
        val variantType: String? = null
    )

    /**
     * As with BadgeIcon, url has no default, so the key must be present for decoding to succeed.
     */
    @Serializable
    data class ExclusiveBadge(
        val url: String?
    )

    @Serializable
    data class Feature(
        val code: String? = null,
        val comparable: Boolean? = null,
        val featureValues: List<FeatureValue>? = null,
        val name: String? = null,
        val range: Boolean? = null
    )

    @Serializable
    data class FeatureValue(
        val value: String? = null
    )

    @Serializable
    data class DeliveryMode(
        val code: String? = null
    )

    /**
     * For a missing minOrderQuantity key the default is 1, not null. An explicit
     * "minOrderQuantity": null still decodes to null, so readers must handle both cases.
     */
    @Serializable
    data class ProductDetailsApiResponse(
        val availableForPickup: Boolean? = null,
        val averageRating: Double? = null,
        val badgeIcons: List<BadgeIcon>? = null,
        val brand: String? = null,
        val categories: List<Category>? = null,
        val classifications: List<Classification>? = null,
        val code: String? = null,
        val courierDeliveryTime: String? = null,
        val deliveryModes: List<DeliveryMode>? = null,
        val description: String? = null,
        val discountValue: String? = null,
        val images: List<Image>? = null,
        val isAvailableForExpress: Boolean? = null,
        val name: String? = null,
        val numberOfReviews: Int? = null,
        val orderType: String? = null,
        val price: Price? = null,
        val priceRange: PriceRange? = null,
        val purchasable: Boolean? = null,
        val reviews: List<Review>? = null,
        val stock: Stock? = null,
        val summary: String? = null,
        val url: String? = null,
        val wasPrice: String? = null,
        val wasPriceNF: String? = null,
        val eanCode: String? = null,
        val variantType: String? = null,
        val exclusiveBadge: ExclusiveBadge? = null,
        val variantOptions: List<VariantOptions>? = null,
        val baseOptions: List<BaseOptions>? = null,
        val minOrderQuantity: Int? = 1
    )

    /**
     * The reviewer's account flags come through the nested Principal, and any attached pictures
     * come through ReviewImages.
     */
    @Serializable
    data class Review(
        val alias: String? = null,
        val comment: String? = null,
        val date: String? = null,
        val disLikeCount: Int? = null,
        val displayDate: String? = null,
        val headline: String? = null,
        val id: String? = null,
        val likeCount: Int? = null,
        val principal: Principal? = null,
        val rating: Double? = null,
        val reviewImages: List<ReviewImages>? = null
    )

    @Serializable
    data class ReviewImages(
        val url: String? = null
    )

    /**
     * The same Stock shape is used by the root response and by each VariantOptions entry.
     */
    @Serializable
    data class Stock(
        val stockLevel: Int? = null,
        val stockLevelStatus: String? = null
    )

    @Serializable
    data class VariantOptionQualifiers(
        val name: String? = null,
        val qualifier: String? = null,
        val value: String? = null
    )

    @Serializable
    data class VariantOptions(
        val code: String ?= null,
        val stock: Stock? = null,
        val url: String? = null,
        val displayUnit: String? = null,
        val displayWt: String? = null,
        val variantOptionQualifiers: List<VariantOptionQualifiers>? = null
    )

    /**
     * The explicit serial name sets the class's descriptor name only. Property keys such as
     * altText are still matched by name.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.product_details.ProductDetailsApi.Image")
    data class Image(
        val altText: String? = null,
        val format: String? = null,
        val galleryIndex: Int? = null,
        val imageType: String? = null,
        val url: String? = null
    )

    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.product_details.ProductDetailsApi.Price")
    data class Price(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    /**
     * Declares no properties, so any fields inside the payload's priceRange object are not kept on
     * the decoded value.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.product_details.ProductDetailsApi.PriceRange")
    class PriceRange

    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.product_details.ProductDetailsApi.Principal")
    data class Principal(
        val hybrisCustomer: Boolean? = null,
        val loyaltyEnable: Boolean? = null,
        val name: String? = null,
        val optinEmail: Boolean? = null,
        val optinSms: Boolean? = null,
        val uid: String? = null
    )
}
