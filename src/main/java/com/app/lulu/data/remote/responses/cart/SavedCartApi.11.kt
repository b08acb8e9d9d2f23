package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

class SavedCartApi {
    /**
     * Every field defaults to null, so a response missing any key still decodes instead of
     * throwing.
     */
    @Serializable
    data class ImageXXX(
        val altText: String? = null,
        val format: String? = null,
        val imageType: String? = null,
        val url: String? = null
    )

    @Serializable
    data class LuluArea(
        val code: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val name: String? = null
    )

    /**
     * Same fields as LuluArea.
     */
    @Serializable
    data class LuluAreaX(
        val code: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val name: String? = null
    )
}
