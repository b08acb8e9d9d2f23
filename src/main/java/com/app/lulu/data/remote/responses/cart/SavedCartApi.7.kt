package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

/**
 * Only a namespace: holds no state and isn't itself serializable.
 */
class SavedCartApi {

    /**
     * Every field defaults to null, so a payload missing any key still decodes; callers must treat
     * null separately from zero or false.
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
}
