/*
 * Holds the kotlinx.serialization models for sign-up and OTP responses. SignUpResponse nests
 * Currency, Language and a list of Error, while NewsUserSendOTPResponse stands alone. Every
 * property is nullable with a null default, so a JSON key that is missing decodes to null rather
 * than failing.
 */
package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.Serializable

class UserSignUpApi {

    @Serializable
    data class Currency(
        val active: Boolean?=null,
        val digits: Int?=null,
        val isocode: String?=null,
        val name: String?=null,
        val symbol: String?=null
    )

    @Serializable
    data class Error(
        val message: String?=null,
        val type: String?=null,
        val reason: String?=null,
        val subject: String?=null,
        val subjectType: String?=null
    )

    @Serializable
    data class Language(
        val active: Boolean?=null,
        val isocode: String?=null,
        val name: String?=null,
        val nativeName: String?=null
    )

    @Serializable
    data class NewsUserSendOTPResponse(
        val otp: String?=null,
        val status: String?=null
    )

    /**
     * Errors comes in the same body as the profile fields, so callers should check it alongside
     * the other fields rather than rely on any single field being set.
     */
    @Serializable
    data class SignUpResponse(
        val currency: Currency?=null,
        val customerId: String?=null,
        val displayUid: String?=null,
        val firstName: String?=null,
        val hybrisCustomer: Boolean?=null,
        val language: Language?=null,
        val lastName: String?=null,
        val loyaltyEnable: Boolean?=null,
        val mobilePhone: String?=null,
        val name: String?=null,
        val optinEmail: Boolean?=null,
        val optinSms: Boolean?=null,
        val title: String?=null,
        val titleCode: String?=null,
        val type: String?=null,
        val uid: String?=null,
        val errors: List<Error>?=null
    )
}
