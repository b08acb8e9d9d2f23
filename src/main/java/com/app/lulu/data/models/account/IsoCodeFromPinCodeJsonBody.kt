/*
 * Serializable request body pairing an ISO code with an area search key and a country code.
 */
package com.app.lulu.data.models.account

import kotlinx.serialization.Serializable

class IsoCodeFromPinCodeJson {
    @Serializable
    data class IsoCodeFromPinCodeJsonBody(
        val areaSearchKey:String?,
        val countryIso:String?,
        val isocode:String?
    ) {
        /**
         * Fixes countryIso to IN, so only isocode varies.
         */
        constructor(isocode:String?) : this("", "IN", isocode)
    }
}
