package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

class SavedCartApi {
    /**
     * Every field defaults to null, so responses that omit any key still decode without error.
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

}
