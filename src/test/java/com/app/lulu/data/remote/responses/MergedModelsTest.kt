/*
 * Decodes hand-written JSON replies into the response classes and checks that fields at every
 * depth survive. Each test walks down with single(), so a list of the wrong length fails, and
 * compares several fields at once as one list. Some JSON keys land in properties with other names,
 * and some properties read a value the reply never sent, which comes from the classes themselves.
 */
package com.app.lulu.data.remote.responses

import com.app.lulu.data.remote.responses.cart.SavedCartApi
import com.app.lulu.data.remote.responses.categories.CategoriesApi
import com.app.lulu.data.remote.responses.home.HomeApi
import com.app.lulu.data.remote.responses.offers.OffersApi
import com.app.lulu.data.remote.responses.orders.OrderDetailsResponse
import com.app.lulu.data.remote.responses.product_details.ProductDetailsApi
import com.app.lulu.data.remote.responses.product_list.ProductListResponse
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** Server replies decoded into the joined classes keep the fields that each piece brought. */
class MergedModelsTest {

    // As the app's Retrofit Json is configured (injection/RetrofitJsonConfig.kt).
    private val json = Json { isLenient = true; ignoreUnknownKeys = true }

    @Test
    fun savedCartRepliesKeepEveryPiecesFields() {
        // One cart with one entry whose product, store address and opening hours each sit at a
        // different depth.
        val carts = json.decodeFromString<SavedCartApi.SavedCartApiResponse>(
            """{"carts":[{"code":"c1","name":"Weekly","totalPriceWithTax":{"value":42.5},
            "entries":[{"quantity":2,"isAvailableForExpress":true,"totalPrice":{"value":20.0},
            "product":{"code":"p1","stock":{"stockLevel":4},"images":[{"format":"product","imageType":"PRIMARY","url":"/p1.jpg"}]},
            "deliveryPointOfService":{"address":{"country":{"isocode":"IN"},"luluCity":{"isocodeShort":"BLR"}},
            "openingHours":{"weekDayOpeningList":[{"closingTime":{"formattedHour":"21:00"},"openingTime":{"formattedHour":"08:00"}}]}}}]}]}"""
        ).carts!!.single()
        assertEquals(listOf("c1", "Weekly", 42.5), listOf(carts.code, carts.name, carts.totalPriceWithTax?.value))
        val entry = carts.entries!!.single()
        // minOrderQuantity is absent from the JSON yet reads 1, so the value comes from the class,
        // not the reply.
        assertEquals(listOf(2, true, 20.0, "p1", 4, 1), listOf(entry.quantity, entry.isAvailableForExpress,
            entry.totalPrice?.value, entry.product?.code, entry.product?.stock?.stockLevel, entry.product?.minOrderQuantity))
        // The image is picked by both format and imageType, the way a caller chooses the primary
        // product picture.
        assertEquals("/p1.jpg", entry.product?.images?.first { it.format == "product" && it.imageType == "PRIMARY" }?.url)
        val store = entry.deliveryPointOfService!!
        assertEquals(listOf("IN", "BLR"), listOf(store.address?.country?.isocode, store.address?.luluCity?.isocodeShort))
        val day = store.openingHours?.weekDayOpeningList?.single()
        assertEquals(listOf("08:00", "21:00"), listOf(day?.openingTime?.formattedHour, day?.closingTime?.formattedHour))

        // The reply's key is spelled cartModefication while the property is cartModification, so
        // decoding depends on that exact key.
        val moved = json.decodeFromString<SavedCartApi.SavedCartToCartResponse>(
            """{"cartModefication":[{"entry":{"quantity":3,"product":{"code":"p1"}},"statusCode":"success"}],
            "nonServiceableProducts":[{"code":"p9","description":"Milk"}],"errors":[{"message":"m","errors":"noStock"}]}"""
        )
        val modification = moved.cartModification!!.single()
        assertEquals(listOf(3, "p1", "success"), listOf(modification.entry.quantity, modification.entry.product?.code, modification.statusCode))
        // A product's description decodes into name, and an error's errors string into type.
        assertEquals(listOf("Milk", "noStock"), listOf(moved.nonServiceableProducts.single().name, moved.errors?.single()?.type))
        // itemAddedState is not in the JSON; with this reply it reads NO_ITEMS_ADDED.
        assertEquals(SavedCartApi.SavedCartToCartResponse.ItemAddedState.NO_ITEMS_ADDED, moved.itemAddedState)
    }

    @Test
    fun catalogueRepliesKeepEveryPiecesFields() {
        // Two components of different shapes, a banner and a product carousel, decode into the
        // same component type.
        val home = json.decodeFromString<HomeApi.HomeApiResponse>(
            """{"uid":"home","cmsComponents":[{"type":"BannerComponent","visible":true,"banners":[{"name":"b","media":{"URL":"/m.jpg"}}]},
            {"type":"comp","typeId":"ProductCarouselComponent","uids":["u1"],"isHighlighted":true,"products":[{"code":"7",
            "price":{"value":9.5},"stock":{"stockLevel":0,"stockLevelStatus":"outOfStock"},"images":[{"url":"/i.jpg"}],
            "variantOptions":[{"code":"7a","priceData":{"wasPrice":"12"},"stock":{"stockLevel":3}}]}]}]}"""
        )
        // Destructuring a list needs at least two elements, taken in the JSON array's order.
        val (banner, carousel) = home.cmsComponents!!
        // The media's "URL" key reads back as url here.
        assertEquals(listOf(true, "/m.jpg"), listOf(banner.visible, banner.banners?.single()?.media?.url))
        assertEquals(listOf("ProductCarouselComponent", "u1", true), listOf(carousel.typeId, carousel.uids?.single(), carousel.isHighlighted))
        val product = carousel.products!!.single()
        // A stock level of 0 arrives with its own outOfStock status, and minOrderQuantity again
        // defaults to 1.
        assertEquals(listOf(9.5, "outOfStock", "/i.jpg", 1), listOf(product.price?.value, product.stock?.stockLevelStatus,
            product.images?.single()?.url, product.minOrderQuantity))
        assertEquals(listOf("12", 3), listOf(product.variantOptions?.single()?.priceData?.wasPrice, product.variantOptions?.single()?.stock?.stockLevel))

        val categories = json.decodeFromString<CategoriesApi.CategoriesApiResponse>(
            """{"id":5,"luluNavigationNodes":[{"uid":"n","entries":[{"item":{"linkName":"All"}}],"children":[{"title":"Fresh",
            "entries":[{"item":{"categoryCode":"c3"}}],"children":[{"children":[{"children":[{"entries":[{"item":{"categoryCode":"c0"}}]}]}]}]}]}]}"""
        )
        // Navigation nodes nest through the same node type, each with entries and children.
        val node = categories.luluNavigationNodes!!.single()
        val fresh = node.children!!.single()
        assertEquals(listOf(5, "All", "Fresh", "c3"), listOf(categories.id, node.entries?.single()?.item?.linkName, fresh.title,
            fresh.entries?.single()?.item?.categoryCode))
        // The category code four levels down, under children without titles, must still come
        // through.
        assertEquals("c0", fresh.children?.single()?.children?.single()?.children?.single()?.entries?.single()?.item?.categoryCode)

        val details = json.decodeFromString<ProductDetailsApi.ProductDetailsApiResponse>(
            """{"code":"p","badgeIcons":[{"url":"/b.png"}],"exclusiveBadge":{"url":"/e.png"},"price":{"value":5.0},
            "images":[{"galleryIndex":2,"url":"/p.jpg"}],"baseOptions":[{"selected":{"code":"v1","displayWt":"1kg"}}],
            "classifications":[{"features":[{"featureValues":[{"value":"Red"}]}]}],
            "reviews":[{"rating":4.0,"principal":{"name":"Ann"},"reviewImages":[{"url":"/r.jpg"}]}]}"""
        )
        // The reply's "selected" key decodes into selectedVariant, whose displayWt keeps its name;
        // minOrderQuantity again reads 1.
        assertEquals(listOf("/b.png", "/e.png", 5.0, 2, "1kg", 1), listOf(details.badgeIcons?.single()?.url, details.exclusiveBadge?.url,
            details.price?.value, details.images?.single()?.galleryIndex, details.baseOptions?.single()?.selectedVariant?.displayWt,
            details.minOrderQuantity))
        val review = details.reviews!!.single()
        assertEquals(listOf("Red", "Ann", "/r.jpg"), listOf(details.classifications?.single()?.features?.single()?.featureValues?.single()?.value,
            review.principal?.name, review.reviewImages?.single()?.url))

        // In the offers reply type is an object with an en field, not a plain string.
        val offers = json.decodeFromString<OffersApi.OffersApiResponse>(
            """{"cmsComponents":[{"type":{"en":"Deals"},"banners":[{"media":{"URL":"/o.jpg"}}],"products":[{"code":"o1",
            "price":{"value":3.0},"offersSummary":{"bestOffer":{"code":"B1"}},"variantOptions":[{"priceData":{"value":2.5},"stock":{"stockLevel":4}}]}]}]}"""
        ).cmsComponents!!.single()
        val offer = offers.products!!.single()
        // Offers media spell the property uRL, unlike the home reply's url.
        assertEquals(listOf("Deals", "/o.jpg"), listOf(offers.type?.en, offers.banners?.single()?.media?.uRL))
        // shopName has a value though the reply has no such key.
        assertEquals(listOf(3.0, "B1", "LuLu", 2.5, 4), listOf(offer.price?.value, offer.offersSummary?.bestOffer?.code, offer.shopName,
            offer.variantOptions?.single()?.priceData?.value, offer.variantOptions?.single()?.stock?.stockLevel))
    }

    @Test
    fun conflictingVariantsDecodeIntoOneDefinitionWithTheirUnion() {
        // One list product carries pack variants, size variants and variant options at once,
        // together with facets, sorts and pagination.
        val list = json.decodeFromString<ProductListResponse>(
            """{"keyword":"milk","keywordRedirectUrl":"/r","currentQuery":{"query":{"value":"milk:relevance"}},
            "breadcrumbs":[{"facetName":"Brand","removeQuery":{"query":{"value":"milk"}}}],
            "facets":[{"name":"Brand","values":[{"name":"A","selected":true,"query":{"query":{"value":"milk:brand:A"}}}]}],
            "pagination":{"totalPages":3,"sort":"relevance"},"sorts":[{"code":"price-asc"}],"spellingSuggestion":{"suggestion":"milk"},
            "products":[{"code":"1","available":true,"availableForPickup":false,"images":[{"format":"product","url":"/1.jpg"}],
            "packVariants":[{"code":"1a","price":{"value":4.0},"stock":{}}],"sizeVariants":[{"size":"L"}],"stock":{"stockLevelStatus":"inStock"},
            "variantOptions":[{"displayWt":"500g","priceData":{"value":3.5},"variantOptionQualifiers":[{"image":{"url":"/q.jpg"}}]}]}]}"""
        )
        assertEquals(listOf("milk", "/r", "milk:relevance", "milk", 3, "relevance", "price-asc", "milk"), listOf(list.keyword,
            list.keywordRedirectUrl, list.currentQuery?.query?.value, list.breadcrumbs?.single()?.removeQuery?.query?.value,
            list.pagination?.totalPages, list.pagination?.sort, list.sorts?.single()?.code, list.spellingSuggestion?.suggestion))
        assertEquals("milk:brand:A", list.facets?.single()?.values?.single()?.query?.query?.value)
        // The list's elements are nullable, so each element needs its own !! check.
        val product = list.products!!.single()!!
        assertEquals(listOf(true, false, "/1.jpg", 4.0, "L", "inStock", 1), listOf(product.available, product.availableForPickup,
            product.images?.single()?.url, product.packVariants?.single()?.price?.value, product.sizeVariants?.single()?.size,
            product.stock?.stockLevelStatus, product.minOrderQuantity))
        val option = product.variantOptions!!.single()!!
        // Here displayWt decodes into displayWeight, while product details keep displayWt.
        assertEquals(listOf("500g", 3.5, "/q.jpg"), listOf(option.displayWeight, option.priceData?.value,
            option.variantOptionQualifiers?.single()?.image?.url))

        // An order reply with entries, delivery groups and consignments, each holding its own
        // product shape.
        val order = json.decodeFromString<OrderDetailsResponse>(
            """{"code":"o1","cancellable":true,"isCancellable":false,"customerName":"Ann","totalSavings":3.0,"totalTax":{"value":12.5},
            "user":{"uid":"u"},"deliveryAddress":{"region":{"isocode":"IN-KA"},"luluArea":{"code":"a1"}},
            "paymentInfo":{"cardType":{"code":"visa"},"billingAddress":{"luluCity":{"isocodeShort":"BLR"}}},
            "entries":[{"isAvailableForExpress":true,"totalPrice":{"value":10.0},"product":{"stock":{"stockLevelStatus":"inStock"}}}],
            "deliveryOrderGroups":[{"totalPriceWithTax":{"value":11.0},"entries":[{"totalQuantity":2,"product":{"images":[{"url":"/g.jpg"}]}}]}],
            "consignments":[{"trackingID":"T1","carrierName":"X","deliveryMode":{"name":"Standard"},"shippingAddress":{"line1":"L1","region":{"isocode":"IN-KA"}},
            "statusTracking":{"packed":{"entry":[{"key":"at","value":"09:00"}]},"expectedDelivery":{"entry":[{"key":"on","value":"Monday"}]}},
            "entries":[{"shippedQuantity":1,"orderEntry":{"quantity":2,"totalPrice":{"value":10.0},
            "product":{"name":"Milk","productMedia":[{"url":"/m.jpg"}],"images":[{"url":"/i.jpg"}],"stock":{"stockLevel":0}}}}]}]}"""
        )
        // cancellable and isCancellable are separate keys and stay separate, true and false.
        assertEquals(listOf(true, false, "Ann", 3.0, 12.5, "u"), listOf(order.cancellable, order.isCancellable, order.customerName,
            order.totalSavings, order.totalTax?.value, order.user?.uid))
        assertEquals(listOf("IN-KA", "a1", "visa", "BLR"), listOf(order.deliveryAddress?.region?.isocode, order.deliveryAddress?.luluArea?.code,
            order.paymentInfo?.cardType?.code, order.paymentInfo?.billingAddress?.luluCity?.isocodeShort))
        val entry = order.entries!!.single()!!
        // isAvailableForExpress decodes into availableForExpress for order entries, whereas
        // saved-cart entries keep isAvailableForExpress.
        assertEquals(listOf(true, 10.0, "inStock"), listOf(entry.availableForExpress, entry.totalPrice?.value, entry.product?.stock?.stockLevelStatus))
        val group = order.deliveryOrderGroups!!.single()!!
        assertEquals(listOf(11.0, 2, "/g.jpg"), listOf(group.totalPriceWithTax?.value, group.entries?.single()?.totalQuantity,
            group.entries?.single()?.product?.images?.single()?.url))
        val consignment = order.consignments!!.single()!!
        assertEquals(listOf("T1", "X", "Standard", "IN-KA"), listOf(consignment.trackingID, consignment.carrierName,
            consignment.deliveryMode?.name, consignment.shippingAddress?.region?.isocode))
        // Status tracking steps are key-value lists, and the test reads the value side.
        assertEquals(listOf("09:00", "Monday"), listOf(consignment.statusTracking?.packed?.entry?.single()?.value,
            consignment.statusTracking?.expectedDelivery?.entry?.single()?.value))
        val shipped = consignment.entries!!.single()!!
        val orderEntry = shipped.orderEntry!!
        // A stock level of 0 comes through as 0, not as a missing value.
        assertEquals(listOf(1, 2, 10.0, "Milk", "/m.jpg", "/i.jpg", 0), listOf(shipped.shippedQuantity, orderEntry.quantity,
            orderEntry.totalPrice?.value, orderEntry.product?.name, orderEntry.product?.productMedia?.single()?.url,
            orderEntry.product?.images?.single()?.url, orderEntry.product?.stock?.stockLevel))
    }
}
