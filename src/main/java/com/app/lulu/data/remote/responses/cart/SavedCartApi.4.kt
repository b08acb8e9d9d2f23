package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

class SavedCartApi {
    /**
     * Every field defaults to null, so JSON missing any of these keys still decodes instead of
     * failing.
     */
    @Serializable
    data class CountryX(
        val isAppEnabled: Boolean? = null,
        val isCncEnabled: Boolean? = null,
        val isocode: String? = null,
        val name: String? = null
    )


    /**
     * Same shape as CountryX, but a separate type, so values don't convert between them.
     */
    @Serializable
    data class CountryXX(
        val isAppEnabled: Boolean? = null,
        val isCncEnabled: Boolean? = null,
        val isocode: String? = null,
        val name: String? = null
    )


    @Serializable
    data class CountryXXX(
        val isAppEnabled: Boolean? = null,
        val isCncEnabled: Boolean? = null,
        val isocode: String? = null,
        val name: String? = null
    )
}
