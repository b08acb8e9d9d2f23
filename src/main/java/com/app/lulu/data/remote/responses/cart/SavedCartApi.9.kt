package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class SavedCartApi {

    /**
     * A missing latitude or longitude key decodes to null, so either coordinate can be absent.
     */
    @Serializable
    data class GeoPoint(
        @SerialName("latitude") val latitude: Double? = null,
        @SerialName("longitude") val longitude: Double? = null
    )

    /**
     * A missing "entry" key decodes to null, not an empty list; the same holds below.
     */
    @Serializable
    data class Features(
        @SerialName("entry") val entry: List<EntryXX>? = null
    )

    @Serializable
    data class FeaturesX(
        @SerialName("entry") val entry: List<EntryXXX>? = null
    )

    @Serializable
    data class FeaturesXX(
        @SerialName("entry") val entry: List<EntryXXXX>? = null
    )

    @Serializable
    data class FeaturesXXX(
        @SerialName("entry") val entry: List<EntryXXXXXX>? = null
    )
}
