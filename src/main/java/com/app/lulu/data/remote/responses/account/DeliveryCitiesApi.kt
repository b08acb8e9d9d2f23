package com.app.lulu.data.remote.responses.account

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * Holds no state; it only groups the serializable types of this response.
 */
class DeliveryCitiesApi {
    @Serializable
    @Entity
    data class DeliveryCitiesApiResponse(
        val luluCities: List<LuluCity>?,
    ) {
        // Serialized, but not part of equals/hashCode/toString
        @PrimaryKey(autoGenerate = true)
        var id: Int = 0
    }
    /**
     * Every field is nullable, so an explicit JSON null decodes without error.
     */
    @Serializable
    data class LuluCity(
        val code: String?,
        val expressServiceable: Boolean?,
        val isocode: String?,
        val isocodeShort: String?,
        val name: String?,
        // The pin code the city's areas are looked up by, and its other name.
        val pinCode: String? = null,
        val alternateName: String? = null
    )
}
