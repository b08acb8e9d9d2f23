package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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
