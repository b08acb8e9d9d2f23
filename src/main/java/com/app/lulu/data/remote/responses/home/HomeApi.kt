/*
 * Declares a Retrofit endpoint that fetches the slots of one CMS page, together with the
 * kotlinx.serialization classes that model the response JSON. The call's declared type is a Flow
 * of ApiResponse wrapping a list of HomeApiResponse; each slot holds CmsComponent entries, which
 * carry Banner and Product lists that nest into Media, Price, Stock, Image and VariantOption.
 * Every property is nullable with a default, so a key missing from the JSON decodes to that
 * default instead of failing.
 */
package com.app.lulu.data.remote.responses.home

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * In fetchHomePage, base_url is declared with encoded = true, so slashes inside it reach the URL
 * unescaped; distinct_site and pageId are path-encoded as usual.
 */
interface HomeApi {
    // The slots of a CMS page, each with its components.
    @GET("{base_url}/{distinct_site}/cms/pages/{pageId}/slots")
    fun fetchHomePage(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("pageId") pageId: String
    ): Flow<ApiResponse<List<HomeApiResponse>>>

    /**
     * Product.badgeIcons is typed to allow null elements, so each BadgeIcon read from it needs a
     * null check.
     */
    @Serializable
    data class BadgeIcon(
        val url: String? = null
    )

    /**
     * The banner image comes through media, whose URL is read from the JSON key "URL".
     */
    @Serializable
    data class Banner(
        val media: Media? = null,
        val name: String? = null,
        val uid: String? = null,
        val urlLink: String? = null
    )

    /**
     * Carries a single English string under "en".
     */
    @Serializable
    data class ComponentTitle(
        val en: String? = null
    )

    /**
     * En, EnX and EnXX have the same fields, and each maps the JSON key "URL" to uRL;
     * MediumBanner1, SmallBanner1 and SmallBanner2 each use a different one of them.
     */
    @Serializable
    data class En(
        val altText: String? = null,
        val code: String? = null,
        val downloadURL: String? = null,
        @SerialName("URL")
        val uRL: String? = null
    )

    @Serializable
    data class EnX(
        val altText: String? = null,
        val code: String? = null,
        val downloadURL: String? = null,
        @SerialName("URL")
        val uRL: String? = null
    )

    @Serializable
    data class EnXX(
        val altText: String? = null,
        val code: String? = null,
        val downloadURL: String? = null,
        @SerialName("URL")
        val uRL: String? = null
    )

    /**
     * One slot of the page; fetchHomePage returns a list of these, and cmsComponents is null when
     * the key is absent.
     */
    @Serializable
    data class HomeApiResponse(
        val cmsComponents: List<CmsComponent>? = null,
        val uid: String? = null
    )

    /** One component of the home page; its type and typeId tell which row it becomes. */
    @Serializable
    data class CmsComponent(
        val type: String? = null,
        val typeId: String? = null,
        val uids: List<String>? = null,
        val title: String? = null,
        val visible: Boolean? = null,
        val isHighlighted: Boolean? = null,
        val banners: List<Banner>? = null,
        val products: List<Product>? = null
    )
    
    @Serializable
    data class ExclusiveBadge(
        val url: String? = null
    )

    @Serializable
    data class LargeBanner1(
        val en: String? = null
    )

    @Serializable
    data class LargeBanner1Text(
        val en: String? = null
    )

    @Serializable
    data class LinkToggle(
        val external: Boolean? = null,
        val urlLink: String? = null
    )

    /**
     * galleryIndex is decoded as a String, not a number.
     */
    @Serializable
    data class Image(
        val altText: String? = null,
        val format: String? = null,
        val galleryIndex: String? = null,
        val imageType: String? = null,
        val url: String? = null
    )

    /**
     * Has the same fields as En, plus a url accessor.
     */
    @Serializable
    data class Media(
        val altText: String? = null,
        val code: String? = null,
        val downloadURL: String? = null,
        @SerialName("URL")
        val uRL: String? = null
    ) {
        // This getter has no backing field, so serialization skips it; it only exposes uRL under a
        // lower-case name.
        val url: String? get() = uRL
    }

    @Serializable
    data class MediaX(
        val en: String? = null
    )

    @Serializable
    data class MediumBanner1(
        val en: En? = null
    )

    @Serializable
    data class MediumBanner1Text(
        val en: String? = null
    )

    @Serializable
    data class MobileMedia(
        val en: String? = null
    )

    /**
     * Only value is numeric; formattedValue, wasPrice and the quantity bounds are kept as the
     * strings sent.
     */
    @Serializable
    data class Price(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val maxQuantity: String? = null,
        val minQuantity: String? = null,
        val priceType: String? = null,
        val value: Double? = null,
        val wasPrice: String? = null,
    )

    @Serializable
    data class SmallBanner1(
        val en: HomeApi.EnX? = null
    )


    @Serializable
    data class SmallBanner1Text(
        val en: String? = null
    )


    /**
     * minOrderQuantity becomes 1 only when the key is missing; an explicit JSON null still decodes
     * to null. stock uses HomeApi.Stock, which also has stockLevelStatus.
     */
    @Serializable
    data class Product(
        val code: String? = null,
        val discountValue: String? = null,
        val images: List<HomeApi.Image>? = null,
        val isAvailableForExpress: Boolean? = null,
        val name: String? = null,
        val price: HomeApi.Price? = null,
        val stock: HomeApi.Stock? = null,
        val wasPrice: String? = null,
        val wasPriceNF: String? = null,
        val badgeIcons: List<HomeApi.BadgeIcon?>? = null,
        val exclusiveBadge: HomeApi.ExclusiveBadge? = null,
        val variantOptions: List<HomeApi.VariantOption?>? = null,
        val variantType: String? = null,
        val minOrderQuantity: Int? = 1
    )

    /**
     * Inside this class the unqualified name Stock refers to the nested Stock, which has only
     * stockLevel, not HomeApi.Stock.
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
        val variantOptionQualifiers: List<VariantOptionQualifier>? = null
    ) {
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

    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.home.HomeApi.SmallBanner2")
    data class SmallBanner2(
        val en: EnXX? = null
    )

    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.home.HomeApi.SmallBanner2Text")
    data class SmallBanner2Text(
        val en: String? = null
    )

    /**
     * Used by Product; stockLevelStatus is a free string alongside the numeric stockLevel.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.home.HomeApi.Stock")
    data class Stock(
        val stockLevel: Int? = null,
        val stockLevelStatus: String? = null
    )

    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.home.HomeApi.Title")
    data class Title(
        val en: String? = null
    )

    /**
     * Like Title, wraps a single "en" string.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.home.HomeApi.Type")
    data class Type(
        val en: String? = null
    )
}
