/*
 * Models the JSON of an offers response for kotlinx.serialization. The response holds CMS
 * components, and each component may carry banners, a type and products. Each product points to
 * the shared price, image, stock, badge and variant option types declared here. Every property is
 * nullable and has a default, so a key missing from the payload decodes to that default instead of
 * failing. The types only hold data and need no call order beyond decoding.
 */
package com.app.lulu.data.remote.responses.offers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The outer class has no state of its own. Its nested classes are not inner, so they are built
 * without an OffersApi instance.
 */
class OffersApi {
    @Serializable
    data class ExclusiveBadge(val url: String? = null)

    /**
     * Product uses this stock type. VariantOption declares its own Stock, which has only
     * stockLevel, so the two are not interchangeable.
     */
    @Serializable
    data class Stock(val stockLevel: Int? = null, val stockLevelStatus: String? = null)

    /**
     * Only value is numeric. The quantity and was-price fields arrive as strings and must be
     * parsed by callers if they need arithmetic.
     */
    @Serializable
    data class Price(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val maxQuantity: String? = null,
        val minQuantity: String? = null,
        val priceType: String? = null,
        val value: Double? = null,
        val wasPrice: String? = null
    )

    @Serializable
    data class Image(
        val altText: String? = null,
        val format: String? = null,
        val galleryIndex: String? = null,
        val imageType: String? = null,
        val url: String? = null
    )

    @Serializable
    data class OffersApiResponse(
        val cmsComponents: List<CmsComponent>? = null,
        val uid: String? = null
    ) {
        /**
         * Its three lists (banners, products and slots) are all optional. A component may carry
         * any of them or none, so callers should treat null and empty alike.
         */
        @Serializable
        data class CmsComponent(
            val banners: List<Banner>? = null, // can be null
            val catalogVersion: String? = null,
            val categoryCodes: List<String?>? = null, // can be null
            val cloneable: Boolean? = null,
            val container: Boolean? = null,
            val creationtime: String? = null,
            val effect: String? = null, // can be null
            val itemtype: String? = null,
            val modifiedtime: String? = null,
            val name: String? = null,
            val onlyOneRestrictionMustApply: Boolean? = null,
            val restricted: Boolean? = null,
            val slots: List<String>? = null, // can be null
            val type: Type? = null,
            val typeCode: String? = null,
            val uid: String? = null,
            val uuid: String? = null,
            val products: List<Product>? = null,
            val visible: Boolean? = null
        ) {
            @Serializable
            data class Banner(
                val media: Media? = null,
                val name: String? = null,
                val uid: String? = null,
                val urlLink: String? = null
            ) {
                /**
                 * The payload key is upper-case URL, which the SerialName annotation maps to uRL.
                 */
                @Serializable
                data class Media(
                    val altText: String? = null,
                    val code: String? = null,
                    val downloadURL: String? = null,
                    @SerialName("URL") val uRL: String? = null,
                ) {
                    /**
                     * This is a computed alias with no backing field, so it is not serialized and
                     * always returns whatever uRL decoded to.
                     */
                    val url: String? get() = uRL
                }
            }

            @Serializable
            data class Type(
                val en: String? = null
            )

            /**
             * The non-null defaults apply only when the key is absent. An explicit JSON null still
             * gives null for shopName and minOrderQuantity, so callers cannot rely on 1 or the
             * shop name being present.
             */
            @Serializable
            data class Product(
                val eanCode: String? = null,
                val code: String? = null,
                val discountValue: String? = null,
                val images: List<Image>? = null,
                val isAvailableForExpress: Boolean? = null,
                val name: String? = null,
                val price: Price? = null,
                val stock: Stock? = null,
                val wasPrice: String? = null,
                val wasPriceNF: String? = null,
                val variantType: String? = null,
                val orderType: String? = null,
                val isOfferProduct: Boolean? = null,
                val shopId: String? = null,
                val shopName: String? = "LuLu",
                val offersSummary: OffersSummary? = null,
                val exclusiveBadge: ExclusiveBadge? = null,
                val variantOptions: List<VariantOption?>? = null,
                val minOrderQuantity: Int? = 1
            ) {

                /**
                 * This wraps one optional best-offer code. For example, {"bestOffer":{}} decodes
                 * to a BestOffer whose code is null.
                 */
                @Serializable
                data class OffersSummary(
                    val bestOffer: BestOffer? = null
                ) {
                    @Serializable
                    data class BestOffer(
                        val code: String? = null
                    )
                }
            }
        }
    }

    /**
     * The list in Product holds nullable entries, so each element must be null-checked as well as
     * the list itself.
     */
    @Serializable
    data class VariantOption(
        val code: String? = null,
        val discountValue: String? = null,
        val displayUnit: String? = null,
        val displayWt: String? = null,
        val packQuantity: Int? = null,
        val priceData: PriceData? = null,
        val stock: Stock? = null,
        val url: String? = null,
        val variantOptionQualifiers: List<VariantOptionQualifier>? = null,
        val wasPrice: String? = null,
        val wasPriceNF: String? = null
    ) {
        /**
         * This is a slimmer price than the top-level Price, keeping only currency, display string,
         * numeric value and was-price.
         */
        @Serializable
        data class PriceData(
            val currencyIso: String? = null,
            val formattedValue: String? = null,
            val value: Double? = null,
            val wasPrice: String? = null
        )

        @Serializable
        data class Stock(
            val stockLevel: Int? = null
        )

        @Serializable
        data class VariantOptionQualifier(
            val name: String? = null,
            val qualifier: String? = null,
            val value: String? = null
        )
    }
}
