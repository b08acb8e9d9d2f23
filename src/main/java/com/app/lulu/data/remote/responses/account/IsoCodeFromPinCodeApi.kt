/*
 * Holds kotlinx.serialization models for a response carrying a list of areas; every field is
 * nullable, including the list itself.
 */
package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.Serializable

class IsoCodeFromPinCodeApi {
    @Serializable
    data class IsoCodeFromPinCodeApiResponse(
        val luluAreas: List<LuluArea>?
    )

    @Serializable
    data class LuluArea(
        val code: String?,
        val expressServiceable: Boolean?,
        val isocode: String?,
        val name: String?
    )
}
