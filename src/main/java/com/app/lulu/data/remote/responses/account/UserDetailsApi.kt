/*
 * Serializable models for a user's account details, where the top-level response nests a Currency
 * and a Language; every field is nullable and defaults to null, so keys absent from the payload
 * still decode.
 */
package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.Serializable

class UserDetailsApi {


    /**
     * Callers must null-check each value, since a missing key and an explicit null both decode as
     * null.
     */
    @Serializable
    data class UserDetailsApiResponse(
        val currency: Currency? = null,
        val customerId: String? = null,
        val displayUid: String? = null,
        val firstName: String? = null,
        val hybrisCustomer: Boolean? = null,
        val language: Language? = null,
        val lastName: String? = null,
        val loyaltyEnable: Boolean? = null,
        val mobilePhone: String? = null,
        val name: String? = null,
        val optinEmail: Boolean? = null,
        val optinSms: Boolean? = null,
        val happinessTermsCheck: Boolean? = null,
        val type: String? = null,
        val uid: String? = null,
        val dob: String? = null,
        val gender: String? = null,

        )

    /**
     * A null digits means the payload gave no value, not zero.
     */
    @Serializable
    data class Currency(
        val active: Boolean? = null,
        val digits: Int? = null,
        val isocode: String? = null,
        val name: String? = null,
        val symbol: String? = null
    )

    @Serializable
    data class Language(
        val active: Boolean? = null,
        val isocode: String? = null,
        val name: String? = null,
        val nativeName: String? = null
    )

}
