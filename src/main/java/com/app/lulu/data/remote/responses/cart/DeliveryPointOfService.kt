package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so partial store data decodes. The serial name uses the
 * SavedCartApi-nested form, not this class's own path.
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
